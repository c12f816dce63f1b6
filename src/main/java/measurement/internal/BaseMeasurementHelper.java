/*
 * Gives measurement helpers checked access to services stored on the shared MeasurementContext.
 * Each getter casts the inherited context, reads one field, and passes it through
 * MeasurementContext.checkInitialized before returning it. cleanUp instead passes the core
 * component through checkCreated and then delegates the cleanup to it.
 */
package measurement.internal;

import base.BaseComponent;

public abstract class BaseMeasurementHelper extends BaseComponent
{
    @Override
    public final void cleanUp() {
        CoreComponent coreComponent = ((MeasurementContext) context).coreComponent;
        MeasurementContext.checkCreated(coreComponent);
        coreComponent.cleanUp();
    }

    public final AppMeasurementImpl getEventService() {
        AppMeasurementImpl appMeasurement = ((MeasurementContext) context).appMeasurement;
        MeasurementContext.checkInitialized(appMeasurement);
        return appMeasurement;
    }

    public final ConfigService getConfigService() {
        ConfigService configService = ((MeasurementContext) context).configService;
        MeasurementContext.checkInitialized(configService);
        return configService;
    }

    public final SessionService getSessionService() {
        SessionService sessionService = ((MeasurementContext) context).sessionService;
        MeasurementContext.checkInitialized(sessionService);
        return sessionService;
    }

    /**
     * Every member casts the inherited context to MeasurementContext, so the context passed here
     * must be one.
     */
    public BaseMeasurementHelper(MeasurementContext context) {
        super(context);
    }
}
