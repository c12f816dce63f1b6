// Stand-in for the mobile ads SDK remote video controller.
package adsvideo;

import android.os.RemoteException;

public interface VideoControllerBinder {
    void setVideoLifecycleCallbacks(VideoLifecycleCallbacksWrapper callbacks) throws RemoteException;
}
