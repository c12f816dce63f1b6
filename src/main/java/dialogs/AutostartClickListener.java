/*
 * Handles a click in the autostart dialog by building a settings-screen intent and launching it
 * from the dialog's activity. With kind 0, the DeviceInfo flags choose an explicit component. With
 * any other kind, a MIUI action naming this app's package is used. A successful launch records the
 * step in AppSettingsStore and reveals the dialog's matching icon.
 */
package dialogs;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.app.protector.locker.free.data.preference.AppSettingsStore;
import app.locker.DeviceInfo;

/**
 * Kind 0 opens the phone maker's autostart screen, kind 1 MIUI's other-permissions editor; each
 * step is remembered in "autostart_xiaomi" and shows its check icon.
 */
public final class AutostartClickListener implements View.OnClickListener {
    public final AutostartDialog dialog;
    public final int kind;

    public AutostartClickListener(AutostartDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // Any kind other than 0 takes the permission-editor branch, not only kind 1.
        if (kind == 0) {
            if (DeviceInfo.isOppo) {
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if (DeviceInfo.isVivo) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            }
        } else {
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", dialog.activity.getPackageName());
        }
        try {
            dialog.activity.startActivity(intent);
            // Recording and revealing the icon sit after startActivity inside the try, so they
            // happen only when the launch did not throw.
            AppSettingsStore.getInstance(dialog.activity).appendToList("autostart_xiaomi", kind == 0 ? "auto" : "extra");
            (kind == 0 ? dialog.autostartIcon : dialog.extraIcon).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Not this phone maker's screen.
            e.printStackTrace();
        }
    }
}
