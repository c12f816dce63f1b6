/*
 * Drives the two-step pattern setup on the creation screen: the first drawn pattern is stored, and
 * the second must match it. A pattern of one dot or none is ignored in both steps. A match puts
 * the view in its correct state and saves pattern as the unlock mode through
 * CreateNewPatternActivity.saveUnlockMode. A mismatch shows the wrong state and shakes the view
 * but keeps the first pattern, so the user can retry the confirmation.
 */
package app.listeners;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.app.protector.locker.free.activities.CreateNewPatternActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.locker.AppUtils;

import java.util.List;

public final class CreatePatternListener implements PatternLockViewListener {
    public final CreateNewPatternActivity activity;

    public CreatePatternListener(final CreateNewPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCleared() {}

    @Override
    public final void onComplete(final List pattern) {
        if (pattern.size() > 1) {
            final CreateNewPatternActivity activity = this.activity;
            // An empty patternPoints means this is the first draw.
            if (activity.patternPoints.isEmpty()) {
                // The dots are copied from the view before clearPattern wipes it; reversing these
                // two calls would store an empty pattern.
                activity.patternPoints.addAll(activity.patternLockView.getPattern());
                activity.patternLockView.clearPattern();
                activity.titleView.setText(activity.getString(2131755306));
            } else {
                if (AppUtils.samePattern(
                    activity.patternPoints,
                    pattern
                )) {
                    // In PatternLockView, view mode 0 is the correct state and 2 is the wrong
                    // state.
                    activity.patternLockView.setViewMode(0);
                    CreateNewPatternActivity.saveUnlockMode(
                        activity,
                        "pattern_key"
                    );
                    return;
                }
                activity.patternLockView.setViewMode(2);
                YoYo.with(Techniques.Shake).duration(600L).playOn(
                    activity.patternLockView
                );
            }
        }
    }

    @Override
    public final void onProgress(final List list) {}

    @Override
    public final void onStarted() {}
}
