// Stands in for com.andrognito.pinlockview.PinLockView (pinlockview 2.1.0, not served): a keypad of ten digits and delete.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import pinlock.KeyShuffler;
import pinlock.PinInputListener;

public class PinLockView extends LinearLayout implements View.OnClickListener {
    public static int[] j1 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
    /**
     * The PIN length is fixed at four here, while the library lets it be set through setPinLength,
     * with four as its default.
     */
    public static final int PIN_LENGTH = 4;

    public int[] i1;
    public KeyShuffler f1;
    public final Button[] keys = new Button[12];
    public PinInputListener listener;
    public String pin = "";

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                int cell = row * 3 + column;
                Button key = new Button(context);
                if (cell == 9) {
                    key.setVisibility(INVISIBLE);
                } else {
                    key.setOnClickListener(this);
                }
                if (cell == 11) {
                    key.setText("\u232B");
                }
                keys[cell] = key;
                line.addView(key, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        f1 = new KeyShuffler(this);
        setCustomKeySet(j1);
    }

    public void setPinLockListener(PinInputListener listener) {
        this.listener = listener;
    }

    public void setCustomKeySet(int[] keySet) {
        i1 = keySet;
        f1.keyValues = KeyShuffler.toKeyValues(keySet);
        f1.refresh();
    }

    /** Clears the typed PIN. */
    public void f0() {
        pin = "";
    }

    public void resetPin() {
        f0();
    }

    @Override
    public void onClick(View key) {
        if (key == keys[11]) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
            if (pin.isEmpty()) {
                listener.onEmpty();
            } else {
                listener.onPinChange(pin.length(), pin);
            }
            return;
        }
        if (pin.length() >= PIN_LENGTH) {
            return;
        }
        for (int cell = 0; cell < 11; cell++) {
            if (keys[cell] == key) {
                pin = pin + f1.keyValues[cell];
            }
        }
        if (pin.length() == PIN_LENGTH) {
            listener.onComplete(pin);
        } else {
            listener.onPinChange(pin.length(), pin);
        }
    }
}
