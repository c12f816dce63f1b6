/*
 * Lists the intruder photos whose paths are kept under "saved_photo_key", newest entry first, in a
 * two-column grid, next to a camera switch bound to the "take_photo" setting. loadPhotos refills
 * one shared list in place, and that same list is given to MediaListAdapter, so posting an
 * IntrudersUpdateTask is enough to show the new contents. It runs in onCreate and again on every
 * onResume. onRequestPermissionsResult handles request code 456 and sets both the switch and the
 * stored setting from the grant outcome.
 */
package com.app.protector.locker.free.activities;

import callbacks.DialogActionListener;

import androidx.core.content.ContextCompat;

import clicks.DialogDismissListener;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import consentsdk.ConsentLoader;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.listeners.CheckedChangeListener;
import app.listeners.IntrudersUpdateTask;

import app.locker.ui.MediaListAdapter;

import consent.ConsentHelper;

public class IntrudersActivity extends AppCompatActivity {
    public SwitchCompat cameraSwitch;
    public ImageView emptyImage;
    public RecyclerView photoList;
    public MediaListAdapter photoAdapter;
    /**
     * The same list instance is held by photoAdapter, so it must be cleared and refilled rather
     * than replaced.
     */
    public ArrayList photos;
    public final int cameraRequestCode = 456;

    /**
     * The stored list is copied and then reversed: a stored [a, b, c] is shown as [c, b, a].
     */
    public final void loadPhotos() {
        this.photos.clear();
        this.photos.addAll(AppSettingsStore.getInstance(this).getStringList("saved_photo_key"));
        Collections.reverse(this.photos);
        Log.e("SAVED", "Saved intruders photo items: " + this.photos);
        this.runOnUiThread(new IntrudersUpdateTask(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppSettingsStore.getInstance(this).getBoolean("dark_mode", false)) {
            this.setTheme(2131820840);
        }
        this.setContentView(2131492895);
        this.photoList = (RecyclerView) this.findViewById(2131296760);
        this.emptyImage = (ImageView) this.findViewById(2131296682);
        this.cameraSwitch = (SwitchCompat) this.findViewById(2131296865);
        // Created before loadPhotos, which clears and fills it.
        this.photos = new ArrayList();
        Toolbar toolbar = (Toolbar) this.findViewById(2131296918);
        toolbar.setTitle(this.getResources().getString(2131755343));
        toolbar.setNavigationOnClickListener(new DialogDismissListener(this, 5));
        this.loadPhotos();
        this.photoAdapter = new MediaListAdapter(this, this.photos, 0);
        ConsentLoader consentLoader = new ConsentLoader(this);
        // The consent loader only loads once ConsentHelper.initialized is true.
        if (ConsentHelper.initialized.get()) {
            consentLoader.load();
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0;
        // With permission, the switch mirrors the saved setting. Without it, a saved true is reset
        // to false and a toast is shown. A saved false without permission leaves the switch as the
        // layout set it.
        if (cameraPermission) {
            this.cameraSwitch.setChecked(AppSettingsStore.getInstance(this).getBoolean("take_photo", false));
        } else if (AppSettingsStore.getInstance(this).getBoolean("take_photo", false)) {
            AppSettingsStore.getInstance(this).putBoolean("take_photo", false);
            this.cameraSwitch.setChecked(false);
            Toast.makeText(this, (CharSequence) this.getString(2131755073), 1).show();
        }
        // Attached after the initial setChecked calls, so those do not fire it; the setChecked
        // calls in onRequestPermissionsResult do.
        this.cameraSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        this.photoAdapter.callback = new DialogActionListener(this, 13);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.photoList.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        this.photoList.setAdapter(this.photoAdapter);
    }

    public IntrudersActivity() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.loadPhotos();
        // loadPhotos runs again here because photos may have changed while this screen was in the
        // background.
        if (this.photoAdapter != null) {
            this.runOnUiThread(new IntrudersUpdateTask(this, 0));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.cameraRequestCode) {
            if (grantResults.length > 0) {
                boolean denied = true;
                int i = 0;
                while (true) {
                    if (i >= grantResults.length) {
                        denied = false;
                        break;
                    }
                    if (grantResults[i] != 0) {
                        break;
                    }
                    i = i + 1;
                }
                if (!denied) {
                    AppSettingsStore.getInstance(this).putBoolean("take_photo", true);
                    this.cameraSwitch.setChecked(true);
                } else {
                    this.cameraSwitch.setChecked(false);
                    Toast.makeText(this, (CharSequence) this.getString(2131755073), 1).show();
                }
            } else {
                this.cameraSwitch.setChecked(false);
                Toast.makeText(this, (CharSequence) this.getString(2131755073), 1).show();
            }
        }
    }
}
