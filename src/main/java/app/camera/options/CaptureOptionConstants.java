/*
 * Holds a default option priority of 0 and passes a configuration object unchanged to the base
 * component's constructor.
 */
package app.camera.options;

import base.BaseComponent;

public final class CaptureOptionConstants extends BaseComponent {
  public static final int DEFAULT_PRIORITY;

  static {
    DEFAULT_PRIORITY = 0;
    if (Integer.TYPE == null) {
      throw new NullPointerException("Null valueClass");
    } else if (Long.TYPE == null) {
      throw new NullPointerException("Null valueClass");
    }
  }

  public CaptureOptionConstants(Object config) {
    super(config);
  }
}
