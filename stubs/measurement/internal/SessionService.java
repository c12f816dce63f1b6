// Stand-in for the GMS measurement SessionService type.
package measurement.internal;

public class SessionService {
}
