/*
 * A listener for consent-update failures. When its kind is 5, it logs the error's message as a
 * warning under the ConsentHelper tag.
 */
package errors;

import android.util.Log;

import consentsdk.ConsentSettings;
import consentsdk.FormError;

// kind 5: the consent information could not be updated
public final class ErrorHandler implements ConsentSettings.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // Every other kind ignores the failure without logging.
        switch (this.kind) {
            case 5:
                Log.w("ConsentHelper", error.getMessage());
                return;
            default:
                return;
        }
    }
}
