/*
 * Runnable that shows a toast with the given text, long when longDuration is true and short
 * otherwise; it must run on a thread with a looper, such as the main thread.
 */
package app.locker;

import android.content.Context;
import android.widget.Toast;

public final class TextToast implements Runnable
{
  public final Context context;
  public final String message;
  public final boolean longDuration;

  public TextToast(Context context, String message, boolean longDuration)
  {
    this.context = context;
    this.message = message;
    this.longDuration = longDuration;
  }

  @Override
  public final void run()
  {
    Toast.makeText(context, message, longDuration ? 1 : 0).show();
  }
}
