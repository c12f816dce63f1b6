// Stand-in for the GMS measurement UserRecord type.
package measurement.internal;

public class UserRecord {
}
