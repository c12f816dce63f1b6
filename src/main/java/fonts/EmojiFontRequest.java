/*
 * Holds a font provider's authority and package, the query that names the font, and the
 * certificates expected of that provider, all fixed at construction.
 */
package fonts;

import java.util.List;

// androidx.core.provider.FontRequest for the emoji font.
public final class EmojiFontRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    /**
     * This is a raw List, so its element type is not fixed here and readers must cast the entries.
     */
    public final List certificates;

    public EmojiFontRequest(String providerAuthority, String providerPackage, String query, List certificates) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
    }
}
