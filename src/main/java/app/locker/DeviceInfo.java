package app.locker;

/**
 * Device facts set by App.onCreate: the app's own package name, and whether the phone is made by
 * Xiaomi/Redmi, OPPO or vivo.
 */
public final class DeviceInfo {
    /**
     * These stay null and false until App.onCreate sets them.
     */
    public static String ownPackageName;
    public static boolean isXiaomi;
    public static boolean isOppo;
    public static boolean isVivo;
}
