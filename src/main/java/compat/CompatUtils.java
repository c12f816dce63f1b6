/*
 * Creates the lock service's notification channel at low importance, and configureChannel hides
 * its badge and silences it.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the lock service's foreground notification (API 26+).
 */
public abstract class CompatUtils {
    public static NotificationChannel createServiceChannel() {
        return new NotificationChannel("app_lock_channel_01", "App lock service", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
        // Passing null for both the sound and its audio attributes makes the channel play no
        // sound.
        channel.setSound(null, null);
    }
}
