// Stand-in for the mobile ads SDK remote interstitial client.
package w2;

import android.os.RemoteException;

public interface J_2 {
    void Z1(s_2 callback) throws RemoteException;
}
