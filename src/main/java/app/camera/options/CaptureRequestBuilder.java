/*
 * Collects camera capture-request settings in a mutable option bundle and wraps them as a
 * CaptureOptionConstants. The constructor prepares the bundle, and for mode 1 it also fills in
 * target defaults. setOption adds settings keyed by the request key's name, and build hands the
 * accumulated options on.
 */
package app.camera.options;

import android.hardware.camera2.CaptureRequest;

import java.util.TreeMap;
import java.util.UUID;

import interop.CaptureTarget;

import options.MutableOptions;
import options.Option;
import options.Options;

import target.TargetOptions;

public final class CaptureRequestBuilder {
  public final MutableOptions options;

  /**
   * Mode 1 fills in CaptureTarget defaults; any other mode yields an empty bundle.
   */
  public CaptureRequestBuilder(int mode) {
    switch (mode) {
      case 1:
        {
          this.options = new MutableOptions(new TreeMap(Options.KEY_ORDER));
          Option targetOption = TargetOptions.TARGET_CLASS_OPTION;
          Class<?> targetClass = null;
          try {
            targetClass = (Class<?>) this.options.retrieve(targetOption);
          } catch (IllegalArgumentException e) {
            // Ignore
          }
          // The bundle was just created, so a target class here can only come from retrieve; a
          // class other than CaptureTarget is rejected.
          if (targetClass != null && !targetClass.equals(CaptureTarget.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this
                + ": "
                + targetClass);
          } else {
            Option targetClassOption =
                TargetOptions.TARGET_CLASS_OPTION;
            MutableOptions bundle = this.options;
            bundle.insert(targetClassOption, CaptureTarget.class);
          }

          Option idOption = TargetOptions.TARGET_NAME_OPTION;
          Object idValue = null;
          try {
            idValue = this.options.retrieve(idOption);
          } catch (IllegalArgumentException ignored) {
          }

          // With no name set, a unique one is generated, such as the canonical name of
          // CaptureTarget, a hyphen, then a random UUID.
          if (idValue == null) {
            String defaultId = CaptureTarget.class.getCanonicalName() + "-" + UUID.randomUUID();
            MutableOptions bundle = this.options;
            bundle.insert(TargetOptions.TARGET_NAME_OPTION, defaultId);
          }
          return;
        }
      default:
        this.options = new MutableOptions(new TreeMap(Options.KEY_ORDER));
        return;
    }
  }

  /**
   * Passes Options.from of the current bundle as the configuration of the new instance.
   */
  public CaptureOptionConstants build() {
    return new CaptureOptionConstants(Options.from(this.options));
  }

  public void setOption(CaptureRequest.Key key, Object value) {
    int priority = CaptureOptionConstants.DEFAULT_PRIORITY;
    // The option id is "camera2.captureRequest.option." plus the key name, and the key itself is
    // stored with it.
    Option option = new Option("camera2.captureRequest.option." + key.getName(), Object.class, key);
    this.options.insert(option, value);
  }
}
