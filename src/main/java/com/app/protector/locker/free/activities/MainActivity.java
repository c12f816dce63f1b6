/*
 * Main screen with three tabs (user apps, system apps, locked apps) in a ViewPager. onCreate sets
 * the theme and language, binds views and listeners, and registers a receiver (code 10) for four
 * update broadcasts. It then starts a consent update. If the pro package is installed, it disables
 * locking and stops there; otherwise it starts the lock service, checks the device-admin state and
 * asks for notification permission. onStart initializes App.appContainer once. onResume loads the
 * banner and ad. Leaving needs two back presses within 2500 ms.
 */
package com.app.protector.locker.free.activities;

import app.ui.AlertDialogBuilder;

import app.network.DispatchingReceiver;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import handlers.ActivityActionListener;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.app.App;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.app.protector.locker.free.utils.MyDeviceAdmin;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import consentsdk.ConsentManager;
import consentsdk.ConsentSettings;

import androidx.appcompat.app.AppCompatActivity;
import base.ConsentListener;
import app.support.DialogParams;

import flow.ConsentCallback;

import errors.ErrorHandler;

import clicks.SearchFocusChangeListener;

import androidx.core.app.ActivityCompat;

import config.RequestConfig;

import consent.ConsentHelper;

import lockutils.AppLockUtils;

import java.util.TreeSet;

import app.listeners.DialogDismissListener;
import app.listeners.MainClickListener;
import app.listeners.OrderedMap;
import app.listeners.PageChangeListener;

import app.locker.AppInfo;
import app.locker.AppSets;
import app.locker.AppUtils;
import app.locker.DialogButtonColorizer;
import app.locker.ExitDialogClickListener;

import app.locker.ui.AppActionClickListener;
import adapters.MainPagerAdapter;

import app.ui.LockedAppsFragment;
import app.ui.MultiEventHandler;
import app.ui.SystemAppsFragment;
import app.ui.UserAppsFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Set to the most recently created instance in onCreate, so other code can reach the live
     * activity statically.
     */
    public static MainActivity instance;

    public final int notificationRequestCode = 556677;
    /**
     * Lets onStart initialize the app container only on the first start of this instance.
     */
    public boolean started = false;
    public ConstraintLayout searchBar;
    public SearchView searchView;
    public MultiEventHandler adManager;
    public ImageView openSettingsButton;
    public ImageView securityButton;
    public ImageView vaultButton;
    public ImageView closeSearchButton;
    public DispatchingReceiver updateReceiver;
    public FloatingActionButton searchButton;
    public UserAppsFragment userAppsFragment;
    public SystemAppsFragment systemAppsFragment;
    public LockedAppsFragment lockedAppsFragment;
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Masks the night bits of the current configuration to learn whether the system is in dark
        // theme.
        int nightModeFlags = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isSystemDarkTheme = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        boolean isAppDarkMode = AppSettingsStore.getInstance(this).getBoolean("dark_mode", false);

        // "auto_mode" defaults to true. On API 29 and later the system theme wins and is copied
        // into "dark_mode": system dark with stored false stores true and applies the theme. With
        // auto off, or on older releases, the stored flag alone decides.
        if (AppSettingsStore.getInstance(this).getBoolean("auto_mode", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isSystemDarkTheme != isAppDarkMode) {
                AppSettingsStore.getInstance(this).putBoolean("dark_mode", isSystemDarkTheme);
            }
            if (isSystemDarkTheme) {
                this.setTheme(2131820840);
            }
        } else if (isAppDarkMode) {
            this.setTheme(2131820840);
        }

        AppUtils.applyLanguage(this);
        this.setContentView(2131492897);

        instance = this;
        this.updateReceiver = new DispatchingReceiver(this, 10);

        this.viewPager = this.findViewById(R.id.view_pager);

        // The tab order is defined by the orderedMap insertion below.
        this.userAppsFragment = new UserAppsFragment();
        this.systemAppsFragment = new SystemAppsFragment();
        this.lockedAppsFragment = new LockedAppsFragment();

        // Field names do not match the view ids they bind, for example openSettingsButton is the
        // locked_apps_button view. MainClickListener codes 0 to 4 follow this order.
        this.openSettingsButton = this.findViewById(R.id.locked_apps_button);
        this.securityButton = this.findViewById(R.id.user_apps_button);
        this.vaultButton = this.findViewById(R.id.system_apps_button);
        this.searchBar = this.findViewById(R.id.root_layout);
        this.searchButton = this.findViewById(R.id.add_button);
        this.searchView = this.findViewById(R.id.search_view);
        this.closeSearchButton = this.findViewById(R.id.settings_button);

        // search_src_text is the inner EditText of the AppCompat SearchView; it is recoloured
        // directly because SearchView offers no text colour setter.
        final EditText editText = this.searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(this.getResources().getColor(2131100478));
        editText.setHintTextColor(this.getResources().getColor(2131099711));

        // One receiver covers all four update actions; DispatchingReceiver with code 10 decides
        // which fragment to refresh.
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_locked_apps_fragment");
        filter.addAction("update_user_apps_fragment");
        filter.addAction("update_system_apps_fragment");
        filter.addAction("update_apps_in_all_fragment");
        // From API 33 the exported state must be stated when registering for non-system
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, this.updateReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
        } else {
            registerReceiver(this.updateReceiver, filter);
        }

        this.adManager = new MultiEventHandler(this);

        this.openSettingsButton.setOnClickListener(new MainClickListener(this, 0));
        this.securityButton.setOnClickListener(new MainClickListener(this, 1));
        this.vaultButton.setOnClickListener(new MainClickListener(this, 2));
        this.searchButton.setOnClickListener(new MainClickListener(this, 3));
        this.closeSearchButton.setOnClickListener(new MainClickListener(this, 4));

        this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusChangeListener(this, 2));
        this.searchView.setOnQueryTextListener(new ActivityActionListener(this, 21));

        // Insertion order sets the tab order: user, system, then locked apps.
        final OrderedMap orderedMap = new OrderedMap();
        orderedMap.put(this.getResources().getString(2131755359), this.userAppsFragment);
        orderedMap.put(this.getResources().getString(2131755360), this.systemAppsFragment);
        orderedMap.put(this.getResources().getString(2131755361), this.lockedAppsFragment);

        final MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager(), orderedMap);
        this.viewPager.setAdapter(mainPagerAdapter);
        // A limit of 2 keeps both other pages alive beside the current one, so none of the three
        // fragments is destroyed while paging.
        this.viewPager.setOffscreenPageLimit(2);

        final TabLayout tabLayout = this.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(this.viewPager);

        // Converts 4 dp to pixels, truncating: density 2.0 gives 8 px, density 1.33 gives 5.32,
        // which becomes 5.
        final int indicatorHeight = (int)(this.getResources().getDisplayMetrics().density * 4.0f);
        tabLayout.setSelectedTabIndicatorHeight(indicatorHeight);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // Builds a request with tagForUnderAge false and marks the shared settings as requested.
        // The update task is queued on the manager's executor. If ads can already be requested,
        // consent is asked for at once.
        ConsentHelper consentHelper = new ConsentHelper();
        ConsentListener listener = new ConsentListener(this, 8);
        RequestConfig baseConfig = new RequestConfig(0);
        baseConfig.tagForUnderAge = false;
        RequestConfig request = new RequestConfig(baseConfig);
        ConsentSettings settings = (ConsentSettings) ConsentManager.getInstance(this).settingsProvider.get();
        consentHelper.settings = settings;
        ConsentCallback callback = new ConsentCallback(consentHelper, this, listener, 4);
        ErrorHandler errorHandler = new ErrorHandler(5);
        // The requested flag is written while holding settings.lock.
        synchronized (settings.lock) {
            settings.requested = true;
        }
        ConsentManager manager = settings.manager;
        Qe updateTask = new Qe(manager, this, request, callback, errorHandler, 3, false);
        manager.executor.execute(updateTask);
        if (consentHelper.settings.canRequestAds()) {
            ConsentHelper.requestConsent(this, listener);
        }

        // The free edition turns its locking off while the pro edition is installed
        for (final AppInfo appInfo : (TreeSet<AppInfo>) AppSets.allApps) {
            if (appInfo.packageName.equals("com.app.protector.locker.pro")) {
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
                DialogParams params = dialogBuilder.params;
                params.title = params.context.getText(2131755045);
                params.message = params.context.getText(2131755295);
                dialogBuilder.setNegativeButton(2131755282, null);
                dialogBuilder.show();

                AppSettingsStore.getInstance(this).putBoolean("enable_app_lock_option", false);

                if (AppLockUtils.isLockServiceRunning(this)) {
                    this.sendBroadcast(new Intent("stop_service_free"));
                }
                
                return;
            }
        }

        // Defaults to true, so the lock service starts unless the option was turned off.
        if (AppSettingsStore.getInstance(this).getBoolean("enable_app_lock_option", true)) {
            AppLockUtils.startLockService(this);
            AppLockUtils.checkPermissions(this);
        }

        // If uninstall prevention is on but device admin is no longer active, the setting is
        // cleared and the user is told. The message gets a quoted string resource in its first
        // format slot.
        if (AppSettingsStore.getInstance(this).getBoolean("prevent_apps_uninstallation", false)) {
            DevicePolicyManager policyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
            if (!policyManager.isAdminActive(new ComponentName(this, MyDeviceAdmin.class))) {
                AppSettingsStore.getInstance(this).putBoolean("prevent_apps_uninstallation", false);

                String message = String.format(getString(2131755036),
                        "\"" + getString(2131755344) + "\"");

                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
                DialogParams params = dialogBuilder.params;
                params.title = null;
                params.message = message;
                dialogBuilder.setNegativeButton(2131755282, null);
                params.iconId = 2131231029;
                dialogBuilder.show();
            }
        }

        // Only on API 33 and later, and only while "should_check_notification_permission" stays
        // true (its default).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && AppSettingsStore.getInstance(this).getBoolean("should_check_notification_permission", true)) {
            boolean hasNotificationPermission = ActivityCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
            if (!hasNotificationPermission) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"},
                        notificationRequestCode);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!this.started) {
            this.started = true;
            // Runs once per instance; later restarts from the background skip it.
            App.appContainer.initialize();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MultiEventHandler multiEventHandler = this.adManager;
        if (multiEventHandler != null) {
            // The null check covers an onResume that runs without onCreate having set adManager.
            multiEventHandler.loadBanner(findViewById(2131296328));
            this.adManager.showAd();
        }
    }

    @Override
    public final void onBackPressed() {
        // A press more than 2500 ms after the previous one only shows a toast. A press within 2500
        // ms shows the rating dialog, or finishes if "should_show_dialog" is false. Example:
        // presses at 1000 and 3000 ms give 3500 > 3000, so the second press takes the exit path.
        if (AppUtils.lastEventTime + 2500 > System.currentTimeMillis()) {
            if (AppSettingsStore.getInstance(this).getBoolean("should_show_dialog", true)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getResources().getString(2131755303));
                builder.setMessage(this.getResources().getString(2131755302));
                builder.setIcon(2131231013);
                // Not cancelable, so the dialog can only be left through one of its buttons.
                builder.setCancelable(false);

                final View ratingView = this.getLayoutInflater().inflate(2131493000, null);
                builder.setView(ratingView);

                final AppCompatRatingBar appCompatRatingBar = ratingView.findViewById(R.id.ratingBar);
                builder.setPositiveButton(this.getResources().getString(2131755375), new DialogDismissListener(3));
                builder.setNegativeButton(this.getResources().getString(2131755269), new ExitDialogClickListener(this, 0));
                builder.setNeutralButton(this.getResources().getString(2131755301), new ExitDialogClickListener(this, 1));

                final AlertDialog alertDialog = builder.create();
                alertDialog.setOnShowListener(new DialogButtonColorizer(alertDialog, this));
                alertDialog.show();
                // getButton returns a button only after show. Setting its listener directly
                // replaces the dialog's handler, so the dialog no longer dismisses by itself.
                // AppActionClickListener gets the rating bar and the dialog to handle that.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new AppActionClickListener(this, appCompatRatingBar, alertDialog, 2));
            }
            else {
                this.finish();
            }
        }
        else {
            AppUtils.showToast(this.getApplicationContext(), 2131755362, false);
        }
        // Updated on every press, so each press restarts the 2500 ms window.
        AppUtils.lastEventTime = System.currentTimeMillis();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that is not registered; that exception is
        // swallowed here.
        try {
            this.unregisterReceiver(this.updateReceiver);
        } catch (Exception e) {
        }
    }
}
