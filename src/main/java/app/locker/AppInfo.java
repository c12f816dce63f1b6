/*
 * Value type for an installed app: its name, package and icon. Ordering uses only the app name,
 * while equality and hashing use both name and package. Two entries with the same name but
 * different packages therefore compare as 0 yet are not equal.
 */
package app.locker;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class AppInfo implements Comparable
{
  public String appName;
  public String packageName;
  public Drawable icon;

  public AppInfo()
  {
    this.appName = "";
    this.packageName = "";
  }

  @Override
  public final int compareTo(Object o)
  {
    // A non-AppInfo argument throws ClassCastException.
    AppInfo appInfo = (AppInfo)o;
    return appName.compareTo(appInfo.appName);
  }

  @Override
  public final boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null || AppInfo.class != o.getClass())
      return false;
    AppInfo appInfo = (AppInfo) o;
    if (!appName.equals(appInfo.appName) || !packageName.equals(appInfo.packageName))
      return false;
    return true;
  }

  @Override
  public final int hashCode()
  {
    return Objects.hash(appName, packageName);
  }

  @Override
  public final String toString()
  {
    return "AppInfo{appName='" + appName + "', packageName='" + packageName + "', icon=" + icon + "}";
  }
}
