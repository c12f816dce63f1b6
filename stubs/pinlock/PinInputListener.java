// Stands in for com.andrognito.pinlockview.PinLockListener (pinlockview 2.1.0, not served): what the keypad reports.
package pinlock;

public interface PinInputListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
