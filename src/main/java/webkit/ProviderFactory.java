/*
 * Supplies the WebView support-library boundary objects: one statics object, a provider for a
 * given WebView, and the supported feature names as strings.
 */
package webkit;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

// Gives the WebView support-library provider objects.
public interface ProviderFactory {
    StaticsBoundaryInterface getStatics();

    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] fetchSupportedFeatures();
}
