package tasks;

// A result passed to TaggedDelegate.submitCallback.
public final class ResultEntry {
}
