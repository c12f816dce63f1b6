// Stand-in for the GMS measurement config: every flag is off.
package measurement.internal;

public class MeasurementConfig {
    public boolean isEnabled(String appId, Object flag) {
        return false;
    }
}
