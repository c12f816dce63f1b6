// Stand-in for the Firebase app/components registry: hands out the crash reporter.
package components;

import crash.CrashReporter;

public final class ComponentHost {
    public static final ComponentHost instance = new ComponentHost();
    public final CrashReporter crashReporter = new CrashReporter();

    public static ComponentHost getInstance() {
        return instance;
    }

    public Object getComponent(Class type) {
        return type == CrashReporter.class ? this.crashReporter : null;
    }
}
