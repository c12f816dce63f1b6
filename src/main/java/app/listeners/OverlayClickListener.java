/*
 * Callback that the unlock view invokes once a PIN or fingerprint check succeeds.
 */
package app.listeners;

public interface OverlayClickListener
{
    void onOverlayClicked();
}
