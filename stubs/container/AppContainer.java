// Stand-in for the mobile ads SDK start-up holder (app-open ads); there are no ads to start here.
package container;

import android.app.Application;
import android.util.Log;

public final class AppContainer {
    public final Application application;

    public AppContainer(Application application) {
        this.application = application;
    }

    public void initialize() {
        Log.d("Ads", "Ads start-up skipped: no ads here");
    }
}
