/*
 * Shows the vault's items in a two-column grid and brings new media into it. reloadVaultItems
 * refills the single vaultItems list from AppSettingsStore in reversed order, then has a
 * VaultRunnable update the screen on the UI thread; onCreate, onResume and convertVaultItem all go
 * through it. openFilePicker asks for images or videos under request 667. onActivityResult
 * collects the returned URIs, and importMediaWithProgress shows a progress dialog while a
 * BackgroundTask thread processes them.
 */
package com.app.protector.locker.free.activities;

import dispatch.DispatchRunnable;

import callbacks.DialogActionListener;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import workers.BackgroundTask;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import app.listeners.VaultClickListener;
import app.listeners.VaultRunnable;

import app.ui.MultiEventHandler;

import app.locker.AppUtils;

import dialogs.ImportProgressDialog;

import app.locker.ui.MediaListAdapter;

import app.media.CameraHolder;

public class VaultActivity extends AppCompatActivity {


    public FloatingActionButton addMediaButton;
    public ImageView emptyStateImage;
    public ImageView pickMediaButton;
    public RecyclerView vaultRecyclerView;
    /**
     * One list object for the activity's life: it is created once in onCreate and afterwards only
     * cleared and refilled, never reassigned.
     */
    public ArrayList vaultItems;
    public MediaListAdapter vaultAdapter;
    public MultiEventHandler adBannerHelper;

    /**
     * Bound to the main looper, so a runnable posted here runs on the UI thread no matter which
     * thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppSettingsStore appSettingsStore = AppSettingsStore.getInstance(this);
        if (appSettingsStore.getBoolean("dark_mode", false)) {
            setTheme(2131820840);
        }

        setContentView(2131492904);

        Toolbar toolbar = findViewById(R.id.toolbar_vault);
        toolbar.setTitle(getResources().getString(2131755371));
        toolbar.setNavigationOnClickListener(new VaultClickListener(this, 0));

        addMediaButton = findViewById(R.id.fab_add_media);
        emptyStateImage = findViewById(R.id.image_empty_state);
        pickMediaButton = findViewById(R.id.btn_pick_media);
        vaultRecyclerView = findViewById(R.id.recycler_view_vault);

        vaultItems = new ArrayList();
        // Loaded before vaultAdapter exists; because onCreate runs on the UI thread, the
        // runOnUiThread call inside the reload runs its runnable at once, while the adapter field
        // is still null.
        reloadVaultItems();

        vaultAdapter = new MediaListAdapter(this, vaultItems, 1);

        adBannerHelper = new MultiEventHandler(this);
        FrameLayout bannerFrameLayout = findViewById(R.id.banner_ad_container_vault);

        adBannerHelper.loadBanner(bannerFrameLayout);
        adBannerHelper.showAd();

        addMediaButton.setOnClickListener(new VaultClickListener(this, 1));
        pickMediaButton.setOnClickListener(new VaultClickListener(this, 2));
        // Adapter events go to a DialogActionListener with selector 17, set before the adapter is
        // attached to the grid.
        vaultAdapter.callback = new DialogActionListener(this, 17);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        vaultRecyclerView.setLayoutManager(layoutManager);
        vaultRecyclerView.setAdapter(vaultAdapter);
    }

    public final void reloadVaultItems() {
        // Clear, load, then reverse: a loaded order A, B, C is shown as C, B, A, so the item last
        // in the stored order comes first.
        vaultItems.clear();
        AppSettingsStore store = AppSettingsStore.getInstance(this);
        vaultItems.addAll(store.loadVaultItems());
        Collections.reverse(vaultItems);

        Log.e("SAVED", "Saved vault items: " + vaultItems);

        // Called from a worker thread, the runnable is queued to the UI thread; called on the UI
        // thread, it runs before this method returns.
        runOnUiThread(new VaultRunnable(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloads on every resume, so the grid matches the stored list whenever the screen comes
        // back.
        reloadVaultItems();

        if (vaultAdapter != null) {
            runOnUiThread(new VaultRunnable(this, 1));
        }
    }

    public final void convertVaultItem(CameraHolder imgModel) {
        try {
            final String name = (String) imgModel.name;

            // A missing file is turned into an exception so that it takes the same failure path as
            // any other error.
            if (!imgModel.exists()) {
                throw new FileNotFoundException();
            }

            String vaultID = UUID.randomUUID().toString();

            AppSettingsStore store = AppSettingsStore.getInstance(this);
            // Stores one record of four '₱'-separated fields: a random UUID, two empty fields and
            // the name. Any '₱' inside a field becomes 'P', so the record always keeps exactly
            // three separators; a name such as a₱b.jpg is stored as UUID₱₱₱aPb.jpg.
            store.appendToList(
                    "saved_vault_item_key",
                    vaultID.replace("₱", "P")
                            + "₱" + "".replace("₱", "P")
                            + "₱" + "".replace("₱", "P")
                            + "₱" + name.replace("₱", "P")
            );

            reloadVaultItems();

            if (vaultAdapter != null) {
                runOnUiThread(new VaultRunnable(this, 1));
            }

            Log.i("ConvertVaultItem", name);
        } catch (Exception e) {
            e.printStackTrace();

            // On any failure, including a name that is not a String, a DispatchRunnable with
            // selector 9 and the model runs on the UI thread.
            runOnUiThread(new DispatchRunnable(this, 9, imgModel));

        }
    }

    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // setType alone would limit the picker to images; EXTRA_MIME_TYPES widens it to images and
        // videos, and several items may be picked at once.
        String[] mimeTypes = {"image/*", "video/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, 667);

    }

    public final void importMediaWithProgress(ArrayList pickedUris) {
        final ImportProgressDialog progressDialog = new ImportProgressDialog(this);
        progressDialog.setTitle(null);
        // Not cancelable, so back or an outside tap cannot dismiss the dialog while the worker
        // runs; setCancelable is repeated below with the same value.
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(null);

        // Inflate the custom layout
        View dialogView = LayoutInflater.from(this).inflate(2131493006, null);
        progressDialog.setContentView(dialogView);

        // Find views in the custom layout
        progressDialog.titleView = dialogView.findViewById(R.id.text);
        progressDialog.progressTextView = dialogView.findViewById(R.id.progress_bar_text);
        progressDialog.countView = dialogView.findViewById(R.id.imageCount);
        progressDialog.countView.setText("");

        // Set up dialog content and handling
        progressDialog.titleView.setText(getString(2131755112) + "...");
        progressDialog.setCancelable(false);
        // Starts the counter at zero out of the pick count, for example 0/3 for three URIs.
        progressDialog.countView.setText("0/" + pickedUris.size());

        // Show the dialog
        progressDialog.show();

        Window window = progressDialog.getWindow();
        if (window != null) {
            // Done after show(), once the window exists, to stretch the dialog across the full
            // screen width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Runs on a plain new thread; BackgroundTask receives this activity, the URIs, the dialog
        // and selector 1.
        new Thread(new BackgroundTask(this, pickedUris, progressDialog, 1)).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == 667 && resultCode == RESULT_OK) {
                // A null Intent leaves the vault unchanged, while a result with neither ClipData
                // nor data still opens the dialog showing 0/0.
                if (data != null) {
                    ArrayList pickedUris = new ArrayList();
                    ClipData clip = data.getClipData();

                    // Multiple picks arrive in ClipData, which may also hold a single pick that getData
                    // repeats; getData is read only without ClipData, so no item is added twice.
                    if (data.getClipData() != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            ClipData.Item item = clip.getItemAt(i);
                            pickedUris.add(item.getUri());
                        }
                    } else if (data.getData() != null) {
                        pickedUris.add(data.getData());
                    }

                    Log.e("QWWQWQ", "Selected Images size: " + pickedUris.size());
                    Log.e("QWWQWQ", "Selected Images: " + pickedUris);

                    importMediaWithProgress(pickedUris);
                }
            } else if (requestCode == 767 && resultCode == RESULT_OK) {
                // Access was granted, open the media picker
                openFilePicker();
            }
        } catch (Exception e) {
            // Any exception in either branch, including one from starting the import, ends in an
            // error toast.
            e.printStackTrace();
            AppUtils.showToast(this, 2131755125, true);
        }
    }
}
