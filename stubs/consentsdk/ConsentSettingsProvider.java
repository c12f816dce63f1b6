// Stand-in for the UMP consent SDK provider of the consent information.
package consentsdk;

public final class ConsentSettingsProvider {
    public final ConsentSettings settings;

    public ConsentSettingsProvider(ConsentManager manager) {
        this.settings = new ConsentSettings(manager);
    }

    public Object get() {
        return this.settings;
    }
}
