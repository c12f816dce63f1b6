// Stand-in for the GMS measurement config service: events are not processed.
package measurement.internal;

public class ConfigService implements ChoiceListener {
    public void processEvents(EventPayload first, EventPayload second, long timeMillis, boolean flag, Object extra) {
    }
}
