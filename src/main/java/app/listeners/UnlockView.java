/*
 * Builds the lock screen, hosted either in an activity or as an overlay managed by the lock
 * service. The constructor inflates the layout, sets up the camera holder, and calls refreshState,
 * which applies the chosen background and switches between pattern and PIN input, shuffling PIN
 * keys when enabled. PIN and fingerprint callbacks work directly on this view's public fields. On
 * success they call the overlay click listener, which must be installed through
 * setOverlayClickListener before any unlock can succeed.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.FingerprintInitializationActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import com.app.protector.locker.free.services.AppLockerService;

import app.locker.CameraActionTask;
import app.locker.FingerprintAuthHelper;

import app.media.CameraHolder;

import pinlock.KeyShuffler;

import app.imaging.BitmapLoader;

import androidx.core.content.ContextCompat;


import androidx.core.widget.ImageViewCompat;

import java.util.List;
import java.util.Random;

public final class UnlockView extends ConstraintLayout {
    public List savedPattern;
    public final Context context;
    public final ConstraintLayout root;
    public final PatternLockView patternView;
    public final PinLockView pinView;
    public final LinearLayout pinContainer;
    public final TextView pinText;
    public final TextView hintText;
    public final TextView forgotPinText;
    public final TextView helpText;
    public final AppCompatImageView appIcon;
    public final AppCompatImageView fingerprintIcon;
    public final FingerprintAuthHelper fingerprintHelper;
    public final CameraHolder photoCapture;
    /**
     * Loaded in refreshState: pattern_key shows the pattern view, and any other value shows the
     * PIN pad.
     */
    public String unlockMode;
    public CancelListener cancelListener;
    public OverlayClickListener overlayClickListener;

    public UnlockView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_unlock, this, true);
        root = view.findViewById(R.id.root_layout);
        patternView = view.findViewById(R.id.pattern_lock_view);
        pinView = view.findViewById(R.id.pin_lock_view);
        pinContainer = view.findViewById(R.id.pin_container);
        pinText = view.findViewById(R.id.pin_code_text);
        hintText = view.findViewById(R.id.hint_text);
        forgotPinText = view.findViewById(R.id.text_forgot_pin);
        helpText = view.findViewById(R.id.text_help);
        appIcon = view.findViewById(R.id.app_icon);
        fingerprintIcon = view.findViewById(R.id.fingerprint_icon);
        fingerprintHelper = FingerprintAuthHelper.getInstance(context);
        // One camera holder, starting with an empty photo name and this view's context, serves
        // every photo and is released on a successful unlock.
        CameraHolder cameraHolder = new CameraHolder();
        cameraHolder.photoName = "";
        cameraHolder.context = context;
        this.photoCapture = cameraHolder;
        // Runs after every widget field is assigned, because refreshState reads them all.
        refreshState();
        patternView.addPatternLockListener(new MainPatternListener(this));
        pinView.setPinLockListener(new PinUnlockListener(this));
        forgotPinText.setOnClickListener(new RecoveryClickListener(this, 0));
        helpText.setOnClickListener(new RecoveryClickListener(this, 1));
    }

    /**
     * Shared by the PIN and fingerprint failure paths, and does nothing unless take_photo is
     * enabled.
     */
    public static void takePhotoIfEnabled(UnlockView unlockView) {
        if (AppSettingsStore.getInstance(unlockView.context).getBoolean("take_photo", false)) {
            CameraHolder cameraHolder = unlockView.photoCapture;
            // First step runs in the background, the second one shortly after on this thread
            AsyncTask.execute(new CameraActionTask(cameraHolder, 0));
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new CameraActionTask(cameraHolder, 1), 400L);
        }
    }

    /**
     * Resets input and reapplies every settings-driven choice, so it can be called again to bring
     * the screen back to its initial state.
     */
    public final void refreshState() {
        Context context = this.context;
        String preferenceKey = AppSettingsStore.getInstance(context).getString("current_unlock_theme");
        // Color and picture themes read their value from a preference with the same key as the
        // theme name. Any other theme falls back to the bundled bg drawable.
        if (preferenceKey.equals("color_bg_unlock_theme")) {
            root.setBackgroundColor(AppSettingsStore.getInstance(context).getInt("color_bg_unlock_theme"));
        } else if (preferenceKey.equals("picture_bg_unlock_theme")) {
            Bitmap decoded = BitmapLoader.decode(AppSettingsStore.getInstance(context).getString("picture_bg_unlock_theme"));
            root.setBackground(new BitmapDrawable(getResources(), decoded));
        } else {
            root.setBackground(ContextCompat.getDrawable(context, R.drawable.bg));
        }
        unlockMode = AppSettingsStore.getInstance(context).getString("current_unlock_mode");
        patternView.clearPattern();
        pinView.f0();
        pinText.setText("");
        hintText.setVisibility(View.VISIBLE);
        // Must come after unlockMode is loaded, since setUninstallHint reads it.
        setUninstallHint(false);
        if (unlockMode.equals("pattern_key")) {
            hintText.setText(R.string.draw_the_pattern);
            patternView.setVisibility(View.VISIBLE);
            pinContainer.setVisibility(View.GONE);
            patternView.setInStealthMode(AppSettingsStore.getInstance(context).getBoolean("hide_pattern", false));
        } else {
            hintText.setText(R.string.enter_the_pin);
            patternView.setVisibility(View.GONE);
            pinContainer.setVisibility(View.VISIBLE);
            if (AppSettingsStore.getInstance(context).getBoolean("random_keyboard", false)) {
                // The shuffle works in place on PinLockView's static j1 array, so each refresh
                // starts from the order left by the previous shuffle.
                int[] keySet = PinLockView.j1;
                Random random = new Random();
                random.nextInt();
                // Shuffle the key set in place (Fisher-Yates)
                for (int i = 0; i < 10; i++) {
                    // j ranges from i to 9, so each slot swaps with itself or a later one. For
                    // example, at i = 0, nextInt(10) gives 0 to 9, and at i = 9 only 9 is
                    // possible. The loop assumes exactly ten keys.
                    int j = random.nextInt(10 - i) + i;
                    int temp = keySet[i];
                    keySet[i] = keySet[j];
                    keySet[j] = temp;
                }
                pinView.i1 = keySet;
                // When f1 is non-null, its key values are rebuilt from the shuffled set and
                // refreshed. When it is null, only i1 carries the new order.
                KeyShuffler keyShuffler = pinView.f1;
                if (keyShuffler != null) {
                    keyShuffler.keyValues = KeyShuffler.toKeyValues(keySet);
                    keyShuffler.refresh();
                }
            } else {
                // Without random_keyboard the pad is set to the fixed order 1 to 9, then 0.
                pinView.setCustomKeySet(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0});
            }
        }
    }

    /**
     * The icon stays hidden unless enable_fingerprint is on and the device runs API 23 or later.
     */
    public final void startFingerprint(boolean isSetup) {
        fingerprintIcon.setVisibility(View.GONE);
        Context context = this.context;
        if (AppSettingsStore.getInstance(context).getBoolean("enable_fingerprint", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintIcon.setVisibility(View.VISIBLE);
            fingerprintIcon.setColorFilter(ContextCompat.getColor(context, R.color.primary_color_gray));
            fingerprintIcon.setAlpha(1f);
            // Each call installs a new callback bound to this view on the helper.
            fingerprintHelper.authCallback = new FingerprintAuthCallback(this);
            // With isSetup true, scanning is not started here. Instead
            // FingerprintInitializationActivity is launched from the helper's context as a new
            // task, kept out of history and recents, with no animation.
            if (isSetup) {
                Context helperContext = fingerprintHelper.context;
                Intent intent = new Intent(helperContext, FingerprintInitializationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                helperContext.startActivity(intent);
            } else {
                fingerprintHelper.startAuthentication();
            }
        }
    }

    /**
     * Closes the host activity, or fades the lock service's overlay out of its window.
     */
    public void hide() {
        // Any context that is not an Activity is cast to AppLockerService without a check, so it
        // must be that service.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        } else {
            AppLockerService.fadeOutOverlay((AppLockerService) context);
        }
    }

    public void setAppIcon(Drawable iconDrawable) {
        // Clearing the tint lets the app icon show in its own colors.
        ImageViewCompat.setImageTintList(appIcon, null);
        appIcon.setImageDrawable(iconDrawable);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOverlayClickListener(OverlayClickListener overlayClickListener) {
        this.overlayClickListener = overlayClickListener;
    }

    /**
     * unlockMode must already be loaded. true gives the uninstall wording for the current mode,
     * and false gives the normal draw or enter prompt.
     */
    public void setUninstallHint(boolean isUninstallAttempt) {
        if (isUninstallAttempt) {
            if (unlockMode.equals("pattern_key")) {
                hintText.setText(R.string.uninstall_pattern);
            } else {
                hintText.setText(R.string.uninstall_pin);
            }
        } else if (unlockMode.equals("pattern_key")) {
            hintText.setText(R.string.draw_the_pattern);
        } else {
            hintText.setText(R.string.enter_the_pin);
        }
    }
}
