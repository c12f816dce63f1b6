// Stand-in for the GMS measurement flags read by the app receiver.
package measurement.internal;

public final class MeasurementFlags {
    public static final FlagCache TRIGGER_NOTIFICATIONS = new FlagCache("measurement.trigger_notifications", Boolean.FALSE, null);
}
