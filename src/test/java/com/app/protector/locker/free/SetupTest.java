/*
 * Drives the first-run and unlock screens under Robolectric: the splash route after its delay,
 * creating a pattern and then a security question, unlocking with a pattern or a PIN, and the
 * forgot-password path to a new lock. Each test writes lock data straight into the
 * AppSettingsStore singleton, builds the activity, feeds it touches or key clicks through the
 * helpers, then checks the stored values, whether the screen is finishing and the next started
 * intent. The shadow's started-activity queue is shared per activity, so each check pops one
 * intent in the order the screen started them.
 */
package com.app.protector.locker.free;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.free.activities.CreateNewPatternActivity;
import com.app.protector.locker.free.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.free.activities.ForgotPasswordActivity;
import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.OverlayValidationActivity;
import com.app.protector.locker.free.activities.PermissionsActivity;
import com.app.protector.locker.free.activities.SplashActivity;
import com.app.protector.locker.free.app.App;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: cold start, first-run lock setup, unlocking the app, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    /**
     * The Robolectric Application for the current test; it builds every intent and supplies the
     * app-ops service.
     */
    private Application app;
    private AppSettingsStore store;

    /**
     * Runs before each test so every test sees an empty store bound to its own Application.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The store is a process-wide singleton; each test runs in a new Application.
        AppSettingsStore.instance = null;
        // Clearing the field first forces getInstance to build a fresh store on this Application
        // rather than reuse one tied to the previous test.
        store = AppSettingsStore.getInstance(app);
    }

    // ---- helpers ----

    static void draw(PatternLockView view, int... rowColumn) {
        // The view must already be laid out, which setup() in start() ensures; a zero size would
        // put every touch at the origin.
        float w = view.getWidth(), h = view.getHeight();
        assertTrue("pattern view laid out", w > 0 && h > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < rowColumn.length; i += 2) {
            // Arguments come in row, column pairs on a 3 by 3 grid, and each maps to the centre of
            // its third: x = w*(2*column+1)/6, so with w = 300 column 0 gives 50 and column 2
            // gives 250.
            float x = w * (2 * rowColumn[i + 1] + 1) / 6f, y = h * (2 * rowColumn[i] + 1) / 6f;
            // Only the first point goes down; later points are moves, and the times t+i keep
            // increasing so the gesture stays ordered.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            // After the last pair an ACTION_UP at the same point ends the gesture; with six values
            // the last pair starts at i = 4 and 4 + 2 >= 6.
            if (i + 2 >= rowColumn.length) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /**
     * Each digit is pressed by finding a visible button labelled with it; if several match, the
     * last one wins, and a missing key fails the test with that digit named.
     */
    private static void typePin(PinLockView pad, String pin) {
        for (char c : pin.toCharArray()) {
            Button key = null;
            for (Button b : pad.keys) {
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(String.valueOf(c))) key = b;
            }
            assertNotNull("key " + c, key);
            key.performClick();
        }
    }

    /**
     * Turns dots into ids in drawing order; the assertions bear out id = row*3 + column, so (1,2)
     * gives 5.
     */
    private static List<Integer> ids(List<PatternLockView.Dot> dots) {
        List<Integer> ids = new ArrayList<>();
        for (PatternLockView.Dot d : dots) ids.add(d.getId());
        return ids;
    }

    /**
     * Allows the usage-stats app op for this uid and package and allows overlay drawing; the skip
     * test, which calls this, expects Main, whereas the first-run test, which does not, expects
     * the permissions screen.
     */
    private void grantPermissions() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * setup() runs the whole create-to-visible lifecycle, so views are measured before the helpers
     * touch them.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The boolean extra decides whether the screen opens Main when done; with false the lock
     * screen only closes.
     */
    private Intent intent(Class<?> type, boolean openMain) {
        return new Intent(app, type).putExtra("should_main_activity_key", openMain);
    }

    /**
     * Pops one intent from the activity's queue, so two calls check two separate starts.
     */
    private static void assertNext(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("expected start of " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /**
     * Sets the unlock mode and the pattern JSON together; tests pass an empty string to clear the
     * pattern.
     */
    private void storePattern(String mode, String json) {
        store.putString("current_unlock_mode", mode);
        store.putString("pattern_key", json);
    }

    // ---- job 1 ----

    @Test
    public void coldStartRoutesAfterOneSecond() {
        // The Application must be the app's own class so its start-up work runs in every test.
        assertTrue(app instanceof App);
        // No lock yet: first-run setup, only after 1 s.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 900 ms nothing has started, and 200 ms later the route has, so the delay lies between
        // 900 and 1100 ms.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CreateNewPatternActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("should_main_activity_key", false));
        assertTrue(splash.isFinishing());

        // Pattern mode with an empty pattern is no lock; a stored PIN is.
        store.putString("current_unlock_mode", "pattern_key");
        // Pattern mode with an empty stored pattern is still treated as no lock and goes to
        // creation.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNext(splash, CreateNewPatternActivity.class);

        // Clears the pattern while naming PIN mode, so only the stored PIN can count as a lock.
        storePattern("pin_code_key", "");
        store.putString("pin_code_key", "1234");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OverlayValidationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("should_main_activity_key", false));
    }

    // ---- job 2 ----

    @Test
    public void firstRunPatternThenQuestionThenPermissions() {
        CreateNewPatternActivity create = start(CreateNewPatternActivity.class, intent(CreateNewPatternActivity.class, true));
        assertEquals(View.VISIBLE, create.patternLockView.getVisibility());
        // Draws (0,0),(0,1),(0,2),(1,2), ids 0,1,2,5; the first drawing is not stored, only the
        // title changes and the view is cleared for confirmation.
        draw(create.patternLockView, 0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals(create.getString(2131755306), create.titleView.getText().toString());
        assertTrue(create.patternLockView.getPattern().isEmpty());
        // A different confirmation is refused and nothing is stored.
        draw(create.patternLockView, 0, 0, 1, 1, 2, 2);
        assertEquals(PatternLockView.WRONG, create.patternLockView.viewMode);
        assertEquals("", store.getString("pattern_key"));
        assertFalse(create.isFinishing());
        // Repeating the first drawing confirms it; the store then holds JSON with mRow keys that
        // reads back as 0,1,2,5.
        draw(create.patternLockView, 0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals("pattern_key", store.getString("current_unlock_mode"));
        assertTrue(store.getString("pattern_key").contains("mRow"));
        assertEquals(List.of(0, 1, 2, 5), ids(store.loadPatternDots()));
        assertTrue(create.isFinishing());
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(CreateSecurityQuestionsActivity.class.getName(), next.getComponent().getClassName());

        // Reuses the started intent so its extras reach the questions screen.
        CreateSecurityQuestionsActivity questions = start(CreateSecurityQuestionsActivity.class, next);
        assertEquals(View.VISIBLE, questions.skipCard.getVisibility());
        // The spinner position, here 2, is what gets stored as the question number.
        questions.questionSpinner.setSelection(2);
        questions.answerInput.setText("Rex");
        questions.saveCard.performClick();
        assertEquals(2, store.getInt("security_question"));
        assertEquals("Rex", store.getString("security_answer"));
        assertTrue(questions.isFinishing());
        assertNext(questions, PermissionsActivity.class);
    }

    @Test
    public void securityQuestionBlankRefusedAndSkipGoesToMain() {
        grantPermissions();
        CreateSecurityQuestionsActivity questions = start(CreateSecurityQuestionsActivity.class, intent(CreateSecurityQuestionsActivity.class, true));
        // An answer of only spaces counts as blank: nothing is stored, the screen stays, and a
        // toast is shown.
        questions.answerInput.setText("   ");
        questions.saveCard.performClick();
        assertEquals("", store.getString("security_answer"));
        assertFalse(questions.isFinishing());
        assertEquals(questions.getString(2131755118), ShadowToast.getTextOfLatestToast());

        questions.skipCard.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button click is delivered through the main looper, so it must be idled before the
        // stored "skip" can be read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("skip", store.getString("security_answer"));
        assertNext(questions, MainActivity.class);
    }

    // ---- job 3 ----

    @Test
    public void unlockAppWithPatternAndPin() {
        // The stored pattern is the diagonal, ids 0, 4 and 8.
        storePattern("pattern_key", "[{\"mRow\":0,\"mColumn\":0},{\"mRow\":1,\"mColumn\":1},{\"mRow\":2,\"mColumn\":2}]");
        OverlayValidationActivity lock = start(OverlayValidationActivity.class, intent(OverlayValidationActivity.class, true));
        PatternLockView pattern = lock.overlayView.patternView;
        assertEquals(View.VISIBLE, pattern.getVisibility());
        // The top row is wrong: the hint changes and nothing finishes or starts.
        draw(pattern, 0, 0, 0, 1, 0, 2);
        assertEquals(lock.getString(2131755290), lock.overlayView.hintText.getText().toString());
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
        draw(pattern, 0, 0, 1, 1, 2, 2);
        assertTrue(lock.isFinishing());
        assertNext(lock, MainActivity.class);

        storePattern("pin_code_key", "");
        store.putString("pin_code_key", "2580");
        lock = start(OverlayValidationActivity.class, intent(OverlayValidationActivity.class, true));
        assertEquals(View.VISIBLE, lock.overlayView.pinContainer.getVisibility());
        // A wrong four-digit PIN sets the incorrect-PIN hint and keeps the lock screen open.
        typePin(lock.overlayView.pinView, "2581");
        assertEquals(lock.getString(R.string.incorrect_pin), lock.overlayView.hintText.getText().toString());
        assertFalse(lock.isFinishing());
        typePin(lock.overlayView.pinView, "2580");
        assertTrue(lock.isFinishing());
        assertNext(lock, MainActivity.class);
    }

    @Test
    public void unlockListenerBranchesAndOlderPatternFormat() {
        // No stored pattern: any drawing is ignored.
        storePattern("pattern_key", "");
        // Started without asking for Main, so a correct unlock only finishes the screen.
        OverlayValidationActivity lock = start(OverlayValidationActivity.class, intent(OverlayValidationActivity.class, false));
        // With no stored pattern the view stays in CORRECT mode and the screen does not close.
        draw(lock.overlayView.patternView, 0, 0, 0, 1);
        assertEquals(PatternLockView.CORRECT, lock.overlayView.patternView.viewMode);
        assertFalse(lock.isFinishing());

        // Older format: obfuscated field names, row first then column.
        storePattern("pattern_key", "[{\"a\":2,\"b\":0},{\"a\":1,\"b\":1},{\"a\":0,\"b\":2}]");
        // Keys a and b are read as row then column: (2,0), (1,1), (0,2) give ids 6, 4, 2.
        assertEquals(List.of(6, 4, 2), ids(store.loadPatternDots()));
        // A single dot is ignored, the reversed order is wrong, the stored order unlocks.
        draw(lock.overlayView.patternView, 2, 0);
        assertEquals(PatternLockView.CORRECT, lock.overlayView.patternView.viewMode);
        draw(lock.overlayView.patternView, 0, 2, 1, 1, 2, 0);
        assertEquals(PatternLockView.WRONG, lock.overlayView.patternView.viewMode);
        assertFalse(lock.isFinishing());
        draw(lock.overlayView.patternView, 2, 0, 1, 1, 0, 2);
        assertTrue(lock.isFinishing());
        // Without should_main_activity_key the lock screen only closes.
        assertNull(shadowOf(lock).getNextStartedActivity());

        // Current format from the creation path reads back to the same dots.
        storePattern("pattern_key", "[{\"mRow\":2,\"mColumn\":0},{\"mRow\":1,\"mColumn\":1},{\"mRow\":0,\"mColumn\":2}]");
        // Both JSON key formats must give the same ids, so a pattern saved in either form still
        // unlocks.
        assertEquals(List.of(6, 4, 2), ids(store.loadPatternDots()));
    }

    // ---- job 4 ----

    @Test
    public void forgotPasswordRightAnswerSetsNewLock() {
        storePattern("pin_code_key", "");
        store.putString("pin_code_key", "1111");
        store.putString("security_answer", "Blue Cat");
        // The question index is written as an int through the preferences directly; 3 selects the
        // fourth entry of the questions array.
        store.prefs.edit().putInt("security_question", 3).apply();
        OverlayValidationActivity lock = start(OverlayValidationActivity.class, intent(OverlayValidationActivity.class, true));
        // The forgot link shows because a real answer is stored.
        assertEquals(View.VISIBLE, lock.overlayView.forgotPinText.getVisibility());
        lock.overlayView.forgotPinText.performClick();
        assertTrue(lock.isFinishing());
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());

        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, next);
        assertEquals(forgot.getResources().getStringArray(R.array.security_questions)[3], forgot.questionView.getText().toString());
        // Accepted despite mixed case and surrounding spaces; the wrong-answer test shows that
        // inner spacing still has to match exactly.
        forgot.answerInput.setText("  bLUE cat ");
        forgot.submitCard.performClick();
        assertTrue(forgot.isFinishing());
        next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(CreateNewPatternActivity.class.getName(), next.getComponent().getClassName());
        // The default 1 differs from the expected 2, so a missing extra fails; PIN mode asks for a
        // new PIN, while pattern mode later gives 1.
        assertEquals(2, next.getIntExtra("create_type_key", 1));

        // The new PIN is entered twice (a mismatch is refused), stored, then Main opens.
        CreateNewPatternActivity create = start(CreateNewPatternActivity.class, next);
        assertEquals(View.VISIBLE, create.pinLayout.getVisibility());
        typePin(create.pinLockView, "4321");
        assertEquals(create.getString(2131755099), create.titleView.getText().toString());
        // A mismatched confirmation keeps the old PIN 1111 and leaves the screen open.
        typePin(create.pinLockView, "4322");
        assertEquals("1111", store.getString("pin_code_key"));
        assertFalse(create.isFinishing());
        typePin(create.pinLockView, "4321");
        assertEquals("4321", store.getString("pin_code_key"));
        assertEquals("pin_code_key", store.getString("current_unlock_mode"));
        assertNext(create, MainActivity.class);
    }

    @Test
    public void forgotPasswordWrongAnswerRefusedAndSkipHidesLink() {
        storePattern("pattern_key", "[{\"mRow\":0,\"mColumn\":0},{\"mRow\":0,\"mColumn\":1}]");
        store.putString("security_answer", "Blue Cat");
        store.prefs.edit().putInt("security_question", 1).apply();
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, new Intent(app, ForgotPasswordActivity.class));
        // Each wrong answer, including an empty one, shows the toast and starts nothing.
        for (String wrong : new String[]{"BlueCat", "", "Blue Cat Dog"}) {
            forgot.answerInput.setText(wrong);
            forgot.submitCard.performClick();
            assertFalse(wrong, forgot.isFinishing());
            assertNull(wrong, shadowOf(forgot).getNextStartedActivity());
            assertEquals(forgot.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
        }
        forgot.answerInput.setText("BLUE CAT");
        forgot.submitCard.performClick();
        Intent next = shadowOf(forgot).getNextStartedActivity();
        // Here the default 2 differs from the expected 1, so a missing extra fails in pattern
        // mode.
        assertEquals(1, next.getIntExtra("create_type_key", 2));

        // A skipped question shows no forgot link.
        store.putString("security_answer", "skip");
        OverlayValidationActivity lock = start(OverlayValidationActivity.class, intent(OverlayValidationActivity.class, true));
        // Not visible covers both hidden states, so the check holds whether the link is gone or
        // invisible.
        assertNotEquals(View.VISIBLE, lock.overlayView.forgotPinText.getVisibility());
    }
}
