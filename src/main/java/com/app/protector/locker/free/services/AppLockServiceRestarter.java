/*
 * Scheduled job that brings the lock service back. When the enable_app_lock_option setting is
 * true, or unset since it defaults to true, it starts the lock service and schedules the next
 * restart. Returning false tells the scheduler the work is already finished.
 */
package com.app.protector.locker.free.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import lockutils.AppLockUtils;

public class AppLockServiceRestarter extends JobService {
    @Override
    public final boolean onStartJob(final JobParameters jobParameters) {
        final AppSettingsStore appSettingsStore = AppSettingsStore.getInstance(this);
        final boolean isAppLockEnabled = appSettingsStore.getBoolean("enable_app_lock_option", true);

        if (isAppLockEnabled) {
            AppLockUtils.startLockService(this);
            AppLockUtils.scheduleRestart(this, null);
        }

        return false;
    }

    @Override
    public final boolean onStopJob(final JobParameters params) {
        // True asks the scheduler to reschedule the job if it is stopped early.
        return true;
    }
}
