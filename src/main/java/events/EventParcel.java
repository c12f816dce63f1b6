package events;

// Argument type of the merged abstract BitmapLoader.applyTransform.
public final class EventParcel {
}
