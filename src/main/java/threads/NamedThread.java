package threads;

// GMS dynamite loader thread.
public final class NamedThread extends Thread {
    /**
     * The name is fixed at construction and shows in thread dumps.
     */
    public NamedThread(ThreadGroup group, String name) {
        super(group, name);
    }
}
