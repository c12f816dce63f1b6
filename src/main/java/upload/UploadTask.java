/*
 * Holds the upload task's seven collaborators in final fields: four Dependency values, the event
 * parcel, the scheduler and the sync guard. Each is stored as passed, without checks.
 */
package upload;

import providers.Dependency;

// The datatransport upload task built by TaggedDelegate.createTuple.
public final class UploadTask {
    public final Dependency primary;
    public final Dependency secondary;
    public final Dependency tertiary;
    public final Dependency quaternary;
    public final EventParcel parcel;
    public final UploadScheduler scheduler;
    public final SyncGuard guard;

    /**
     * The four Dependency arguments share one type, so swapping two of them still compiles.
     */
    public UploadTask(Dependency primary, Dependency secondary, Dependency tertiary, Dependency quaternary,
            EventParcel parcel, UploadScheduler scheduler, SyncGuard guard) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.parcel = parcel;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
