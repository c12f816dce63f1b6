// Stand-in for the mobile ads SDK timing listener.
package t3;

public interface a_2 {
    void b(int id, long startTime);

    void e(int id, long startTime, String label);
}
