/*
 * Declares the calls that can be made to the remote measurement service through Android's
 * IInterface. MeasurementServiceProxy implements it by packing arguments into Parcels and sending
 * Binder transactions. Only the calls without a result declare RemoteException.
 */
package measurement.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface
{
    /**
     * The raw List holds ConditionalProperty objects in the proxy, looked up by package name
     * rather than RequestMetadata.
     */
    public List getConditionalPropertiesById(final String packageName, final String origin, final String prefix);

    public AppInstanceInfo getAppInstanceInfo(final RequestMetadata requestMetadata);

    /**
     * Returns the reply's byte array as read by the proxy, without further decoding.
     */
    byte[] getEventBytes(final EventParcel eventParcel, final String packageName);

    void resetAnalyticsData(final RequestMetadata requestMetadata) throws RemoteException;

    void recordEventTimestamp(final long timestamp, final String name, final String origin, final String packageName) throws RemoteException;

    List getConditionalPropertiesForApp(final String origin, final String prefix, final RequestMetadata requestMetadata);

    /**
     * The proxy fills this list with UserProperty objects; includeAll is sent as an int flag.
     */
    List getUserProperties(String origin, String prefix, boolean includeAll, RequestMetadata requestMetadata);

    void setUserProperty(UserProperty userProperty, RequestMetadata requestMetadata) throws RemoteException;

    /**
     * Returns nothing; the proxy sends the request without reading a reply, as it also does for
     * getAppInstanceId.
     */
    void getSessionId(final RequestMetadata requestMetadata) throws RemoteException;

    void setDefaultEventParameters(final Bundle bundle, final RequestMetadata requestMetadata) throws RemoteException;

    void setConditionalProperty(final ConditionalProperty conditionalProperty, final RequestMetadata requestMetadata) throws RemoteException;

    List getUserPropertiesFiltered(String packageName, String origin, String prefix, boolean includeAll);

    String getGmpAppId(final RequestMetadata requestMetadata);

    void initializeMeasurement(final RequestMetadata requestMetadata) throws RemoteException;

    void getAppInstanceId(final RequestMetadata requestMetadata) throws RemoteException;

    void setMeasurementEnabled(final RequestMetadata requestMetadata) throws RemoteException;

    void resetSession(final RequestMetadata requestMetadata) throws RemoteException;

    void logEvent(final EventParcel eventParcel, final RequestMetadata requestMetadata) throws RemoteException;

    /**
     * The proxy fills this list with BundledEvent objects.
     */
    List queryEvents(final Bundle bundle, final RequestMetadata requestMetadata);
}
