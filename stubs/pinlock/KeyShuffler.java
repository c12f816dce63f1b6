// Stands in for the keypad adapter of com.andrognito.pinlockview.PinLockView (pinlockview 2.1.0, not served).
package pinlock;

import com.andrognito.pinlockview.PinLockView;

public class KeyShuffler {
    public final PinLockView pad;
    public int[] keyValues;

    public KeyShuffler(PinLockView pad) {
        this.pad = pad;
    }

    /** The values of the pad's twelve cells: the first nine keys, a blank (-1), the tenth key, delete (-1). */
    public static int[] toKeyValues(int[] keySet) {
        int[] values = new int[12];
        System.arraycopy(keySet, 0, values, 0, 9);
        values[9] = -1;
        values[10] = keySet[9];
        values[11] = -1;
        return values;
    }

    /** Shows keyValues on the digit buttons. */
    public void refresh() {
        for (int i = 0; i < 11; i++) {
            if (keyValues[i] >= 0) {
                pad.keys[i].setText(String.valueOf(keyValues[i]));
            }
        }
    }
}
