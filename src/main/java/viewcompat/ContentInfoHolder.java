package viewcompat;

import wrappers.TaggedWrapper;

// Holds the wrapped platform ContentInfo (ContentInfoCompat).
public final class ContentInfoHolder {
    /**
     * Kind 0 when built from a platform ContentInfo.
     */
    public final TaggedWrapper compat;

    public ContentInfoHolder(TaggedWrapper compat) {
        this.compat = compat;
    }
}
