/*
 * Runnable that shows a toast from a string resource id, long when longDuration is true and short
 * otherwise; AppUtils posts it to the main looper.
 */
package app.locker;

import android.content.Context;
import android.widget.Toast;

public final class ResourceToast implements Runnable
{
  public final Context context;
  public final int messageId;
  public final boolean longDuration;

  public ResourceToast(Context context, int messageId, boolean longDuration)
  {
    this.context = context;
    this.messageId = messageId;
    this.longDuration = longDuration;
  }

  @Override
  public final void run()
  {
    Toast.makeText(context, messageId, longDuration ? 1 : 0).show();
  }
}
