// Stand-in for the GMS measurement marker of task owners.
package measurement.internal;

public interface ChoiceListener {
}
