// Stand-in for the mobile ads SDK client utilities.
package c3;

public final class e_2 {
}
