/*
 * Runs the app as a launcher would, inside Robolectric with native graphics. The custom runner
 * first loads the native runtime while redirecting the "fonts/" lookup. The single test then
 * resolves the launcher activity, builds it, advances the main looper, and prints the visible
 * texts. It saves a PNG of the window and then follows whichever activity that screen started. The
 * walk stops after five screens, or earlier when a screen starts nothing. A failed picture is only
 * reported, so the walk goes on to the next screen.
 */
package com.app.protector.locker.free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in its host, Robolectric, as a phone would start it from the launcher.
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Boots the Application, launches the MAIN/LAUNCHER activity, lets the splash run, follows each activity the app
 * starts, and for each screen prints its class and texts and saves target/screen-N-Name.png.
 */
@RunWith(StartApp.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * NATIVE graphics: Robolectric finds its system fonts with getResource("fonts/"), but the app's own Java package
     * "fonts" (target/classes/fonts/) comes first on the classpath, so no .ttf is found and Typeface fails with
     * NPE "family is null". Load the native runtime once with "fonts/" pointed at nativeruntime-dist-compat's jar.
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * JUnit builds runners reflectively through a constructor taking the test class, so this
         * one only passes it on.
         */
        public Runner(Class<?> testClass) throws org.junit.runners.model.InitializationError { super(testClass); }

        @Override
        protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox,
                org.junit.runners.model.FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) throws Throwable {
            // Instrumented classes and their resources live in the sandbox loader, so the font
            // lookup must go through it rather than through the runner's own loader.
            final ClassLoader sandboxLoader = sandbox.getRobolectricClassLoader();
            java.net.URL fonts = null;
            // getResources returns every classpath match in classpath order, but only the first
            // jar: URL is kept. For example, if the matches are a file: URL under target/classes
            // and then a jar: URL, fonts ends as the jar URL and the directory entry is skipped.
            for (java.net.URL u : java.util.Collections.list(sandboxLoader.getResources("fonts/"))) {
                if ("jar".equals(u.getProtocol()) && fonts == null) fonts = u;
            }
            // A final copy is needed so the anonymous loader below can capture it.
            final java.net.URL jarFonts = fonts;
            Thread thread = Thread.currentThread();
            // The previous context loader is saved so the finally block restores it even if the
            // native load throws.
            ClassLoader saved = thread.getContextClassLoader();
            if (jarFonts != null) {
                // Only the exact name "fonts/" is redirected, and every other name falls through
                // to the sandbox loader. When no jar match exists, the context loader is left as
                // it was.
                thread.setContextClassLoader(new ClassLoader(sandboxLoader) {
                    @Override public java.net.URL getResource(String name) {
                        return "fonts/".equals(name) ? jarFonts : super.getResource(name);
                    }
                });
            }
            try {
                // The loader class is fetched by name through the sandbox loader and invoked
                // reflectively with a null target. This makes the static injectAndLoad run in the
                // sandbox's copy of the class, not in the runner's.
                sandboxLoader.loadClass("org.robolectric.nativeruntime.DefaultNativeRuntimeLoader")
                        .getMethod("injectAndLoad").invoke(null);
            } finally {
                thread.setContextClassLoader(saved);
            }
            // The native runtime is loaded before the normal setup, so it is ready when the
            // sandbox creates the Application.
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // If several activities match, the first is used. If the manifest has none, get(0) throws
        // and the test fails at once.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        // setClassName changes launch itself and returns it, so next is the launcher intent made
        // explicit.
        Intent next = launch.setClassName(context, found.get(0).activityInfo.name);
        for (int screen = 1; next != null && screen <= 5; screen++) {
            // setup() takes the activity through create, start and resume to visible. Passing next
            // hands any extras the previous screen put on it to the new activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // This advances the fake clock by 1500 ms, so delayed posts such as a splash timer
            // fire and any activity they start is recorded before it is read below.
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            View root = activity.getWindow().getDecorView();
            System.out.println("== Screen " + screen + ": " + activity.getClass().getName());
            printTexts(root);
            save(root, new File("target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // This takes the oldest recorded start off the queue. When nothing was started it
            // returns null, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Walks the tree depth first, parent before children. An invisible or gone view returns before
     * the recursion, so its whole subtree is left out of the output.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text print nothing. Other views whose class name contains
        // "andrognito" print only their simple class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view.getClass().getName().contains("andrognito")) {
            System.out.println("   [" + view.getClass().getSimpleName() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View root, File file) {
        try {
            // A zero width means the decor view was never laid out, and createBitmap rejects a
            // zero size. Such a screen is skipped without any message.
            if (root.getWidth() == 0) return;
            // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 window needs 1080 × 1920 × 4
            // = 8,294,400 bytes.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The stream is closed even if compress throws. The quality argument is ignored for
            // PNG, which is lossless.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file);
        } catch (Throwable e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }
}
