/*
 * Handles taps on the theme settings screen by action: 0 closes it, 1 builds and shows a
 * colour-picker dialog by hand, 2 asks the gallery for an image, and any other value stores
 * default_unlock_theme and reapplies the background. The picker dialog stacks a ColorPickerView
 * and a LightnessSlider in a vertical LinearLayout and links the slider to the picker.
 * ColorDialogBuilder holds the picker and sliders so the positive button's ClickListener can reach
 * them. The presets array starts with one opaque white entry, which also sets the initial
 * selection.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import callbacks.DialogActionListener;
import app.support.DialogParams;
import colorpicker.ColorChangeListener;
import colorpicker.ColorPickerStyleable;
import colorpicker.ColorPickerView;
import colordialog.ColorDialogBuilder;
import com.app.protector.locker.free.activities.ThemeSettingsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import app.profile.session.TaggedDelegate;
import app.ui.AlertDialogBuilder;
import app.imaging.BitmapLoader;
import app.dialog.ClickListener;
import renderers.ColorRenderer;
import rendering.RendererFactory;
import sliders.AlphaSlider;
import sliders.LightnessSlider;
import swatches.ColorSwatch;

import java.util.ArrayList;

public final class ThemeClickListener implements View.OnClickListener {
    public final int action;
    public final ThemeSettingsActivity activity;

    /**
     * Creates a new ThemeClickListener for the specified action.
     * @param activity The theme settings activity
     * @param action The action to execute when clicked
     */
    public ThemeClickListener(ThemeSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeSettingsActivity self = this.activity;
        switch (action) {
            case 0:
                // Close the theme settings activity
                self.finish();
                break;
                
            case 1:
                // Show color picker dialog
                
                // Initialize the color holder
                ColorDialogBuilder colorHolder = new ColorDialogBuilder();
                colorHolder.hasAlpha = true;
                
                // Up to five preset colours. Only the leading non-null entries count when the
                // middle preset is chosen below.
                Integer[] colors = new Integer[]{null, null, null, null, null};
                
                // Adding 0.5 before the int cast rounds the pixel size to the nearest whole pixel,
                // e.g. 15.6 becomes 16 and 15.4 becomes 15.
                int horizontalPadding = (int) (0.5f + self.getResources().getDimension(2131165956));
                int topPadding = (int) (0.5f + self.getResources().getDimension(2131165949));
                
                // Create the color picker dialog
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(self, 0);
                LinearLayout pickerLayout = new LinearLayout(self);
                // 1 is LinearLayout.VERTICAL and gravity 1 is Gravity.CENTER_HORIZONTAL, so the
                // picker and sliders stack centred.
                pickerLayout.setOrientation(1);
                pickerLayout.setGravity(1);
                pickerLayout.setPadding(horizontalPadding, topPadding, horizontalPadding, 0);
                
                // Width -1 is MATCH_PARENT. Height 0 with weight 1 gives the picker whatever
                // height the sliders leave.
                LinearLayout.LayoutParams layoutParams = 
                    new LinearLayout.LayoutParams(-1, 0);
                layoutParams.weight = 1.0f;
                
                // Initialize the color picker view
                ColorPickerView colorPickerView = new ColorPickerView(self);
                // These starting values are overwritten: density and colour by the styled
                // attributes below, then density again by setDensity(8).
                colorPickerView.density = 8;
                colorPickerView.selectorRadius = 1.0f;
                colorPickerView.selectorStroke = 1.0f;
                colorPickerView.presets = new Integer[]{null, null, null, null, null};
                colorPickerView.selectedIndex = 0;
                
                // Create paint objects for the color picker
                TaggedDelegate bitmapLoader = BitmapLoader.obtainInstance();
                Paint wheelPaint = (Paint) bitmapLoader.delegate;
                wheelPaint.setColor(0);
                colorPickerView.wheelPaint = wheelPaint;
                
                TaggedDelegate selectorLoader = BitmapLoader.obtainInstance();
                Paint selectorPaint = (Paint) selectorLoader.delegate;
                selectorPaint.setColor(0);
                colorPickerView.selectorPaint = selectorPaint;
                
                TaggedDelegate centerLoader = BitmapLoader.obtainInstance();
                colorPickerView.centerPaint = (Paint) centerLoader.delegate;
                
                colorPickerView.listeners = new ArrayList<>();
                ArrayList swatches = colorPickerView.swatches = new ArrayList<>();
                colorPickerView.changeListener = new ColorChangeListener(colorPickerView, 0);
                
                // Apply styled attributes to the color picker view
                TypedArray styledAttrs = self.obtainStyledAttributes(null, ColorPickerStyleable.ATTRS);
                colorPickerView.density = styledAttrs.getInt(3, 10);
                colorPickerView.initialColor = styledAttrs.getInt(4, -1);
                colorPickerView.initialAlpha = styledAttrs.getInt(10, -1);
                
                // Set the renderer type
                int rendererType = styledAttrs.getInt(12, 0);
                // Only type 1 selects renderer 2; 0 and any other value select renderer 1.
                ColorRenderer renderer = RendererFactory.create(
                    rendererType != 0 && rendererType == 1 ? 2 : 1);
                
                colorPickerView.wheelStyleRes = styledAttrs.getResourceId(1, 0);
                colorPickerView.sliderStyleRes = styledAttrs.getResourceId(6, 0);
                
                colorPickerView.setRenderer(renderer);
                colorPickerView.setDensity(colorPickerView.density);
                colorPickerView.setSelectedColor(colorPickerView.initialColor, true);
                // Recycled only after every attribute read, since a recycled TypedArray may not be
                // read again.
                styledAttrs.recycle();
                
                colorHolder.picker = colorPickerView;
                pickerLayout.addView(colorPickerView, layoutParams);
                
                // Set up the dialog
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                dialogParams.view = pickerLayout;
                dialogParams.title = self.getString(2131755078);
                
                // Initialize with a color
                colorHolder.hasAlpha = false;
                int initialColor = -1;
                // -1 is 0xFFFFFFFF, opaque white. colors[1] to colors[4] stay null.
                colors[0] = initialColor;
                // Renderer 1 and density 8 replace whatever the styled attributes chose.
                colorPickerView.setRenderer(RendererFactory.create(1));
                colorPickerView.setDensity(8);
                swatches.add(new ColorSwatch());
                
                // Set up dialog buttons
                String positiveText = self.getString(2131755109);
                DialogActionListener selectListener = new DialogActionListener(self, 16);
                // The positive button gets colorHolder together with a DialogActionListener built
                // for action 16 on the activity.
                ClickListener colorPickListener = new ClickListener(colorHolder, selectListener);
                
                dialogParams.positiveText = positiveText;
                dialogParams.positiveListener = colorPickListener;
                dialogParams.negativeText = self.getString(2131755074);
                // Mode 2 makes DialogDismissListener.onClick do nothing, so the negative button
                // neither cancels nor reports anything itself.
                dialogParams.negativeListener = new DialogDismissListener(2);
                
                // Find the middle preset index
                int middleIndex = 0;
                int count = 0;
                // Counts the leading non-null presets and keeps middleIndex at count / 2. With
                // only colors[0] set, count ends at 1 and middleIndex at 0; with all five set,
                // middleIndex ends at 2. The count < 5 check stops the loop before it reads past
                // the array.
                while (count < 5 && colors[count] != null) {
                    count++;
                    middleIndex = count / 2;
                }
                
                // Initialize the color picker with the preset colors
                colorPickerView.presets = colors;
                colorPickerView.selectedIndex = middleIndex;
                Integer selectedColor = colors[middleIndex];
                // A null preset falls back to -1, so the picker always gets an int colour.
                colorPickerView.setSelectedColor(selectedColor == null ? -1 : selectedColor, true);
                colorPickerView.setShowBorder(true);
                
                // Add the lightness slider
                Context dialogContext = dialogParams.context;
                // The slider height uses the same round-to-nearest pixel conversion, taken from
                // the dialog context's resources.
                LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(-1, 
                    (int) (0.5f + dialogContext.getResources().getDimension(2131165955)));
                
                LightnessSlider lightnessSlider = new LightnessSlider(dialogContext);
                TaggedDelegate lightBitmapLoader = BitmapLoader.obtainInstance();
                lightnessSlider.barPaint = (Paint) lightBitmapLoader.delegate;
                
                TaggedDelegate checkerLoader = BitmapLoader.obtainInstance();
                lightnessSlider.checkerPaint = (Paint) checkerLoader.delegate;
                
                TaggedDelegate indicatorLoader = BitmapLoader.obtainInstance();
                Paint indicatorPaint = (Paint) indicatorLoader.delegate;
                // White with PorterDuff CLEAR mode: drawing with this paint erases the pixels it
                // covers instead of painting white.
                indicatorPaint.setColor(-1);
                indicatorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                lightnessSlider.indicatorPaint = indicatorPaint;
                
                // The slider is kept in colorHolder, added below the picker in the layout and
                // linked to the picker. It starts at the middle preset's colour and draws a border
                // like the picker.
                colorHolder.lightnessSlider = lightnessSlider;
                ((LightnessSlider) colorHolder.lightnessSlider).setLayoutParams(sliderParams);
                pickerLayout.addView((LightnessSlider) colorHolder.lightnessSlider);
                
                colorPickerView.setLightnessSlider((LightnessSlider) colorHolder.lightnessSlider);
                
                // Set the lightness slider color to the middle preset
                ((LightnessSlider) colorHolder.lightnessSlider).setColor(
                    colors[middleIndex]);
                ((LightnessSlider) colorHolder.lightnessSlider).setShowBorder(true);
                
                // Add the alpha slider if needed
                if (colorHolder.hasAlpha) {
                    LinearLayout.LayoutParams alphaSliderParams = new LinearLayout.LayoutParams(-1, 
                        (int) (0.5f + dialogContext.getResources().getDimension(2131165955)));
                    
                    AlphaSlider alphaSlider = new AlphaSlider(dialogContext);
                    TaggedDelegate alphaBitmapLoader = BitmapLoader.obtainInstance();
                    alphaSlider.barPaint = (Paint) alphaBitmapLoader.delegate;
                    
                    TaggedDelegate alphaCheckerLoader = BitmapLoader.obtainInstance();
                    alphaSlider.checkerPaint = (Paint) alphaCheckerLoader.delegate;
                    
                    TaggedDelegate alphaIndicatorLoader = BitmapLoader.obtainInstance();
                    alphaSlider.indicatorPaint = (Paint) alphaIndicatorLoader.delegate;
                    
                    TaggedDelegate clearLoader = BitmapLoader.obtainInstance();
                    Paint clearPaint = (Paint) clearLoader.delegate;
                    clearPaint.setColor(-1);
                    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    alphaSlider.clearPaint = clearPaint;
                    
                    TaggedDelegate borderLoader = BitmapLoader.obtainInstance();
                    alphaSlider.borderPaint = (Paint) borderLoader.delegate;
                    
                    colorHolder.alphaSlider = alphaSlider;
                    ((AlphaSlider) colorHolder.alphaSlider).setLayoutParams(alphaSliderParams);
                    pickerLayout.addView((AlphaSlider) colorHolder.alphaSlider);
                    
                    colorPickerView.setAlphaSlider((AlphaSlider) colorHolder.alphaSlider);
                    
                    // Set the alpha slider color to the middle preset
                    ((AlphaSlider) colorHolder.alphaSlider).setColor(
                        colors[middleIndex]);
                    ((AlphaSlider) colorHolder.alphaSlider).setShowBorder(true);
                }
                
                // Show the dialog
                dialogBuilder.create().show();
                break;
                
            case 2:
                // Open the gallery to select an image
                self.startActivityForResult(new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 110);
                break;
                
            // Any action other than 0, 1 or 2 resets the theme.
            default:
                // Reset to default theme
                // The theme is saved first, because applyBackgroundTheme reads it back from
                // storage.
                AppSettingsStore.getInstance(self).putString("current_unlock_theme", "default_unlock_theme");
                self.applyBackgroundTheme();
                break;
        }
    }
}
