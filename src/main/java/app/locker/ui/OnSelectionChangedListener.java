/*
 * Callback that AppListAdapter fires after a row's lock state changes.
 */
package app.locker.ui;

public interface OnSelectionChangedListener {
    void onSelectionChanged();
}
