package com.app.protector.locker.free.app;

import android.app.Application;
import android.os.Build;

import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.bumptech.glide.f_2;

import container.AppContainer;

import app.locker.AppSets;
import app.locker.FingerprintAuthHelper;

public class App extends Application {


    public static AppContainer appContainer;

    @Override
    public final void onCreate() {
        super.onCreate();

        f_2.a = getApplicationContext().getPackageName();
        f_2.b = Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("redmi");
        f_2.c = Build.MANUFACTURER.equalsIgnoreCase("oppo");
        f_2.d = Build.MANUFACTURER.equalsIgnoreCase("vivo");


        AppSettingsStore.getInstance(this.getApplicationContext());

        AppSets.reload(this.getApplicationContext());
        FingerprintAuthHelper.getInstance(getApplicationContext());
        appContainer = new AppContainer(this);

    }


}
