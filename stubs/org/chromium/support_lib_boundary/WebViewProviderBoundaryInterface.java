// Stand-in for the androidx.webkit support-library boundary interface WebViewProviderBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
