package upload;

// A dependency of the datatransport upload task.
public interface EventParcel {
}
