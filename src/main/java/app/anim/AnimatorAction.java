package app.anim;

import android.animation.Animator;
import android.view.View;

import com.app.protector.locker.free.activities.MainActivity;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Kind 14: after the search bar flips out, it is hidden, the search button comes back and the query
 * is cleared (which restores the lists).
 */
public final class AnimatorAction implements YoYo.AnimatorCallback {
    public final MainActivity activity;
    public final int kind;

    public AnimatorAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void call(Animator animator) {
        activity.searchBar.setVisibility(View.GONE);
        activity.searchButton.setVisibility(View.VISIBLE);
        // With false the text is only replaced and not submitted, so the listener sees an empty
        // query rather than a search.
        activity.searchView.setQuery("", false);
    }
}
