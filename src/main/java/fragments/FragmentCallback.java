package fragments;

// Marker for the fragment-lifecycle role of TaggedDelegate.
public interface FragmentCallback {
}
