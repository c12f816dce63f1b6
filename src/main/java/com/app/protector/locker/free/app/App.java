/*
 * Sets up process-wide state once, when the application process starts. It stores the app's own
 * package name in DeviceInfo, and whether the device maker is Xiaomi/Redmi, Oppo or Vivo. It then
 * creates the settings singleton, reloads AppSets, creates the fingerprint helper and builds the
 * shared AppContainer kept in a static field.
 */
package com.app.protector.locker.free.app;

import android.app.Application;
import android.os.Build;

import com.app.protector.locker.free.data.preference.AppSettingsStore;
import app.locker.DeviceInfo;

import container.AppContainer;

import app.locker.AppSets;
import app.locker.FingerprintAuthHelper;

public class App extends Application {


    public static AppContainer appContainer;

    @Override
    public final void onCreate() {
        super.onCreate();

        DeviceInfo.ownPackageName = getApplicationContext().getPackageName();
        // The maker checks ignore case, so "Xiaomi", "XIAOMI" and "Redmi" all set isXiaomi.
        DeviceInfo.isXiaomi = Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("redmi");
        DeviceInfo.isOppo = Build.MANUFACTURER.equalsIgnoreCase("oppo");
        DeviceInfo.isVivo = Build.MANUFACTURER.equalsIgnoreCase("vivo");


        AppSettingsStore.getInstance(this.getApplicationContext());

        AppSets.reload(this.getApplicationContext());
        FingerprintAuthHelper.getInstance(getApplicationContext());
        appContainer = new AppContainer(this);

    }


}
