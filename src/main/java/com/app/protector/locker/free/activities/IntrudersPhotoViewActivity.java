/*
 * Shows one intruder photo full size, from the path in the "EXTRA_IMAGE_PATH" extra. The capture
 * time is taken from the file name, and the image is loaded with Glide. The share and close
 * buttons use PhotoViewClickListener codes 1 and 2. Delete goes to AppClickListener along with the
 * file name.
 */
package com.app.protector.locker.free.activities;

import androidx.core.content.res.ResourcesCompat;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.listeners.AppClickListener;
import app.listeners.PhotoViewClickListener;

public class IntrudersPhotoViewActivity extends AppCompatActivity {
    public ImageView closeButton;

    public TextView dateView;
    public ImageView deleteButton;
    public ImageView photoView;
    public String photoPath;

    public ImageView shareButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppSettingsStore.getInstance(this).getBoolean("dark_mode", false)) {
            this.setTheme(2131820840);
        }
        this.setContentView(2131492896);
        this.photoView = (ImageView) this.findViewById(2131296738);
        this.dateView = (TextView) this.findViewById(2131296737);
        this.shareButton = (ImageView) this.findViewById(2131296450);
        this.deleteButton = (ImageView) this.findViewById(2131296774);
        this.closeButton = (ImageView) this.findViewById(2131296806);
        ((Toolbar) this.findViewById(2131296918)).setNavigationOnClickListener(new PhotoViewClickListener(this, 0));
        final String imagePath = this.getIntent().getStringExtra("EXTRA_IMAGE_PATH");
        String photoPath = imagePath;
        // Without the extra, the literal "Unknown" is used both as the date text and as the Glide
        // load source.
        if (imagePath == null) {
            photoPath = "Unknown";
        }
        this.photoPath = photoPath;
        // Takes the last path segment and keeps the text before its first dot:
        // "/dir/name.part.jpg" gives "name".
        final String baseName = photoPath.split("/")[this.photoPath.split("/").length - 1].split("\\.")[0];
        String dateText = baseName;
        // A name in dd_MM_yyyy_HH_mm_ss form is reformatted with slashes and colons. Any other
        // name fails to parse and is shown unchanged.
        try {
            dateText = DateFormat.format((CharSequence) "dd/MM/yyyy HH:mm:ss", new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").parse(baseName)).toString();
        } catch (ParseException ex) {}
        this.dateView.setText(dateText);
        RequestBuilder request = Glide.with(this.getApplicationContext()).asDrawable().fitCenter();
        ((RequestBuilder) request.placeholder(ResourcesCompat.getDrawable(this.getResources(), 2131230901, null))).load(this.photoPath).into(this.photoView);
        // Unlike baseName, this keeps the extension ("name.part.jpg"). It is the value handed to
        // the delete listener.
        final String fileName = this.photoPath.split("/")[this.photoPath.split("/").length - 1];
        this.shareButton.setOnClickListener(new PhotoViewClickListener(this, 1));
        this.deleteButton.setOnClickListener(new AppClickListener(this, fileName, 0));
        this.closeButton.setOnClickListener(new PhotoViewClickListener(this, 2));
    }
}
