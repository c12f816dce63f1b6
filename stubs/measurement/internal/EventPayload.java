// Stand-in for the GMS measurement EventPayload type.
package measurement.internal;

public class EventPayload {
}
