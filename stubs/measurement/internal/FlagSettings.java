// Stand-in for the GMS measurement flag settings; never set here, so flags keep their defaults.
package measurement.internal;

public final class FlagSettings {
    public static FlagSettings instance;
}
