// Stand-in for the mobile ads SDK timing recorder.
package v2;

public final class c_2 {
    public void e(int id, long elapsed) {
    }

    public void g(int id, long elapsed, Object first, Object second, String label) {
    }
}
