package listeners;

import java.io.Serializable;

// Receives profile installer results and diagnostics.
public interface ResultCallback {
    /**
     * data is Serializable, so any detail can travel with the result code.
     */
    void reportInstallResult(int code, Serializable data);

    void logCompressedProfile();
}
