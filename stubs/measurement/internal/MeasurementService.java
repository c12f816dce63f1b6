// Stand-in for the GMS measurement service (logger, config and worker).
package measurement.internal;

public class MeasurementService {
    public final AppLogger logger = new AppLogger();
    public final MeasurementConfig config = new MeasurementConfig();
    public final TaskScheduler scheduler = new TaskScheduler();

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
