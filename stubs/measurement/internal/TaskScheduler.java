// Stand-in for the GMS measurement worker: queued tasks are dropped.
package measurement.internal;

import android.util.Log;

public class TaskScheduler {
    public void enqueue(Object task) {
        Log.d("Measurement", "Task dropped: no measurement here");
    }
}
