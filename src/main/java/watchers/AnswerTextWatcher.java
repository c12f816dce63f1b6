package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.protector.locker.free.activities.CreateSecurityQuestionsActivity;

/**
 * Kind 1: the save card is fully opaque (and so saves) only while the answer is not blank.
 */
public final class AnswerTextWatcher implements TextWatcher {
    public final CreateSecurityQuestionsActivity activity;
    public final int kind;

    public AnswerTextWatcher(CreateSecurityQuestionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimmed first, so an answer of only spaces still leaves the card at 0.5 alpha. This runs
        // after every edit, deletions included.
        activity.saveCard.setAlpha(s.toString().trim().isEmpty() ? 0.5f : 1.0f);
    }
}
