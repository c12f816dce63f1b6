/*
 * Runnable with two modes selected by which constructor built it. Kind 0, from AppMeasurementImpl,
 * stores and applies a UserRecord, then reports the change. Kind 1, from ConfigService, forwards
 * two EventPayloads with the time and flag to processEvents. Fields are typed Object and
 * ChoiceListener and are cast back in run, so each cast relies on kind matching the constructor
 * used.
 */
package measurement.internal;

public final class TaskRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final long timeMillis;
    public final boolean flag;
    public final Object secondary;
    public final ChoiceListener owner;

    public TaskRunnable(AppMeasurementImpl owner, UserRecord userRecord, long timeMillis, boolean flag, UserRecord secondary) {
        kind = 0;
        this.target = userRecord;
        this.timeMillis = timeMillis;
        this.flag = flag;
        this.secondary = secondary;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Any kind other than 0 takes this branch; only the ConfigService constructor sets
            // kind to 1, and it passes null as the last argument.
            default:
                ((ConfigService) owner).processEvents((EventPayload) target, (EventPayload) secondary, timeMillis, flag, null);
                return;
            case 0:
                AppMeasurementImpl service = (AppMeasurementImpl) owner;
                UserRecord userRecord = (UserRecord) target;
                service.setUserRecord(userRecord);
                // Passes false as the fourth argument, where ConsentRunnable passes true, and does
                // no session update beforehand.
                AppMeasurementImpl.applyUserRecord((AppMeasurementImpl) owner, (UserRecord) target, timeMillis, false, flag);
                AppMeasurementImpl.onUserRecordChanged(service, userRecord, (UserRecord) secondary);
        }
    }

    public TaskRunnable(ConfigService configService, EventPayload eventPayload, EventPayload eventPayload2, long timeMillis, boolean flag) {
        kind = 1;
        this.target = eventPayload;
        this.secondary = eventPayload2;
        this.timeMillis = timeMillis;
        this.flag = flag;
        this.owner = configService;
    }
}
