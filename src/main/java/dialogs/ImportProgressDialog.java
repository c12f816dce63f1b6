package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * The vault import progress dialog; its views are set by VaultActivity.
 */
public final class ImportProgressDialog extends Dialog {
    /**
     * The views start null and must be assigned before progress is written to them.
     */
    public TextView titleView;
    public TextView progressTextView;
    public TextView countView;

    public ImportProgressDialog(Activity activity) {
        super(activity);
    }
}
