package app.listeners;

import android.content.DialogInterface;


/**
 * Mode 0 and mode 1 both cancel the dialog, mode 2 and any other value leave it alone, so with
 * mode 2 the dialog closes only by its own default behaviour.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * Creates a new DialogDismissListener with the specified mode.
     * @param mode The dismissal mode (0, 1 = cancel, 2 = do nothing)
     */
    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    private void ignoreClick(DialogInterface dialog, int which) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.cancel();
                break;
                
            case 1:
                dialog.cancel();
                break;
                
            case 2:
                break;
                
            default:
                break;
        }
    }
}
