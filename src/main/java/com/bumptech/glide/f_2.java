package com.bumptech.glide;

/**
 * Device facts set by App.onCreate: a the own package name, b a Xiaomi/Redmi phone, c OPPO, d vivo.
 */
public final class f_2 {
    public static String a;
    public static boolean b;
    public static boolean c;
    public static boolean d;
}
