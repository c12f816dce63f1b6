package providers;

// A provided dependency of the datatransport upload task.
public interface Dependency {
}
