package app.ui;

import com.google.android.material.chip.Chip;

import java.util.HashSet;
import java.util.Set;

/**
 * Checked chip ids of one chip group. checkChip and uncheckChip return whether the checked set
 * changed.
 */
public final class ChipGroupController {
    public final Set<Integer> checkedIds = new HashSet<>();
    public boolean selectionRequired;
    public Runnable checkedChangeListener;

    /**
     * An already-checked chip returns false, so repeat calls change nothing.
     */
    public boolean checkChip(Chip chip) {
        if (checkedIds.contains(chip.getId())) {
            return false;
        }
        checkedIds.add(chip.getId());
        return true;
    }

    public boolean uncheckChip(Chip chip, boolean selectionRequired) {
        if (!checkedIds.contains(chip.getId())) {
            return false;
        }
        // The last checked chip of a group that requires a selection stays checked.
        if (selectionRequired && checkedIds.size() == 1) {
            // The view is checked again so it matches the set, which still holds its id.
            chip.setChecked(true);
            return false;
        }
        checkedIds.remove(chip.getId());
        return true;
    }

    /**
     * check and uncheck never call this; callers decide when to notify.
     */
    public void notifyCheckedChanged() {
        if (checkedChangeListener != null) {
            checkedChangeListener.run();
        }
    }
}
