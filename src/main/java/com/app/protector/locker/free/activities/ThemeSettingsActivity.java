/*
 * Lets the user pick an unlock-screen theme and paints this screen's background with whichever
 * theme AppSettingsStore currently holds. onCreate applies dark mode when enabled, binds the
 * views, starts the banner and calls applyBackgroundTheme. onActivityResult handles two requests.
 * An OK result for 111 opens the gallery under request 110. An OK result for 110 decodes the
 * picked image at reduced size, rotates it from its EXIF tag, writes it as a JPEG in internal
 * storage and records that copy as the picture theme before repainting.
 */
package com.app.protector.locker.free.activities;

import app.util.ActionRunnable;

import app.imaging.BitmapLoader;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import graphics.BitmapUtils;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import app.ui.MultiEventHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import app.listeners.ThemeClickListener;

public class ThemeSettingsActivity extends AppCompatActivity {


    /**
     * The view that applyBackgroundTheme repaints; it is bound in onCreate before the first
     * repaint and repainted again after a new picture is saved.
     */
    public ConstraintLayout backgroundLayout;
    public CardView colorThemeCard;
    public CardView pictureThemeCard;
    public CardView defaultThemeCard;
    public MultiEventHandler adBannerHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppSettingsStore appSettingsStore = AppSettingsStore.getInstance(this);
        // setTheme has to run before setContentView so that the inflated layout picks up the dark
        // style.
        if (appSettingsStore.getBoolean("dark_mode", false)) {
            setTheme(2131820840);
        }

        setContentView(2131492903);

        Toolbar toolbar = findViewById(R.id.toolbar_theme_settings);
        toolbar.setTitle(getResources().getString(2131755337));
        // ThemeClickListener takes this activity and an integer selector; the toolbar uses 0, and
        // the colour, picture and default cards use 1, 2 and 3.
        toolbar.setNavigationOnClickListener(new ThemeClickListener(this, 0));

        backgroundLayout = findViewById(R.id.layout_theme_settings_bg);
        colorThemeCard = findViewById(R.id.color_theme_container);
        pictureThemeCard = findViewById(R.id.picture_theme_container);
        defaultThemeCard = findViewById(R.id.default_theme_container);

        adBannerHelper = new MultiEventHandler(this);
        FrameLayout bannerFrameLayout = findViewById(R.id.banner_ad_container_theme);

        adBannerHelper.loadBanner(bannerFrameLayout);
        adBannerHelper.showAd();

        applyBackgroundTheme();

        colorThemeCard.setOnClickListener(new ThemeClickListener(this, 1));
        pictureThemeCard.setOnClickListener(new ThemeClickListener(this, 2));
        defaultThemeCard.setOnClickListener(new ThemeClickListener(this, 3));
    }

    public final void applyBackgroundTheme() {

        AppSettingsStore appSettingsStore = AppSettingsStore.getInstance(this);
        String currentUnlockTheme = appSettingsStore.getString("current_unlock_theme");

        // The theme tag doubles as the key of its data: the colour tag reads the int stored under
        // the same key, the picture tag reads the path stored under that key, and any other value
        // falls back to the default drawable.
        if (currentUnlockTheme.equals("color_bg_unlock_theme")) {
            int color = appSettingsStore.getInt("color_bg_unlock_theme");
            backgroundLayout.setBackgroundColor(color);
        } else if (currentUnlockTheme.equals("picture_bg_unlock_theme")) {
            // This is the internal JPEG path written by onActivityResult, not the gallery location
            // of the original.
            String path = appSettingsStore.getString("picture_bg_unlock_theme");
            Bitmap bitmap = BitmapLoader.loadBitmap(path);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            backgroundLayout.setBackground(bitmapDrawable);
        } else {
            backgroundLayout.setBackground(ContextCompat.getDrawable(this, 2131230852));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 110 is the gallery pick started at the end of this method; a cancelled pick or a
        // missing Uri does nothing.
        if (requestCode == 110
                && resultCode == RESULT_OK) {
            if (intent != null && intent.getData() != null) {

                Uri selectedImageUri = intent.getData();
                Bitmap bitmap = null;
                String initialImagePath = "";

                // Leaving this block skips saving when the picked image can't be decoded
                saveImage:
                {
                    try {
                        // A full decode first, used only to learn the image width for the sampling
                        // factor below.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);

                        // A fresh stream is opened because the sampled decode has to read the
                        // image again from its start.
                        InputStream inputStream = getContentResolver().openInputStream(selectedImageUri);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Aims for roughly 500 px of width: a 4000 px wide image gives 8, which
                        // decodes at one eighth per side, while widths under 1000 give 0 or 1, and
                        // BitmapFactory treats either as no downsampling.
                        options.inSampleSize = bitmap.getWidth() / 500;

                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Leaves initialImagePath empty, so the code after the block shows the
                        // error toast instead of storing a theme.
                        break saveImage;
                    }

                    if (bitmap != null) {
                        // Get the path of the selected image
                        try {
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            // Looks up the picked image's file-system path in the MediaStore DATA
                            // column, which is needed only to read its EXIF data; any failure here
                            // is just logged.
                            try (Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null)) {
                                cursor.moveToFirst();
                                initialImagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.e("QWWQWQ", "Initial image path: " + initialImagePath);

                        // Rotate the image if needed
                        ExifInterface exif = null;
                        try {
                            // Create File object from the image path
                            File imageFile = new File(initialImagePath);
                            exif = new ExifInterface(imageFile.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Falls back to normal orientation when the EXIF data could not be read,
                        // so the bitmap stays as decoded.
                        int orientation = ExifInterface.ORIENTATION_NORMAL;
                        if (exif != null) {
                            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        }
                        // Only the three plain rotation tags are handled; for example, ROTATE_90
                        // passes 90 to BitmapUtils.rotate, and any other value leaves the bitmap
                        // unchanged.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = BitmapUtils.rotate(bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = BitmapUtils.rotate(bitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = BitmapUtils.rotate(bitmap, 270);
                                break;
                        }
                    }

                    // Names the copy from the current time down to the second, with hh as the
                    // 12-hour hour, giving the form day_month_year_hour_minute_second.jpg.
                    String date = DateFormat.format("dd_MM_yyyy_hh_mm_ss", new Date()).toString();

                    File savedFile = new File(getFilesDir(), date + ".jpg");

                    // From here on, initialImagePath holds the internal copy, which is the path
                    // finally stored; the gallery path served only the EXIF lookup.
                    initialImagePath = savedFile.getAbsolutePath();

                    Log.d("SAVED", "saveToInternal: filepath = " + initialImagePath);

                    try (FileOutputStream fos = new FileOutputStream(savedFile)) {
                        // use the compress method on the BitMap object to write image to the OutputStream
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A bitmap that did not decode, or a failed write, leaves no theme to save.
                        initialImagePath = "";
                    }
                }

                Log.e("QWWQWQ", "Selected theme Image: " + selectedImageUri);

                if (initialImagePath.isEmpty()) {
                    Toast.makeText(this, 2131755125, Toast.LENGTH_SHORT).show();
                } else {
                    // The path is stored before the theme tag, so applyBackgroundTheme, which
                    // reads both, finds the new picture.
                    AppSettingsStore.getInstance(this).putString("picture_bg_unlock_theme", initialImagePath);
                    AppSettingsStore.getInstance(this).putString("current_unlock_theme", "picture_bg_unlock_theme");

                    applyBackgroundTheme();

                    // Half a second after the repaint, an ActionRunnable with selector 15 runs on
                    // this thread's looper, which is the main thread because onActivityResult runs
                    // there.
                    new Handler().postDelayed(new ActionRunnable(this, 15), 500);
                }
            }
        } else if (requestCode == 111
                && resultCode == RESULT_OK) {
            // Open the phone gallery to pick a background picture

            Intent openPhoneGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The result of this pick comes back into the request 110 branch above.
            startActivityForResult(openPhoneGalleryIntent, 110);
        }
    }
}
