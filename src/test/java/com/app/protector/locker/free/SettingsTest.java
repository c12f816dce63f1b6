package com.app.protector.locker.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.OverlayValidationActivity;
import com.app.protector.locker.free.activities.SecuritySettingsActivity;
import com.app.protector.locker.free.activities.SettingsActivity;
import com.app.protector.locker.free.activities.SplashActivity;
import com.app.protector.locker.free.activities.ThemeSettingsActivity;
import com.app.protector.locker.free.activities.VaultActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import ads.AdsState;
import colorpicker.ColorPickerView;

/**
 * Robolectric tests for the settings, theme and ads screens. Every test starts from a fresh
 * settings store and from the ads flag turned off.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Application app;
    AppSettingsStore store;

    /**
     * The language tests change the process-wide default Locale, so it is kept here and put back
     * after each test. Without that, later tests would run in French, Spanish or English.
     */
    Locale locale;

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Before
    public void setUp() {
        // Captured before any test code runs, so the value put back is the one in place before the
        // test.
        locale = Locale.getDefault();
        app = RuntimeEnvironment.getApplication();
        // Process-wide singletons outlive the per-test Application.
        AppSettingsStore.instance = null;
        MainActivity.instance = null;
        // Starting from false is what lets adsNeverLoadAndBannersHide prove that the consent flow
        // turns ads on.
        AdsState.enabled.set(false);
        store = AppSettingsStore.getInstance(app);
    }

    /**
     * Each call builds a new activity through create, start and resume, so it reads the store as
     * it is at that moment.
     */
    SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** The activity finished and the app restarted Main and then Settings. */
    void assertRestarted(Activity activity) {
        // This takes two intents off the activity's queue, so it can only pass once per restart.
        assertTrue(activity.isFinishing());
        // Robolectric hands the started intents back last first.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Dialog buttons deliver their click through the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The click listener runs only when the looper idles; before that the store is unchanged.
        ShadowLooper.idleMainLooper();
    }

    AlertDialog latestDialog() {
        // Throws ClassCastException if the latest dialog is not an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // Job 18: with auto mode off the dark switch stores dark_mode and restarts; the new screen is dark.
    @Test
    public void darkModeSwitchStoresFlagAndRestartsDark() {
        store.putBoolean("auto_mode", false);
        SettingsActivity activity = settings();
        assertTrue(activity.darkModeSwitch.isClickable());
        activity.darkModeSwitch.performClick();
        assertTrue(store.getBoolean("dark_mode", false));
        assertRestarted(activity);

        SettingsActivity again = settings();
        assertTrue(again.darkModeSwitch.isChecked());
        // getThemeResId is called by reflection; it shows that the rebuilt screen picked the dark
        // theme from the stored flag.
        assertEquals(R.style.AppTheme_Dark_NoActionBar, (int) (Integer) ReflectionHelpers.callInstanceMethod(again, "getThemeResId"));
    }

    // Rule: auto mode dims the dark switch and follows the system; it restarts only when the stored flag differs.
    @Test
    public void autoModeFollowsSystemAndLocksDarkSwitch() {
        store.putBoolean("auto_mode", false);
        store.putBoolean("dark_mode", true);
        SettingsActivity activity = settings();
        // The row toggles the dark switch: the stored flag is the new state.
        activity.autoModeRow.performClick();
        assertFalse(store.getBoolean("dark_mode", true));
        // The flag went from true to false, so the screen restarts.
        assertTrue(activity.isFinishing());

        // Adds the night qualifier to the current configuration, so every later settings() call in
        // this test sees a night system.
        RuntimeEnvironment.setQualifiers("+night");
        activity = settings();
        activity.autoModeChip.performClick();
        assertTrue(store.getBoolean("auto_mode", false));
        assertEquals(0.5f, activity.darkModeSwitch.getAlpha(), 0f);
        assertFalse(activity.darkModeSwitch.isClickable());
        assertFalse(activity.autoModeRow.isEnabled());
        // System is night and the stored flag was light: the flag follows and the screens restart.
        assertTrue(store.getBoolean("dark_mode", false));
        assertRestarted(activity);

        // Already in step with the system: turning auto mode off then on again restarts nothing.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        activity = settings();
        activity.autoModeChip.performClick();
        assertFalse(store.getBoolean("auto_mode", true));
        assertEquals(1f, activity.darkModeSwitch.getAlpha(), 0f);
        assertTrue(activity.darkModeSwitch.isClickable());
        assertTrue(activity.autoModeRow.isEnabled());
        // Turning auto mode back on: the system is night and dark_mode is already true, so nothing
        // restarts.
        activity.autoModeChip.performClick();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // Job 19: the language list stores the picked code, restarts, and the new screen is in that language.
    // Rule: with none stored, an offered device language is kept; one the app does not offer falls back to the first listed one.
    @Test
    public void languageDialogStoresAndAppliesLocale() {
        // Nothing is stored and French is offered, so the device language is used as it is.
        Locale.setDefault(Locale.FRANCE);
        assertEquals("Déguiser l'icône de l'application", settings().fakeAppSwitch.getText().toString());
        Locale.setDefault(Locale.JAPAN);
        SettingsActivity activity = settings();
        assertEquals("English", activity.languageText.getText().toString());
        assertEquals("en", Locale.getDefault().getLanguage());
        activity.languageRow.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("es", store.getString("language"));
        assertRestarted(activity);

        SettingsActivity again = settings();
        assertEquals("Español", again.languageText.getText().toString());
        assertEquals("Disfrazar el icono de la aplicación", again.fakeAppSwitch.getText().toString());
        again.languageRow.performClick();
        latestDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("Disguise app icon", settings().fakeAppSwitch.getText().toString());
    }

    // Job 20: the fake icon switch swaps the launcher entry to the alias after the confirm dialog.
    @Test
    public void fakeIconSwitchSwapsLauncherAlias() {
        PackageManager pm = app.getPackageManager();
        ComponentName splash = new ComponentName(app, SplashActivity.class);
        ComponentName alias = new ComponentName(app, app.getPackageName() + ".activities.SplashAliasActivity");
        SettingsActivity activity = settings();

        activity.fakeAppSwitch.performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // After the confirm, exactly one of the two launcher entries is enabled: the splash entry
        // is off and the alias is on.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(splash));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));
        assertTrue(store.getBoolean("fake_app_option", false));

        // Cancelling the switch-off dialog puts the switch back without a second dialog and changes nothing.
        activity.fakeAppSwitch.performClick();
        AlertDialog offDialog = latestDialog();
        press(offDialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.fakeAppSwitch.isChecked());
        // The same dialog object is still the latest one, so putting the switch back did not open
        // a second dialog.
        assertSame(offDialog, latestDialog());
        assertEquals(Boolean.FALSE, activity.fakeAppSwitch.getTag());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias));

        // Switching off for real restores the splash entry.
        activity.fakeAppSwitch.performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(splash));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias));
        assertFalse(store.getBoolean("fake_app_option", true));
    }

    /**
     * Returns null when the click started nothing; the callers dereference the result, so a row
     * that starts nothing fails there.
     */
    Intent clickRow(SettingsActivity activity, View row) {
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    // Job 22: each link row starts its intent.
    @Test
    public void linkRowsStartTheirIntents() {
        SettingsActivity activity = settings();
        String pkg = app.getPackageName();
        Intent pro = clickRow(activity, activity.securityRow);
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.app.protector.locker.pro", pro.getDataString());
        assertEquals("http://play.google.com/store/apps/details?id=" + pkg, clickRow(activity, activity.privacyRow).getDataString());
        Intent share = clickRow(activity, activity.aboutRow);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + pkg));
        Intent chooser = clickRow(activity, activity.feedbackRow);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is carried inside the chooser as EXTRA_INTENT, not started on its own.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(clickRow(activity, activity.shareRow).getDataString().contains("play.google.com/store/apps/developer"));
        assertEquals(ThemeSettingsActivity.class.getName(), clickRow(activity, activity.rateRow).getComponent().getClassName());

        // Rule: with no app to handle a link nothing crashes; feedback falls back to a dialog with the address.
        shadowOf(app).checkActivities(true);
        activity.securityRow.performClick();
        activity.aboutRow.performClick();
        activity.feedbackRow.performClick();
        // The fallback dialog appears only after the looper runs.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("support@mail.example"));
    }

    // Job 23: the colour picker: touch a colour, OK; it is stored and used by the preview and the unlock screen.
    // Rule: the default card resets the theme.
    @Test
    public void colourPickerSetsUnlockBackgroundAndDefaultResets() {
        ThemeSettingsActivity activity = Robolectric.buildActivity(ThemeSettingsActivity.class).setup().get();
        // Before any choice the unlock background is the default bitmap.
        assertTrue(activity.backgroundLayout.getBackground() instanceof BitmapDrawable);
        activity.colorThemeCard.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = latestDialog();
        ColorPickerView picker = findPicker(dialog.getWindow().getDecorView());
        // Cell coordinates come from layout, so a picker with zero size would give touch points
        // that hit nothing.
        assertTrue(picker.getWidth() > 0);
        // A touch on a cell of the wheel's outer ring picks that cell's colour.
        swatches.ColorSwatch cell = picker.swatches.get(picker.swatches.size() - 3);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time form a tap, not a drag.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.x, cell.y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cell.x, cell.y, 0));
        int picked = picker.getSelectedColor();
        // Ruling out white means a picker whose selection never changed cannot pass.
        assertNotEquals(Color.WHITE, picked);
        assertEquals(cell.color, picked);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // A second idle lets the store write and the preview update that follow OK run.
        ShadowLooper.idleMainLooper();

        // current_unlock_theme holds the key of the setting that carries the value. A colour goes
        // to "color_bg_unlock_theme" as an int; a picture goes to "picture_bg_unlock_theme" as a
        // file path.
        assertEquals("color_bg_unlock_theme", store.getString("current_unlock_theme"));
        assertEquals(picked, store.getInt("color_bg_unlock_theme"));
        assertEquals(picked, ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor());
        // A new lock screen reads the store when it is created, so it shows the stored colour.
        OverlayValidationActivity lock = Robolectric.buildActivity(OverlayValidationActivity.class).setup().get();
        assertEquals(picked, ((ColorDrawable) lock.overlayView.root.getBackground()).getColor());

        activity.defaultThemeCard.performClick();
        assertEquals("default_unlock_theme", store.getString("current_unlock_theme"));
        assertTrue(activity.backgroundLayout.getBackground() instanceof BitmapDrawable);
        lock = Robolectric.buildActivity(OverlayValidationActivity.class).setup().get();
        assertTrue(lock.overlayView.root.getBackground() instanceof BitmapDrawable);
    }

    static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // Job 23: the picture card picks an image; the copy is saved privately and used as the background.
    @Test
    public void pictureCardSavesPickedImageAsBackground() {
        ThemeSettingsActivity activity = Robolectric.buildActivity(ThemeSettingsActivity.class).setup().get();
        activity.pictureThemeCard.performClick();
        // The .intent of the recorded request is reused below so the result is delivered to this
        // request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // This URI exists only through the shadow resolver, which serves the PNG below.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 blank PNG; the quality value 100 is ignored because PNG is lossless.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The supplier makes a fresh stream on each call, so every open reads the image from the
        // start.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Moves the clock 600 ms so that work posted with a delay up to that amount runs.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        assertEquals("picture_bg_unlock_theme", store.getString("current_unlock_theme"));
        // The stored value is the absolute path of the private copy, which must sit directly in
        // the files directory.
        File saved = new File(store.getString("picture_bg_unlock_theme"));
        assertEquals(app.getFilesDir(), saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertTrue(activity.backgroundLayout.getBackground() instanceof BitmapDrawable);
        OverlayValidationActivity lock = Robolectric.buildActivity(OverlayValidationActivity.class).setup().get();
        assertNotNull(((BitmapDrawable) lock.overlayView.root.getBackground()).getBitmap());
    }

    // Job 26: consent flow enables ads on Main; every banner load fails and its container hides; nothing crashes.
    @Test
    public void adsNeverLoadAndBannersHide() {
        // setup runs the consent flow; the idle lets the ads start that it posts.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue("consent flow starts the ads", AdsState.enabled.get());
        assertBannerHidden(main, R.id.banner_ad_container_main);
        assertBannerHidden(Robolectric.buildActivity(ThemeSettingsActivity.class).setup().get(), R.id.banner_ad_container_theme);
        assertBannerHidden(Robolectric.buildActivity(VaultActivity.class).setup().get(), R.id.banner_ad_container_vault);
        SecuritySettingsActivity security = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        assertFalse(security.isFinishing());
        // Built only to show that the settings screen opens with ads on without crashing.
        settings();
        ShadowLooper.idleMainLooper();
    }

    static void assertBannerHidden(Activity activity, int id) {
        // Idling first lets the ad load attempt and its failure callback run.
        ShadowLooper.idleMainLooper();
        FrameLayout container = activity.findViewById(id);
        // The app added an ad view (the load was tried) and the failure hid the container.
        assertTrue(container.getChildCount() > 0);
        assertEquals(View.GONE, container.getVisibility());
    }
}
