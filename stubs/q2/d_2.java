// Stand-in for the mobile ads SDK AdRequest, built from its builder.
package q2;

public final class d_2 {
    public final Object builder;

    public d_2(Object builder) {
        this.builder = builder;
    }
}
