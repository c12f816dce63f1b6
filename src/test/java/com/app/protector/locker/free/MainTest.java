/*
 * Robolectric tests drive MainActivity against a shadowed package manager and the app's settings
 * store. setUp gives each test a clean store and a stored lock pattern. It also grants
 * usage-stats, overlay and notification permissions and installs three launchable apps, two user
 * and one system. launchMain first lets app-list loading finish and only then builds the activity,
 * so the fragments start with filled lists. Any install a test adds must therefore come before
 * launchMain. Helpers read rows from a laid-out list, a row's toggle tag and the stored
 * "app_package_key" list.
 */
package com.app.protector.locker.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.locker.AppInfo;
import app.locker.AppSets;
import app.locker.AppUtils;
import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.SecuritySettingsActivity;
import com.app.protector.locker.free.activities.SettingsActivity;
import com.app.protector.locker.free.activities.VaultActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.app.protector.locker.free.services.AppLockerService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 7 and 25: the Main screen's app tabs, search, navigation, exit dialog, and the pro-edition check. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Robolectric's application for the current test, fetched again in each setUp.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Drops the cached store singleton so the next getInstance builds one for this test's
        // application.
        AppSettingsStore.instance = null;
        // Static field, so it would otherwise keep its value from the previous test.
        AppUtils.lastEventTime = 0;
        // A set-up phone: a lock is set and usage access and overlay are granted.
        AppSettingsStore.getInstance(app).putString("pattern_key", "[{\"mRow\":0,\"mColumn\":0}]");
        // Allows the usage-stats op for this app's own uid and package in the shadow
        // AppOpsManager.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        install("com.example.alpha", "Alpha Mail", false);
        install("com.example.beta", "Beta Notes", false);
        // Clock alone carries FLAG_SYSTEM, so it is the only system app the tabs should show.
        install("com.example.clock", "Clock", true);
    }

    /**
     * Registers a package with one launcher activity. PackageInfo and ActivityInfo share one
     * ApplicationInfo, so the label and system flag agree however the app is looked up.
     */
    private void install(String pkg, String label, boolean system) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ActivityInfo activity = new ActivityInfo();
        activity.name = pkg + ".Home";
        activity.packageName = pkg;
        activity.applicationInfo = info.applicationInfo;
        // The label is set on the activity too, since the app lists take names from the resolved
        // launcher activity.
        activity.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this MAIN/LAUNCHER filter the app would not appear in launcher-intent queries,
        // which is how the app lists are built.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, activity.name), launcher);
    }

    /** Lets the app's own package-list task (started by App.onCreate) finish, as it has long before Main opens. */
    private void reloadApps() throws Exception {
        AppSets.reload(app);
        // AsyncTask.SERIAL_EXECUTOR runs one task at a time in submission order, so once this
        // empty task has run, every task queued before it has finished.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        // Throws instead of hanging if the queue has not drained within ten seconds.
        done.get(10, TimeUnit.SECONDS);
        // Runs work the finished tasks left on the main looper.
        ShadowLooper.idleMainLooper();
    }

    private MainActivity launchMain() throws Exception {
        reloadApps();
        // setup() takes the activity through create, start, resume and visible; the idle then runs
        // what its fragments posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static List<String> names(List apps) {
        List<String> names = new ArrayList<>();
        // Keeps list order, so assertEquals on the result checks order as well as content.
        for (Object app : apps) names.add(((AppInfo) app).appName);
        return names;
    }

    /** The row showing the given app name in a tab's list, laid out as on screen. */
    private static View row(View tab, String name) {
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; before
        // layout it has no children to search.
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.name_app)).getText().toString().equals(name)) return child;
        }
        // Only children currently laid out are searched, so an off-screen row also fails here.
        throw new AssertionError("no row " + name);
    }

    private static int toggle(View row) {
        // The tests read tag 1 as locked and 0 as unlocked.
        return (Integer) ((ImageView) row.findViewById(R.id.toggle_app)).getTag();
    }

    private List<String> storedLocked() {
        // The stored package list, in stored order.
        return AppSettingsStore.getInstance(app).getStringList("app_package_key");
    }

    @Test
    public void tabsListInstalledAppsAndTogglingARowRefreshesTheOtherTabs() throws Exception {
        MainActivity main = launchMain();
        // containsAll allows extra user apps, while the system tab must be exactly Clock.
        assertTrue(names(main.userAppsFragment.apps).containsAll(List.of("Alpha Mail", "Beta Notes")));
        assertFalse(names(main.userAppsFragment.apps).contains("Clock"));
        assertEquals(List.of("Clock"), names(main.systemAppsFragment.apps));
        // Nothing is stored as locked yet, so the locked tab starts empty.
        assertTrue(main.lockedAppsFragment.visibleApps.isEmpty());

        // Lock Beta, then Alpha, from the user-apps tab.
        row(main.userAppsFragment.getView(), "Beta Notes").performClick();
        row(main.userAppsFragment.getView(), "Alpha Mail").performClick();
        ShadowLooper.idleMainLooper();
        // Stored in click order, so the first app locked comes first.
        assertEquals(List.of("com.example.beta", "com.example.alpha"), storedLocked());
        assertEquals(1, toggle(row(main.userAppsFragment.getView(), "Alpha Mail")));
        // The locked tab refreshed by broadcast, newest first.
        assertEquals(List.of("Alpha Mail", "Beta Notes"), names(main.lockedAppsFragment.visibleApps));
        // The empty-state image hides once a locked app exists.
        assertEquals(View.GONE, main.lockedAppsFragment.getView().findViewById(R.id.image_empty).getVisibility());

        // Lock Clock from the system tab: the locked tab follows.
        row(main.systemAppsFragment.getView(), "Clock").performClick();
        ShadowLooper.idleMainLooper();
        // Clock, locked last, heads the list.
        assertEquals(List.of("Clock", "Alpha Mail", "Beta Notes"), names(main.lockedAppsFragment.visibleApps));

        // Unlock Alpha from the locked tab: the user tab shows it unlocked again.
        row(main.lockedAppsFragment.getView(), "Alpha Mail").performClick();
        ShadowLooper.idleMainLooper();
        // Removing Alpha keeps the remaining entries in their stored order.
        assertEquals(List.of("com.example.beta", "com.example.clock"), storedLocked());
        assertEquals(0, toggle(row(main.userAppsFragment.getView(), "Alpha Mail")));
        assertEquals(1, toggle(row(main.userAppsFragment.getView(), "Beta Notes")));
        // The locked tab still shows Alpha's row, now with the unlocked toggle.
        assertEquals(0, toggle(row(main.lockedAppsFragment.getView(), "Alpha Mail")));
        // The system tab's lock reaches the stored list the lock service reads.
        row(main.systemAppsFragment.getView(), "Clock").performClick();
        ShadowLooper.idleMainLooper();
        // Clock was locked, so this second click unlocks it and only Beta stays stored.
        assertEquals(List.of("com.example.beta"), storedLocked());
        assertEquals(List.of("Beta Notes"), names(main.lockedAppsFragment.visibleApps));
    }

    @Test
    public void searchFiltersTheThreeListsAndClosingRestoresThem() throws Exception {
        MainActivity main = launchMain();
        // Locks Beta straight in the store after launch, bypassing the rows; the filtered locked
        // tab below still lists it.
        AppSettingsStore.getInstance(app).appendToList("app_package_key", "com.example.beta");
        main.searchButton.performClick();
        assertEquals(View.VISIBLE, main.searchBar.getVisibility());
        assertEquals(View.GONE, main.searchButton.getVisibility());

        // Upper-case "NOTE" still matches "Beta Notes", so matching ignores case. With false there
        // is no submit, so the text change alone filters.
        main.searchView.setQuery("NOTE", false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Beta Notes"), names(main.userAppsFragment.apps));
        // Clock does not match, so the system tab empties.
        assertTrue(main.systemAppsFragment.apps.isEmpty());
        assertEquals(List.of("Beta Notes"), names(main.lockedAppsFragment.visibleApps));
        assertEquals("Beta Notes", ((TextView) row(main.userAppsFragment.getView(), "Beta Notes")
                .findViewById(R.id.name_app)).getText().toString());

        main.closeSearchButton.performClick();
        // Advances the main looper one second, so work posted with a delay on close runs before
        // the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, main.searchBar.getVisibility());
        assertEquals(View.VISIBLE, main.searchButton.getVisibility());
        // Closing also clears the query text.
        assertEquals("", main.searchView.getQuery().toString());
        assertTrue(names(main.userAppsFragment.apps).containsAll(List.of("Alpha Mail", "Beta Notes")));
        assertEquals(List.of("Clock"), names(main.systemAppsFragment.apps));
    }

    @Test
    public void headerButtonsOpenScreensAndBackTwiceOffersTheRatingDialog() throws Exception {
        MainActivity main = launchMain();
        // Discards activities started during launch, so each next-started check sees only the
        // click just made.
        shadowOf(main).clearNextStartedActivities();
        main.openSettingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.securityButton.performClick();
        assertEquals(SecuritySettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.vaultButton.performClick();
        assertEquals(VaultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        pressBack(main);
        ShadowLooper.idleMainLooper();
        // The first back press only shows a toast and keeps the activity open.
        assertEquals(app.getString(2131755362), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Lets a second pass before the next press.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pressBack(main);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The second press shows the rating dialog instead of finishing.
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        // Five stars and submit: the store page opens and the prompt is not shown again.
        ((android.widget.RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        // The lookup's default is true, so reading false shows the flag was written.
        assertFalse(AppSettingsStore.getInstance(app).getBoolean("should_show_dialog", true));

        // Now two presses leave at once.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        pressBack(main);
        // Back-to-back presses with no idle between them; with the rating prompt off, the activity
        // finishes.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * A full press: both ACTION_DOWN and ACTION_UP go through dispatchKeyEvent, as from hardware.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void proEditionInstalledTurnsLockingOffAndStopsTheService() throws Exception {
        // Installed before launchMain so the launch sees the package.
        install("com.app.protector.locker.pro", "App Locker Pro", false);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AppLockerService.class);
        // ActivityManager now reports AppLockerService as running.
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        MainActivity main = launchMain();
        // The lookup's default is true, so a false result means Main stored it.
        assertFalse(AppSettingsStore.getInstance(app).getBoolean("enable_app_lock_option", true));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getText(2131755295).toString(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The service is told to stop by a broadcast with action "stop_service_free".
        assertTrue(sent.stream().anyMatch(i -> "stop_service_free".equals(i.getAction())));
        // Main returned before starting the service or scheduling its restarter.
        assertNull(shadowOf(app).getNextStartedService());
        // No JobScheduler jobs are pending either.
        assertTrue(app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().isEmpty());
    }

    @Test
    public void storedListAppendsAndRemovesWholeEntriesOnly() {
        AppSettingsStore store = AppSettingsStore.getInstance(app);
        store.appendToList("app_package_key", "com.google.android.gm");
        // A single entry is stored as the bare package name, with no separator.
        assertEquals("com.google.android.gm", store.getString("app_package_key"));
        store.removeItem("app_package_key", "com.google.android.gm");
        // Removing the only entry leaves an empty list.
        assertEquals(Collections.emptyList(), storedLocked());

        // The entries are chosen so one name is a prefix of another and a suffix of a third, so
        // removal must match whole entries, not substrings.
        for (String p : List.of("a.b", "com.google.android.gm", "com.google.android.gms", "x.com.google.android.gm")) {
            store.appendToList("app_package_key", p);
        }
        // Entries are joined in append order, with a separator character between them.
        assertEquals("a.b‼com.google.android.gm‼com.google.android.gms‼x.com.google.android.gm", store.getString("app_package_key"));
        // Unlocking Gmail leaves the others locked, exactly as the lock service reads them.
        store.removeItem("app_package_key", "com.google.android.gm");
        assertEquals(List.of("a.b", "com.google.android.gms", "x.com.google.android.gm"), storedLocked());
        store.removeItem("app_package_key", "a.b");
        store.removeItem("app_package_key", "x.com.google.android.gm");
        // Each removal takes exactly one whole entry, whatever its position.
        assertEquals(List.of("com.google.android.gms"), storedLocked());
    }
}
