/*
 * Static helpers for the locker screens and their support flows, with no state passed between
 * them. Pattern checks compare PatternLockView dot ids in order, and the window helper builds a
 * full-screen translucent overlay. The language helper changes an Activity's resources, and the
 * toast helper posts to the main looper so any thread can request a toast.
 */
package app.locker;

import app.support.DialogParams;
import app.ui.AlertDialogBuilder;
import text.FileNames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import com.andrognito.patternlockview.PatternLockView;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class AppUtils
{
    /**
     * Shared by all callers in the process; it starts at 0 and no method here changes it.
     */
    public static long lastEventTime = 0;

    /**
     * Inserts suffix before the last dot, so "a.png" with "_x" becomes "a_x.png".
     */
    public static String withSuffix(String name, String suffix) {
        // A name without a dot takes the suffix at its end.
        int pos = name.lastIndexOf(".");
        if (pos < 0) {
            pos = name.length();
        }
        // For "a.b.png", pos is 3, so the parts passed on are "a.b", the suffix and ".png"; a name
        // with no dot passes an empty last part.
        return FileNames.concat(name.substring(0, pos), suffix, name.substring(pos));
    }

    public static boolean samePattern(List list1, List list2) 
    {
        // Empty patterns never match, even two empty lists, and a length mismatch fails before any
        // ids are read.
        if (list1.isEmpty() || list2.isEmpty() || list1.size() != list2.size()) {
            return false;
        }
        ArrayList<Integer> ids1 = new ArrayList<>();
        // Each element must be a PatternLockView.Dot; anything else throws ClassCastException.
        for (PatternLockView.Dot dot : (List<PatternLockView.Dot>) list1) 
            ids1.add(dot.getId());
        ArrayList<Integer> ids2 = new ArrayList<>();
        for (PatternLockView.Dot dot : (List<PatternLockView.Dot>) list2) 
            ids2.add(dot.getId());
        // List equality checks order as well as ids, so the same dots drawn in a different order
        // do not match.
        return ids1.equals(ids2);
    }

    public static int resolveThemeData(Context context, int id) {
        TypedValue typedValue = new TypedValue();
        // The true flag resolves references, so data holds the final value rather than another
        // attribute's id; an attribute the theme lacks leaves data at 0.
        context.getTheme().resolveAttribute(id, typedValue, true);
        return typedValue.data;
    }
    
    public static WindowManager.LayoutParams createOverlayParams() {
        WindowManager.LayoutParams layoutParams;
        int windowType;
        // API 26 and later require TYPE_APPLICATION_OVERLAY for overlay windows; TYPE_PHONE is
        // used on older releases.
        if (Build.VERSION.SDK_INT >= 26) 
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else 
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        //0x40528 - FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL | FLAG_LAYOUT_IN_SCREEN | FLAG_FULLSCREEN | FLAG_WATCH_OUTSIDE_TOUCH
        int flags = 263464;
        // Fills the screen in both dimensions with a translucent pixel format, so what lies
        // beneath shows through transparent areas.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, windowType, flags, PixelFormat.TRANSLUCENT);
        layoutParams.screenOrientation = 1;
        return layoutParams;
    }
    
    public static void sendFeedbackEmail(Context context) {
        // hh is the 12-hour clock, so a morning and an afternoon report at the same clock time get
        // the same text.
        String timestamp = DateFormat.format("dd_MM_yyyy_hh_mm", new Date()).toString();
        String versionName = "N/A";
        int versionCode = 0;
        // If the package lookup fails, the body still goes out with "N/A" and 0 as the version
        // values.
        try 
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = context.getPackageManager().getPackageInfo( context.getPackageName(), 0).versionCode;
        } catch ( PackageManager.NameNotFoundException e) 
        {
            e.printStackTrace();
        }
        // The leading blank lines leave room for the user's text above the device details.
        String emailBody = "\n\n\n\n\n\n--------------\nVersion name: " + versionName +
                "\nVersion code: " + versionCode +
                "\nModel: " + Build.MODEL +
                "\nManufacturer: " + Build.MANUFACTURER +
                "\nBrand: " + Build.BRAND +
                "\nAndroid version: " + Build.VERSION.SDK_INT +
                '\n';
        
        try 
        {
            // SENDTO with a bare mailto: Uri limits the chooser to apps that handle email.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
            intent.putExtra("android.intent.extra.SUBJECT", "Report a problem (" + timestamp + ')');
            intent.putExtra("android.intent.extra.TEXT", emailBody);
            // Any exception while building or starting the chooser shows a dialog with the support
            // address instead.
            context.startActivity(Intent.createChooser(intent, context.getString(2131755313)));
        } catch (Exception unused) 
        {
            String message = context.getString(2131755296) + ":\n\nsupport@mail.example";
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            DialogParams params = builder.params;
            // The title is set directly on the builder's params, using the params' own context to
            // load the text.
            params.title = params.context.getText(2131755313);
            params.message = message;
            builder.setPositiveButton(2131755282, null);
            builder.show();
        }
    }

    public static void applyLanguage(Activity activity)
    {
        String language;
        String savedLanguage = AppSettingsStore.getInstance(activity).getString("language");
        // An empty saved value means no choice was stored, so the device language is matched
        // against the supported list.
        if (savedLanguage.isEmpty()) 
        {
            String[] languageList = activity.getResources().getStringArray(2130903040);
            // The array must have at least one entry, because the first one is the fallback.
            String firstLanguage = languageList[0];
            language = Locale.getDefault().getLanguage();
            boolean supported = false;
            // E.g. a device set to "fr" with a list of "en" and "de" finds no match and ends up
            // with "en".
            for (String lang : languageList) 
            {
                if (lang.equals(language)) {
                    supported = true;
                    break;
                }
                
            }
            // Fall back to the first listed language when the device language is not offered.
            if (!supported) {
                language = firstLanguage;
            }
            
        } else 
        {
            language = savedLanguage;
        }
        
        // A null or empty language skips the locale change entirely.
        if (language != null && !language.equals("")) 
        {
            try 
            {
                Locale locale = new Locale(language);
                // Setting the process default as well means later Locale.getDefault callers see
                // the same language.
                Locale.setDefault(locale);
                Resources resources = activity.getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.setLocale(locale);
                // Text already on screen keeps its old language until it is loaded again.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Exception e) 
            {
                // Failures are only logged; if the error came after setDefault, the default locale
                // has already changed.
                Log.d("LANG_ERR", "Failed to set lang: '" + language + "', error message: " + e.getMessage());
            }
            return;
        }
    }
    
    public static void showToast(final Context context, final int resId, final boolean longDuration) 
    {
        // Posting to the main looper lets worker threads ask for a toast; ResourceToast shows it
        // on that thread.
        new Handler(Looper.getMainLooper()).post(new ResourceToast(context, resId, longDuration));
    }
}
