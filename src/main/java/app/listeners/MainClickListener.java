package app.listeners;

import android.content.Intent;
import android.view.View;

import app.anim.AnimatorAction;

import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.SecuritySettingsActivity;
import com.app.protector.locker.free.activities.SettingsActivity;
import com.app.protector.locker.free.activities.VaultActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

// modes 0-2 open the settings, security settings and vault screens; 3 shows the search bar; other values hide it
public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainClickListener(final MainActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final MainActivity activity = this.activity;
        switch (this.mode) {
            case 0 : {
                activity.startActivity(new Intent(
                    activity,
                    SettingsActivity.class
                ));
                return;
            }
            case 1 : {
                activity.startActivity(new Intent(
                    activity,
                    SecuritySettingsActivity.class
                ));
                return;
            }
            case 2 : {
                activity.startActivity(new Intent(
                    activity,
                    VaultActivity.class
                ));
                return;
            }
            case 3 : {
                // The search bar opens only when it is hidden, so repeated taps do
                // nothing while it is open.
                if (activity.searchBar.getVisibility() == View.GONE) {
                    activity.searchBar.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.FlipInX).duration(500L).playOn(activity.searchBar);
                    // The search button is hidden while search is open and comes back through the
                    // hide path.
                    activity.searchButton.setVisibility(View.GONE);
                    activity.searchView.requestFocus();
                    return;
                }
                return;
            }
            default : {
                // The keyboard is hidden before the flip-out. AnimatorAction 14 runs only when the
                // animation ends.
                activity.searchView.clearFocus();
                YoYo.with(Techniques.FlipOutX).duration(
                    200L
                ).onEnd(new AnimatorAction(
                    activity,
                    14
                )).playOn(activity.searchBar);
            }
        }
    }
}
