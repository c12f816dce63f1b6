/*
 * Robolectric tests drive the security settings screen, the security-question screen and the
 * permissions screen by clicking their views. Each test then checks what landed in
 * AppSettingsStore, which activity or service was started, and what the views show. setUp drops
 * the two singletons and presets a pattern unlock mode, so every test starts from the same stored
 * state. The helpers pop intents from the shadow's started-activity queues, so every started() or
 * forResult() call consumes one entry and the asserts must follow the order in which the screen
 * launches things. Results are handed back with receiveResult, which delivers the popped intent to
 * the activity's onActivityResult with its request code.
 */
package com.app.protector.locker.free;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.free.activities.*;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.app.protector.locker.free.services.AppLockerService;
import com.app.protector.locker.free.utils.MyDeviceAdmin;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import app.locker.FingerprintAuthHelper;
import app.util.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * The Robolectric Application for the current test; screens, system-service shadows and the
     * store are all reached through it.
     */
    Application app;
    /**
     * Reassigned in setUp and again in maker(), so it always points at the instance the screens
     * are using; tests read back what the screens wrote through it.
     */
    AppSettingsStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Process-wide singletons of the app; each test has a fresh Application.
        AppSettingsStore.instance = null;
        FingerprintAuthHelper.instance = null;
        store = AppSettingsStore.getInstance(app);
        // With pattern mode preset, the settings screen opens with the pattern radio checked and
        // the random-keyboard switch hidden.
        store.putString("current_unlock_mode", "pattern_key");
    }

    /**
     * setup() runs create, start and resume, so the returned screen has already read the store; a
     * second call builds a new instance, which lets a test check that a saved value reads back.
     */
    static SecuritySettingsActivity security() {
        return Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
    }

    /**
     * Idling the main looper after the click runs posted work, such as dialogs and delayed writes,
     * before the caller asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity removes the intent from the queue and returns null when nothing was
     * started, so this throws instead of returning when no activity was launched.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Pops the next start-for-result and fails at once if its request code differs; the returned
     * intent is what receiveResult needs to route a result back to the screen.
     */
    static ShadowActivity.IntentForResult forResult(Activity a, int code) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(code, r.requestCode);
        return r;
    }

    /**
     * The cast holds only when the latest dialog is an androidx AlertDialog, which is what the
     * list and button lookups below rely on.
     */
    static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the usage-stats app op for this process's uid and package; the permission checks read
     * it, with MODE_IGNORED counting as missing and MODE_ALLOWED as granted.
     */
    void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    // Job 14: the security-question row opens the question screen; a blank answer is refused, a real one stored.
    @Test
    public void securityQuestionSetFromSecuritySettings() {
        SecuritySettingsActivity settings = security();
        click(settings, R.id.row_pin);
        // Robolectric records the launch but does not run it, so the question screen is built
        // separately on the next line.
        assertEquals(CreateSecurityQuestionsActivity.class.getName(), started(settings));
        CreateSecurityQuestionsActivity q = Robolectric.buildActivity(CreateSecurityQuestionsActivity.class).setup().get();
        assertEquals(VISIBLE, q.findViewById(R.id.skipCard).getVisibility());
        EditText answer = q.findViewById(R.id.answerText);
        // A whitespace-only answer counts as blank: the screen stays open and the stored answer
        // stays empty.
        answer.setText("   ");
        click(q, R.id.saveCard);
        assertFalse(q.isFinishing());
        assertEquals("", store.getString("security_answer"));

        ((Spinner) q.findViewById(R.id.questionList)).setSelection(2);
        answer.setText("Rex");
        click(q, R.id.saveCard);
        assertTrue(q.isFinishing());
        assertEquals("Rex", store.getString("security_answer"));
        assertEquals(2, store.getInt("security_question"));
        // A successful save only finishes the screen; no follow-up activity is queued.
        assertNull(shadowOf(q).getNextStartedActivity());
    }

    // Job 15: unlock mode, change lock, hide pattern, random keypad, new-app notice, fingerprint.
    @Test
    public void securityTogglesAndUnlockMode() {
        // Hardware, one enrolled finger, the permission and a secure keyguard are all set before
        // the screen is built, and with all of them the fingerprint switch is visible.
        ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        shadowOf(app).grantPermissions("android.permission.USE_FINGERPRINT");
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        SecuritySettingsActivity a = security();
        assertTrue(a.patternRadio.isChecked());
        assertEquals(GONE, a.randomKeyboardSwitch.getVisibility());
        click(a, R.id.hide_pattern_switch);
        // Each getBoolean default is the opposite of the expected value, so a click that wrote
        // nothing would fail the assertion.
        assertTrue(store.getBoolean("hide_pattern", false));
        click(a, R.id.new_app_notification_switch);
        assertFalse(store.getBoolean("notification_new_app_installed", true));
        assertEquals(VISIBLE, a.fingerprintSwitch.getVisibility());
        click(a, R.id.fingerprint_switch);
        assertTrue(store.getBoolean("enable_fingerprint", false));

        // Change lock re-creates the current type; the current mode's radio opens nothing, the other one PIN creation.
        click(a, R.id.row_lock);
        // Change lock asks for the type that matches the current pattern mode, passed as 1.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("create_type_key", 0));
        click(a, R.id.radio_lock);
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.radio_pin);
        ShadowActivity.IntentForResult create = forResult(a, 123);
        assertEquals(CreateNewPatternActivity.class.getName(), create.intent.getComponent().getClassName());
        // Choosing PIN requests type 2 with request code 123; the current mode's radio, clicked
        // just before, queued nothing.
        assertEquals(2, create.intent.getIntExtra("create_type_key", 0));

        // The create screen stored a PIN: the screen switches to the PIN options.
        store.putString("current_unlock_mode", "pin_code_key");
        // The create screen never runs here, so the test writes the PIN mode itself before
        // delivering RESULT_OK.
        shadowOf(a).receiveResult(create.intent, RESULT_OK, null);
        // Advancing the clock 300 ms runs work the screen delays after the result, before the
        // radios and labels are checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(a.pinRadio.isChecked());
        assertEquals(GONE, a.hidePatternSwitch.getVisibility());
        // In PIN mode the pattern-only switch is hidden, and the mode label offers switching back
        // to pattern.
        assertEquals(a.getString(R.string.switch_to_pattern), a.unlockModeText.getText().toString());
        click(a, R.id.random_keyboard_switch);
        assertTrue(store.getBoolean("random_keyboard", false));
    }

    // Job 15: the lock switch starts the lock service, and switched off stops the running one.
    @Test
    public void lockSwitchStartsAndStopsService() {
        SecuritySettingsActivity a = security();
        click(a, R.id.app_lock_option_switch);
        // The switch starts on, so the first click stores false; with no service running, turning
        // it off starts nothing.
        assertFalse(store.getBoolean("enable_app_lock_option", true));
        assertNull(shadowOf(app).getNextStartedService());

        click(a, R.id.app_lock_option_switch);
        assertTrue(store.getBoolean("enable_app_lock_option", false));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AppLockerService.class.getName(), start.getComponent().getClassName());
        // Turning it on both starts AppLockerService and schedules at least one JobScheduler job.
        assertFalse(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());

        // A service is created from the same intent, and the running-services list is faked to
        // contain it, so the screen sees it as running when the switch goes off again.
        AppLockerService service = Robolectric.buildService(AppLockerService.class, start).create().get();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, AppLockerService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        click(a, R.id.app_lock_option_switch);
        assertEquals(a.getString(R.string.app_lock_toast_off), ShadowToast.getTextOfLatestToast());
        // Turning off a running service shows the off toast and makes the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // Job 16 and the relock option mapping: each label stores its seconds, and the screen shows that label again.
    @Test
    public void relockDialogStoresSecondsThatReadBackAsTheSameLabel() {
        // Stored seconds for each dialog position, in order: position i must store seconds[i], for
        // example position 3 stores 300.
        int[] seconds = {0, 30, 60, 300, 600, 1800};
        SecuritySettingsActivity a = security();
        for (int i = 0; i < seconds.length; i++) {
            // A launch-time entry is written each round so the test can check that picking an
            // option clears it.
            store.putString("app_launch_time", "{\"AppLock\":1}");
            click(a, R.id.relock_row);
            AlertDialog dialog = alert();
            ListView list = dialog.getListView();
            // The label is read from the adapter so that assertion messages name the failing
            // option.
            String label = list.getAdapter().getItem(i).toString();
            // performItemClick is given a null view and uses the position as the id, which is
            // enough to fire the dialog's item listener.
            list.performItemClick(null, i, i);
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertEquals(label, seconds[i], store.getInt("relock_option"));
            assertEquals(label, a.relockText.getText().toString());
            assertEquals("", store.getString("app_launch_time"));
            // A fresh screen must turn the stored seconds back into the same label, so the
            // label-to-seconds mapping is checked in both directions.
            assertEquals(label, security().relockText.getText().toString());
        }
    }

    // Job 17: device admin needs a security answer first, then the system prompt; OK protects, off removes admin.
    @Test
    public void uninstallProtectionViaDeviceAdmin() {
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, MyDeviceAdmin.class);
        SecuritySettingsActivity a = security();
        click(a, R.id.device_admin_switch);
        // With no security answer stored, the switch first shows a dialog; declining it leaves the
        // switch off.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.deviceAdminSwitch.isChecked());

        click(a, R.id.device_admin_switch);
        // Accepting opens the question screen for result; the test stores an answer itself before
        // returning OK, and the screen then asks the system for device admin.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult questions = forResult(a, 234421);
        store.putString("security_answer", "Rex");
        shadowOf(a).receiveResult(questions.intent, RESULT_OK, null);

        ShadowActivity.IntentForResult prompt = forResult(a, 1133449);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, prompt.intent.getAction());
        // The admin prompt names MyDeviceAdmin, the same component later checked with
        // isAdminActive.
        assertEquals(admin, prompt.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // A cancelled system prompt leaves both the switch and the stored flag off.
        shadowOf(a).receiveResult(prompt.intent, RESULT_CANCELED, null);
        assertFalse(a.deviceAdminSwitch.isChecked());
        assertFalse(store.getBoolean("prevent_apps_uninstallation", false));

        // With an answer already stored, the switch skips the dialog and goes straight to the
        // system prompt.
        click(a, R.id.device_admin_switch);
        prompt = forResult(a, 1133449);
        // The admin is marked active before OK is delivered, so the state matches a prompt the
        // user accepted.
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(a).receiveResult(prompt.intent, RESULT_OK, null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(store.getBoolean("prevent_apps_uninstallation", false));
        // Enabling protection also adds the two system packages listed here to the locked-app
        // list.
        assertTrue(store.getStringList("app_package_key").containsAll(
                Arrays.asList("com.android.settings", "com.android.vending")));
        assertTrue(security().deviceAdminSwitch.isChecked());

        // Asking the system to disable the admin brings up the lock screen first.
        new MyDeviceAdmin().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED).setComponent(admin));
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayValidationActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen is told which icon to show through this extra.
        assertEquals("uninstall", lock.getStringExtra("overlay_activity_icon"));

        // Turning the switch off removes the admin and clears the flag without any prompt.
        click(a, R.id.device_admin_switch);
        assertFalse(dpm.isAdminActive(admin));
        assertFalse(store.getBoolean("prevent_apps_uninstallation", true));
    }

    // Job 24 and its continue rule: each missing row is asked for in its settings; continue only once all are granted.
    @Test
    public void permissionsScreenContinuesOnlyWhenAllRowsGranted() {
        ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
        // Notifications and usage access start missing; overlay is left at its default.
        nm.setNotificationsEnabled(false);
        usageAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<PermissionsActivity> c = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity p = c.get();
        ShadowActivity sp = shadowOf(p);
        // On create the screen asks for runtime permissions, which Robolectric records as this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", sp.getNextStartedActivity().getAction());
        assertEquals(VISIBLE, p.notificationRow.getVisibility());
        assertEquals(GONE, p.batteryRow.getVisibility());
        // While any row is missing, the card is half transparent and continue only shows a toast.
        assertEquals(0.5f, p.cardView.getAlpha(), 0f);
        click(p, R.id.next_button);
        assertEquals(p.getString(R.string.grant_all_permissions), ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());

        click(p, R.id.access_switch);
        // Usage access is opened with a plain start, not for result, so the test grants the app op
        // itself.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, sp.getNextStartedActivity().getAction());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        click(p, R.id.overlay_switch);
        ShadowActivity.IntentForResult overlay = forResult(p, 123);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay uses request code 123, and the result updates the overlay switch.
        sp.receiveResult(overlay.intent, RESULT_OK, null);
        assertTrue(p.overlaySwitch.isChecked());
        // Usage access and overlay granted, notifications still missing: refused.
        click(p, R.id.next_button);
        assertFalse(p.isFinishing());

        click(p, R.id.notification_switch);
        // The notification row goes through a dialog whose open-settings button starts the
        // settings for result 124; the result closes the dialog and checks the switch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.open_settings).performClick();
        ShadowActivity.IntentForResult notif = forResult(p, 124);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notif.intent.getAction());
        nm.setNotificationsEnabled(true);
        sp.receiveResult(notif.intent, RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(p.notificationSwitch.isChecked());

        // The pause and resume cycle mirrors coming back from settings; after it the card is fully
        // opaque, and continue opens MainActivity and finishes.
        c.pause().resume();
        assertEquals(1f, p.cardView.getAlpha(), 0f);
        click(p, R.id.next_button);
        assertEquals(MainActivity.class.getName(), started(p));
        assertTrue(p.isFinishing());
    }

    /**
     * Sets the Build manufacturer and reruns Application.onCreate; the store singleton is then
     * rebuilt and the field re-pointed, so the test and the screens read through the same
     * instance.
     */
    void maker(String name) {
        ShadowBuild.setManufacturer(name);
        app.onCreate(); // App sets the phone-maker flags (DeviceInfo)
        AppSettingsStore.instance = null;
        store = AppSettingsStore.getInstance(app);
    }

    // PermissionHelper: usage access and overlay both needed; autostart only on Xiaomi/OPPO/vivo, granted once opened.
    @Test
    public void autostartRowOnPhoneMakers() {
        // Notification permission is granted up front, so only usage access and overlay vary in
        // the checks below.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        maker("Samsung");
        usageAccess(AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(true);
        // hasPermissions is true only when both usage access and overlay are granted; either one
        // missing makes it false.
        assertFalse(PermissionHelper.hasPermissions(app));
        usageAccess(AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(PermissionHelper.hasPermissions(app));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(PermissionHelper.hasPermissions(app));
        PermissionsActivity p = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // On a maker outside the cases table, the battery row stays hidden and the card is opaque
        // once the two grants hold.
        assertEquals(GONE, p.batteryRow.getVisibility());
        assertEquals(1f, p.cardView.getAlpha(), 0f);

        // Each case pairs a maker name with the package its autostart button must target.
        String[][] cases = {{"Xiaomi", "com.miui.securitycenter"}, {"OPPO", "com.coloros.safecenter"},
                {"vivo", "com.vivo.permissionmanager"}};
        for (String[] m : cases) {
            maker(m[0]);
            ActivityController<PermissionsActivity> c = Robolectric.buildActivity(PermissionsActivity.class).setup();
            p = c.get();
            // For these makers the battery row is shown and blocks continue until it has been
            // opened.
            assertEquals(m[0], VISIBLE, p.batteryRow.getVisibility());
            click(p, R.id.next_button);
            assertFalse(m[0], p.isFinishing());

            click(p, R.id.battery_switch);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The power-save entry is shown only for the first maker in the table.
            assertEquals(m[0], m[0].equals("Xiaomi") ? VISIBLE : GONE, dialog.findViewById(R.id.power_save).getVisibility());
            dialog.findViewById(R.id.autostart).performClick();
            // The autostart button starts an activity in the maker's package and shows its tick
            // icon.
            assertEquals(m[0], m[1], shadowOf(p).getNextStartedActivity().getComponent().getPackageName());
            assertEquals(VISIBLE, dialog.findViewById(R.id.autostart_icon).getVisibility());
            dialog.findViewById(R.id.extra).performClick();
            Intent extra = shadowOf(p).getNextStartedActivity();
            // The extra button starts the same action for all three makers, which the test asserts
            // each time.
            assertEquals("miui.intent.action.APP_PERM_EDITOR", extra.getAction());
            assertEquals(VISIBLE, dialog.findViewById(R.id.extra_icon).getVisibility());

            c.pause().resume();
            assertEquals(m[0], 1f, p.cardView.getAlpha(), 0f);
            click(p, R.id.next_button);
            assertTrue(m[0], p.isFinishing());
            // Clears the stored autostart key before the next case, which expects continue to be
            // refused again.
            store.putString("autostart_xiaomi", "");
        }
    }
}
