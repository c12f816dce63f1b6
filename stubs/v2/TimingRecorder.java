// Stand-in for the mobile ads SDK timing recorder.
package v2;

public final class TimingRecorder {
    public void e(int id, long elapsed) {
    }

    public void g(int id, long elapsed, Object first, Object second, String label) {
    }
}
