// Stand-in for the androidx.webkit support-library boundary interface WebMessagePortBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
