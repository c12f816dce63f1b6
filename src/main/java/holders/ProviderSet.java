package holders;

// The seven providers TaggedDelegate.createTuple builds an upload task from.
public final class ProviderSet {
    /**
     * All seven fields start null until they are assigned.
     */
    public Object primary;
    public Object parcel;
    public Object scheduler;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object guard;
}
