package target;

import options.Option;

// CameraX TargetConfig options: the target class and the target name.
public final class TargetOptions {
    /**
     * Ids are what KEY_ORDER sorts on, so the two must stay distinct.
     */
    public static final Option TARGET_CLASS_OPTION = new Option("camerax.core.target.class", Class.class, null);
    public static final Option TARGET_NAME_OPTION = new Option("camerax.core.target.name", String.class, null);
}
