/*
 * Displays one vault item described by the launching Intent's extras and wires up its actions.
 * onCreate reads the item's id, saved and initial paths and name. It shows a play icon for
 * non-images, titles the screen with the name or Unknown, and has Glide load the saved file into
 * the preview behind a placeholder. Restore, export, delete, play and back taps go to
 * VaultItemClickListener with selectors 0 to 4, and launcher results go to DialogActionListener
 * 18.
 */
package com.app.protector.locker.free.activities;

import callbacks.DialogActionListener;

import androidx.core.content.res.ResourcesCompat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.listeners.VaultItemClickListener;

public class VaultItemViewActivity extends AppCompatActivity {


    public ImageView previewImage;
    public ImageView playIcon;
    public TextView titleText;
    public ImageView restoreButton;
    public ImageView exportButton;
    public ImageView deleteButton;

    public String initAbsolutePath;
    public String savedAbsolutePath;
    public String initRelativePath;
    public String vaultId;
    public String savedName;
    /**
     * Deleted and reset to null in onStop, so a file referenced here lasts only until the screen
     * is stopped.
     */
    public File tempFile;

    public ActivityResultLauncher resultLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppSettingsStore appSettingsStore = AppSettingsStore.getInstance(this);
        if (appSettingsStore.getBoolean("dark_mode", false)) {
            setTheme(2131820840);
        }

        setContentView(2131492905);

        previewImage = findViewById(R.id.image_preview);
        playIcon = findViewById(R.id.iv_play);
        titleText = findViewById(R.id.tv_title);
        restoreButton = findViewById(R.id.btn_restore);
        exportButton = findViewById(R.id.btn_export);
        deleteButton = findViewById(R.id.btn_delete);

        Toolbar toolbar = findViewById(R.id.toolbar_item_view);
        toolbar.setNavigationOnClickListener(new VaultItemClickListener(this, 4));

        vaultId = getIntent().getStringExtra("EXTRA_VAULT_ID");
        savedAbsolutePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_SAVED_ABSOLUTE_PATH");
        initAbsolutePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_INIT_ABSOLUTE_PATH");
        initRelativePath = getIntent().getStringExtra("EXTRA_MEDIA_FILE_INIT_RELATIVE_PATH");
        savedName = getIntent().getStringExtra("EXTRA_MEDIA_FILE_SAVED_NAME");

        // A missing extra counts as an image, so only an explicit false shows the play icon.
        boolean isImage = getIntent().getBooleanExtra("EXTRA_MEDIA_FILE_TYPE", true);
        if (!isImage) {
            playIcon.setVisibility(View.VISIBLE);
        }

        savedName = savedName == null? "Unknown" : savedName;
        titleText.setText(savedName);

        RequestBuilder request = Glide.with(getApplicationContext())
                .asDrawable()
                .fitCenter();

        ((RequestBuilder) request
                .placeholder(ResourcesCompat.getDrawable(getResources(), 2131230901, null)))
                .load(savedAbsolutePath)
                .into(previewImage);

        restoreButton.setOnClickListener(new VaultItemClickListener(this, 0));
        exportButton.setOnClickListener(new VaultItemClickListener(this, 1));
        deleteButton.setOnClickListener(new VaultItemClickListener(this, 2));
        playIcon.setOnClickListener(new VaultItemClickListener(this, 3));

        // The Activity Result API requires the launcher to be registered before the activity is
        // started, which is why this happens in onCreate.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DialogActionListener(this, 18));
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at end of file; for example, a 2500-byte file is
     * written as 1024, 1024 and 452 bytes. An existing destination is truncated first, and
     * try-with-resources closes both streams even when a read or write throws.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destFile)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    public final void deleteMediaFromInternal(String filename) {
        try {
            // getDir returns the app-private directory for this name, creating it if needed, and
            // filename is resolved inside that directory.
            File directory = getDir("mediaDir", MODE_PRIVATE);

            File mediaFile = new File(directory, filename);

            // delete returns false rather than throwing when the file is missing, so that case is
            // only logged.
            boolean result = mediaFile.delete();

            Log.d("QWQWQ", "'" + filename + "' file deleting result: " + result);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("QWQWQ", "failed to delete media from internal: " + filename);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        boolean result = false;
        if (tempFile != null) {
            result = tempFile.delete();
            // Nulled after the delete, so a later stop does not try to delete the same file again.
            tempFile = null;
            Log.d("AAAZC", "onStop, deleteResult: " + result);
        }
    }
}
