// Stand-in for the GMS measurement context (the services a helper reaches).
package measurement.internal;

public class MeasurementContext {
    public CoreComponent coreComponent;
    public AppMeasurementImpl appMeasurement;
    public ConfigService configService;
    public SessionService sessionService;
    public final MeasurementConfig config = new MeasurementConfig();

    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Only a null check; the SDK also rejects uninitialized components.
     */
    public static void checkInitialized(Object component) {
        checkCreated(component);
    }
}
