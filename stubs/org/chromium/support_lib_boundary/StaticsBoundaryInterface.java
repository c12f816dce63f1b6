// Stand-in for the androidx.webkit support-library boundary interface StaticsBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
