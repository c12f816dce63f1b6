package chips;

// Marker for the chip-group role of TaggedDelegate.
public interface ChipGroupRef {
}
