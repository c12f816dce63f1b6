// Stand-in for a mobile ads SDK marker interface.
package w3;

public interface g_2 {
}
