/*
 * Holds shared package sets in static volatile fields. reload swaps each set for a new empty
 * TreeSet and then starts an AppSetsInitializationTask on AsyncTask's executor. The fields are
 * replaced rather than cleared, so a reader still holding an old reference keeps the old contents.
 */
package app.locker;

import tasks.AppSetsInitializationTask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.TreeSet;

public abstract class AppSets
{
  public static String settingsPackage = "com.android.settings";
  public static final String playStorePackage = "com.android.vending";
  public static volatile TreeSet userApps = new TreeSet<>();
  public static volatile TreeSet systemApps = new TreeSet<>();
  public static volatile TreeSet allApps = new TreeSet<>();
  public static volatile TreeSet protectedPackages = new TreeSet<>();

  public static void reload(Context context)
  {
    userApps = new TreeSet<>();
    systemApps = new TreeSet<>();
    allApps = new TreeSet<>();
    protectedPackages = new TreeSet<>();
    AsyncTask.execute(new AppSetsInitializationTask(context));
  }
}
