/*
 * Robolectric tests run AppLockerService and feed it foreground-app events through the
 * UsageStatsManager shadow. The views attached to the service's WindowManager then show whether
 * the unlock overlay or the new-app offer is on screen. setUp drops the singletons, installs two
 * packages and locks one of them behind PIN 1234. foreground() adds a resume event and advances
 * the clock so the service's polling picks it up. typePin presses keypad buttons by their text.
 * FakeAndroidKeyStore is registered only by the fingerprint test and removed again in tearDown.
 */
package com.app.protector.locker.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.app.protector.locker.free.activities.FingerprintInitializationActivity;
import com.app.protector.locker.free.activities.OverlayValidationActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.app.protector.locker.free.services.AppLockerService;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.listeners.UnlockView;
import app.locker.AppSets;
import app.locker.FingerprintAuthHelper;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * The only package in the locked list after setUp.
     */
    static final String LOCKED = "com.example.bank";
    /**
     * Installed but never locked, used to move the foreground away from the locked app.
     */
    static final String OTHER = "com.example.home";

    Application app;
    /**
     * Event times start 100 s in the past and each foreground() call adds 1000 ms first, so every
     * new event is the latest one recorded.
     */
    long eventTime = System.currentTimeMillis() - 100_000;
    AppSettingsStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app keeps process-wide singletons; each test has a fresh Application.
        AppSettingsStore.instance = null;
        FingerprintAuthHelper.instance = null;
        store = AppSettingsStore.getInstance(app);
        // Created before any service so that the service finds the helper already bound to this
        // Application.
        FingerprintAuthHelper.getInstance(app);
        install(LOCKED, "Bank");
        install(OTHER, "Home");
        store.putString("current_unlock_mode", "pin_key");
        store.putString("pin_code_key", "1234");
        // The locked list is written as a single package string.
        store.putString("app_package_key", LOCKED);
    }

    @After
    public void tearDown() {
        // Undoes the provider registration from the fingerprint test; Security.removeProvider does
        // nothing when no provider has that name.
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    /**
     * Registers the package with a fixed label, which the new-app offer later shows, for example
     * "Chat".
     */
    void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    void foreground(String pkg) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(UsageStatsManager.class);
        shadowOf(usm).addEvent(pkg, eventTime += 1000, UsageEvents.Event.ACTIVITY_RESUMED);
        // 500 ms of main-looper time lets the service's polling read the new event before the
        // caller checks windows.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    List<View> windows(AppLockerService service) {
        WindowManager wm = (WindowManager) service.getSystemService(WindowManager.class);
        // Lists the views currently added to the service's WindowManager, so membership shows
        // whether the overlay is attached.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    static void typePin(UnlockView view, String pin) {
        for (char c : pin.toCharArray()) {
            clickText(view.pinView, String.valueOf(c));
        }
    }

    /**
     * Depth-first search that clicks the first Button whose text equals the label and returns
     * performClick's result; it returns false when no such button exists, which typePin ignores.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    // Job 8: the foreground service covers a locked app with the unlock overlay; the right PIN removes it.
    @Test
    public void lockedAppIsCoveredUntilRightPin() {
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        // Creating the service puts it in the foreground with the lock-service text as its
        // notification content.
        assertEquals(app.getString(R.string.msg_lock_service), shadowOf(n).getContentText().toString());
        foreground(OTHER);
        assertFalse(windows(service).contains(service.overlayView));
        foreground(LOCKED);
        assertTrue(windows(service).contains(service.overlayView));
        // A wrong PIN sets the hint to the incorrect-PIN text and leaves the overlay attached.
        typePin(service.overlayView, "9999");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(app.getString(R.string.incorrect_pin), service.overlayView.hintText.getText().toString());
        assertTrue(windows(service).contains(service.overlayView));
        typePin(service.overlayView, "1234");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(windows(service).contains(service.overlayView));
    }

    // Rule: the relock delay (RelockTimer): within it a locked app opens freely, after it the overlay returns.
    // Job 8 with a pattern lock: a wrong pattern keeps the overlay, the stored one removes it.
    @Test
    public void lockedAppIsCoveredUntilRightPattern() {
        store.putString("current_unlock_mode", "pattern_key");
        // The stored pattern is a JSON list of row and column cells: (0,0), (0,1), (0,2).
        store.putString("pattern_key", "[{\"mRow\":0,\"mColumn\":0},{\"mRow\":0,\"mColumn\":1},{\"mRow\":0,\"mColumn\":2}]");
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        foreground(LOCKED);
        assertTrue(windows(service).contains(service.overlayView));
        com.andrognito.patternlockview.PatternLockView pattern = service.overlayView.patternView;
        // Measuring and laying out at 300 by 300 gives the dots screen positions, so simulated
        // touches can hit them.
        pattern.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 300, 300);
        // Cells other than the stored ones keep the overlay; the second draw passes exactly the
        // stored cells and removes it.
        SetupTest.draw(pattern, 2, 0, 2, 1, 2, 2);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(windows(service).contains(service.overlayView));
        SetupTest.draw(pattern, 0, 0, 0, 1, 0, 2);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(windows(service).contains(service.overlayView));
    }

    @Test
    public void relockDelayIsHonoured() {
        // Writes the relock delay of 30 seconds straight into the preferences.
        store.prefs.edit().putInt("relock_option", 30).apply();
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        foreground(LOCKED);
        typePin(service.overlayView, "1234");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // A correct unlock records a time under the "AppLock" key in the launch-time map.
        Long unlockedAt = store.loadLaunchTimes().get("AppLock");
        assertNotNull(unlockedAt);
        foreground(OTHER);
        // Leaving and returning within the delay does not bring the overlay back.
        foreground(LOCKED);
        assertFalse(windows(service).contains(service.overlayView));
        // The app compares wall-clock seconds, which the host does not advance: date the unlock 31 s back.
        store.putString("app_launch_time", "{\"AppLock\":" + (unlockedAt - 31) + "}");
        foreground(OTHER);
        foreground(LOCKED);
        assertTrue(windows(service).contains(service.overlayView));
    }

    // Rule: the app's own package is never covered; the system settings open the lock activity instead.
    @Test
    public void ownPackageAndSettingsGuards() {
        // Both the app's own package and the settings package are locked, stored in one value
        // joined by the separator in the literal.
        store.putString("app_package_key", app.getPackageName() + "\u203c" + AppSets.settingsPackage);
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        foreground(app.getPackageName());
        assertTrue(windows(service).isEmpty());
        // The own package gets neither a window nor a launched activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        foreground(AppSets.settingsPackage);
        assertTrue(windows(service).isEmpty());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayValidationActivity.class.getName(), next.getComponent().getClassName());
        // Settings gets the lock activity instead of an overlay, with the settings package passed
        // in the icon extra.
        assertEquals(AppSets.settingsPackage, next.getStringExtra("overlay_activity_icon"));
    }

    // Job 8: the stop broadcast stops the service and its polling.
    @Test
    public void stopBroadcastStopsService() {
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        // The action string of the broadcast the service listens for.
        app.sendBroadcast(new Intent("stop_service_free"));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service).isStoppedBySelf());
        foreground(LOCKED);
        // After stopping, new foreground events add no windows, so polling has ended.
        assertTrue(windows(service).isEmpty());
        // Destroyed any other way, the service stops polling too.
        AppLockerService destroyed = Robolectric.buildService(AppLockerService.class).create().destroy().get();
        foreground(OTHER);
        foreground(LOCKED);
        assertTrue(windows(destroyed).isEmpty());
    }

    // Job 9: with fingerprint on, the overlay opens the fingerprint screen; a matching finger unlocks and closes it.
    @Test
    public void fingerprintUnlocksOverlay() {
        store.putBoolean("enable_fingerprint", true);
        shadowOf(app).grantPermissions("android.permission.USE_FINGERPRINT");
        // Registered under the name the app asks for, so key generation and lookup work on the
        // host.
        java.security.Security.addProvider(new FakeAndroidKeyStore());
        FingerprintManager fpm = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager fingers = Shadow.extract(fpm);
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        // Permission, hardware, one enrolled finger and a secure keyguard are all set before the
        // service is created.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        foreground(LOCKED);
        assertTrue(windows(service).contains(service.overlayView));
        // With fingerprint enabled, the overlay shows its fingerprint icon and also starts the
        // fingerprint screen.
        assertEquals(View.VISIBLE, service.overlayView.fingerprintIcon.getVisibility());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintInitializationActivity.class.getName(), next.getComponent().getClassName());
        FingerprintInitializationActivity screen =
                Robolectric.buildActivity(FingerprintInitializationActivity.class, next).setup().get();
        assertFalse(screen.isFinishing());
        assertTrue(windows(service).contains(service.overlayView));
        // A successful match, after 500 ms of looper time, removes the overlay and finishes the
        // screen.
        fingers.authenticationSucceeds();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(windows(service).contains(service.overlayView));
        assertTrue(screen.isFinishing());
    }

    // Job 21: a newly installed app is offered for locking; "lock" adds it; removal drops it from the list.
    @Test
    public void newAppIsOfferedAndRemovalUnlocks() {
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        install("com.example.chat", "Chat");
        // The package URI names the new app; with the notice on, the service adds one offer window
        // showing its label.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.chat")));
        ShadowLooper.idleMainLooper();
        assertEquals(1, windows(service).size());
        View offer = windows(service).get(0);
        assertEquals("Chat", ((TextView) offer.findViewById(R.id.new_app_name)).getText().toString());
        // Choosing lock removes the offer and appends the package to the locked list.
        offer.findViewById(R.id.new_app_lock).performClick();
        assertTrue(windows(service).isEmpty());
        assertTrue(store.getStringList("app_package_key").contains("com.example.chat"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + LOCKED)));
        ShadowLooper.idleMainLooper();
        // Removing a locked package drops it, leaving exactly the newly added one.
        assertEquals(Arrays.asList("com.example.chat"), store.getStringList("app_package_key"));
    }

    // Rule: with the new-app notice off nothing is offered; an update (EXTRA_REPLACING) keeps the lock.
    @Test
    public void newAppNoticeOffAndUpdatesIgnored() {
        // With the notice off, the install broadcast adds no window.
        store.putBoolean("notification_new_app_installed", false);
        AppLockerService service = Robolectric.buildService(AppLockerService.class).create().get();
        install("com.example.chat", "Chat");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.chat")));
        // A removal marked EXTRA_REPLACING is an update, so the locked list keeps the package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + LOCKED))
                .putExtra(Intent.EXTRA_REPLACING, true));
        ShadowLooper.idleMainLooper();
        assertTrue(windows(service).isEmpty());
        assertEquals(Arrays.asList(LOCKED), store.getStringList("app_package_key"));
    }

    /** The host has no Android Keystore: a plain stand-in holding the AES key the app generates. */
    public static final class FakeAndroidKeyStore extends java.security.Provider {
        /**
         * Shared by Generator and Store and static, so keys outlive a single provider instance;
         * only engineDeleteEntry removes entries.
         */
        static final java.util.Map<String, java.security.Key> KEYS = new java.util.HashMap<>();

        public FakeAndroidKeyStore() {
            super("AndroidKeyStore", "1", "test stand-in");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends javax.crypto.KeyGeneratorSpi {
            /**
             * Set only by the spec form of engineInit; the other init forms leave it unchanged.
             */
            String alias;
            protected void engineInit(java.security.SecureRandom r) {}
            protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, java.security.SecureRandom r) {
                alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            protected void engineInit(int size, java.security.SecureRandom r) {}
            /**
             * Each generated key is put under the alias, so Store.engineGetKey later returns the
             * very same key object.
             */
            protected javax.crypto.SecretKey engineGenerateKey() {
                javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(new byte[16], "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        /**
         * Holds key entries only: certificate queries return null or false, the set-entry and
         * load/store methods ignore their input, and only Generator fills the map.
         */
        public static final class Store extends java.security.KeyStoreSpi {
            public java.security.Key engineGetKey(String alias, char[] p) { return KEYS.get(alias); }
            public java.security.cert.Certificate[] engineGetCertificateChain(String a) { return null; }
            public java.security.cert.Certificate engineGetCertificate(String a) { return null; }
            public java.util.Date engineGetCreationDate(String a) { return null; }
            public void engineSetKeyEntry(String a, java.security.Key k, char[] p, java.security.cert.Certificate[] c) {}
            public void engineSetKeyEntry(String a, byte[] k, java.security.cert.Certificate[] c) {}
            public void engineSetCertificateEntry(String a, java.security.cert.Certificate c) {}
            public void engineDeleteEntry(String a) { KEYS.remove(a); }
            public java.util.Enumeration<String> engineAliases() { return java.util.Collections.enumeration(KEYS.keySet()); }
            public boolean engineContainsAlias(String a) { return KEYS.containsKey(a); }
            public int engineSize() { return KEYS.size(); }
            public boolean engineIsKeyEntry(String a) { return KEYS.containsKey(a); }
            public boolean engineIsCertificateEntry(String a) { return false; }
            public String engineGetCertificateAlias(java.security.cert.Certificate c) { return null; }
            public void engineStore(java.io.OutputStream o, char[] p) {}
            public void engineLoad(java.io.InputStream i, char[] p) {}
        }
    }
}
