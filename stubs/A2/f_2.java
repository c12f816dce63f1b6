// Stand-in for the mobile ads SDK client holder that exposes the client utilities.
package A2;

import c3.e_2;

public final class f_2 {
    public static final e_2 b = new e_2();
}
