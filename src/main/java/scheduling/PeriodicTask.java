package scheduling;

// Library receiver owner woken by a broadcast.
public interface PeriodicTask {
    /**
     * Called for each broadcast the owning receiver gets.
     */
    void onBroadcast();
}
