package jobs;

// Measurement's queued task: a kind and the object it works on.
public final class TaskWrapper {
    public final int kind;
    /**
     * target is mutable and set after construction; kind is fixed.
     */
    public Object target;

    public TaskWrapper(int kind) {
        this.kind = kind;
    }
}
