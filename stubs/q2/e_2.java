// Stand-in for the mobile ads SDK AdSize.
package q2;

public final class e_2 {
    public static final e_2 i = new e_2(320, 50);
    public static final e_2 j = new e_2(320, 50);
    public static final e_2 l = new e_2(-3, -4);
    public final int width;
    public final int height;
    public boolean d;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
