package com.bumptech.glide;

import android.util.Log;

// Camera logger (CameraX Logger): tag, level check and warning.
public final class d_2 {
    public static String G(String tag) {
        return tag;
    }

    public static boolean x(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void I(String tag, String message) {
        Log.w(tag, message);
    }
}
