/*
 * Client-side Binder proxy for the measurement service. Each method writes its arguments into a
 * Parcel from obtainParcel in a fixed order, then sends it with a transaction code. Calls without
 * a result use sendTransaction. Calls with a result use sendTransactionForReply, read a typed
 * value or list from the reply, and recycle the reply before returning. Argument order and codes
 * must match what the service side reads, or the remote end decodes the wrong fields.
 */
package measurement.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.H_2;

import ipc.RemoteProxyBase;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends RemoteProxyBase implements MeasurementServiceInterface
{
    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor must match the one the remote service checks for this interface; the
        // trailing 2 is passed to RemoteProxyBase as given.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 2);
    }

    @Override
    public final void resetAnalyticsData(final RequestMetadata requestMetadata) throws RemoteException {
        final Parcel data = this.obtainParcel();
        H_2.c(data, requestMetadata);
        this.sendTransaction(data, 4);
    }

    @Override
    public final void getSessionId(final RequestMetadata requestMetadata) throws RemoteException {
        final Parcel data = this.obtainParcel();
        H_2.c(data, requestMetadata);
        this.sendTransaction(data, 18);
    }

    @Override
    public final void logEvent(EventParcel eventParcel, RequestMetadata requestMetadata) throws RemoteException {
        Parcel data = obtainParcel();
        // The event is written before the metadata; the same object-then-metadata layout is used
        // by setConditionalProperty and setUserProperty.
        H_2.c(data, eventParcel);
        H_2.c(data, requestMetadata);
        sendTransaction(data, 1);
    }

    @Override
    public final void getAppInstanceId(final RequestMetadata requestMetadata) throws RemoteException {
        final Parcel data = this.obtainParcel();
        H_2.c(data, requestMetadata);
        this.sendTransaction(data, 25);
    }

    @Override
    public final List getUserProperties(final String origin, final String prefix, final boolean includeAll, final RequestMetadata requestMetadata) {
        final Parcel data = this.obtainParcel();
        data.writeString(origin);
        data.writeString(prefix);
        final ClassLoader classLoader = H_2.a;
        // The boolean travels as an int: 1 for true, 0 for false.
        data.writeInt(includeAll ? 1 : 0);
        H_2.c(data, requestMetadata);
        final Parcel reply = this.sendTransactionForReply(data, 14);
        // The list is rebuilt through UserProperty.CREATOR before the reply is recycled; reading
        // the reply after recycle would be invalid.
        final ArrayList typedArrayList = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return (List)typedArrayList;
    }

    @Override
    public final byte[] getEventBytes(final EventParcel eventParcel, final String packageName) {
        final Parcel data = this.obtainParcel();
        H_2.c(data, eventParcel);
        // The package name follows the event, so the service reads the event first.
        data.writeString(packageName);
        final Parcel reply = this.sendTransactionForReply(data, 9);
        final byte[] byteArray = reply.createByteArray();
        reply.recycle();
        return byteArray;
    }

    @Override
    public final void recordEventTimestamp(final long timestamp, final String name, final String origin, final String packageName) throws RemoteException {
        final Parcel data = this.obtainParcel();
        // The write order is timestamp, name, origin, packageName, the same as the method
        // signature.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(packageName);
        this.sendTransaction(data, 10);
    }

    @Override
    public final List getConditionalPropertiesById(final String packageName, final String origin, final String prefix) {
        final Parcel data = this.obtainParcel();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(prefix);
        final Parcel reply = this.sendTransactionForReply(data, 17);
        final ArrayList typedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return (List)typedArrayList;
    }

    @Override
    public final AppInstanceInfo getAppInstanceInfo(final RequestMetadata requestMetadata) {
        final Parcel data = this.obtainParcel();
        H_2.c(data, requestMetadata);
        final Parcel reply = this.sendTransactionForReply(data, 21);
        // The single result object is built with AppInstanceInfo.CREATOR, and the reply is then
        // recycled.
        final AppInstanceInfo appInstanceInfo = (AppInstanceInfo)H_2.a(reply, AppInstanceInfo.CREATOR);
        reply.recycle();
        return appInstanceInfo;
    }

    @Override
    public final List queryEvents(final Bundle bundle, final RequestMetadata requestMetadata) {
        final Parcel data = this.obtainParcel();
        // The metadata precedes the bundle here, the reverse of setDefaultEventParameters, which
        // writes the bundle first.
        H_2.c(data, requestMetadata);
        H_2.c(data, bundle);
        final Parcel reply = this.sendTransactionForReply(data, 24);
        final ArrayList typedArrayList = reply.createTypedArrayList(BundledEvent.CREATOR);
        reply.recycle();
        return (List)typedArrayList;
    }

    @Override
    public final void setConditionalProperty(ConditionalProperty conditionalProperty, RequestMetadata requestMetadata) throws RemoteException {
        Parcel data = obtainParcel();
        H_2.c(data, conditionalProperty);
        H_2.c(data, requestMetadata);
        sendTransaction(data, 12);
    }

    @Override
    public final void resetSession(final RequestMetadata requestMetadata) throws RemoteException {
        final Parcel data = this.obtainParcel();
        H_2.c(data, requestMetadata);
        this.sendTransaction(data, 20);
    }

    @Override
    public final String getGmpAppId(final RequestMetadata requestMetadata) {
        final Parcel data = this.obtainParcel();
        H_2.c(data, requestMetadata);
        final Parcel reply = this.sendTransactionForReply(data, 11);
        // The reply carries one string, which is read before recycling.
        final String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override
    public final void setMeasurementEnabled(final RequestMetadata requestMetadata) throws RemoteException {
        final Parcel data = this.obtainParcel();
        // Only the metadata is sent; the request carries no separate enabled value.
        H_2.c(data, requestMetadata);
        this.sendTransaction(data, 6);
    }

    @Override
    public final void initializeMeasurement(final RequestMetadata requestMetadata) throws RemoteException {
        final Parcel data = this.obtainParcel();
        H_2.c(data, requestMetadata);
        this.sendTransaction(data, 26);
    }

    @Override
    public final void setUserProperty(final UserProperty userProperty, final RequestMetadata requestMetadata) throws RemoteException {
        final Parcel data = this.obtainParcel();
        H_2.c(data, userProperty);
        H_2.c(data, requestMetadata);
        this.sendTransaction(data, 2);
    }

    @Override
    public final List getConditionalPropertiesForApp(final String origin, final String prefix, final RequestMetadata requestMetadata) {
        final Parcel data = this.obtainParcel();
        // The two strings come before the metadata here, while the query uses the same
        // ConditionalProperty reply format as getConditionalPropertiesById.
        data.writeString(origin);
        data.writeString(prefix);
        H_2.c(data, requestMetadata);
        final Parcel reply = this.sendTransactionForReply(data, 16);
        final ArrayList typedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return (List)typedArrayList;
    }

    @Override
    public final List getUserPropertiesFiltered(final String packageName, final String origin, final String prefix, final boolean includeAll) {
        // A package name replaces RequestMetadata at the front, and the boolean moves to the end;
        // the reply format matches getUserProperties.
        final Parcel data = this.obtainParcel();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(prefix);
        final ClassLoader classLoader = H_2.a;
        data.writeInt(includeAll ? 1 : 0);
        final Parcel reply = this.sendTransactionForReply(data, 15);
        final ArrayList typedArrayList = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return (List)typedArrayList;
    }

    @Override
    public final void setDefaultEventParameters(final Bundle bundle, final RequestMetadata requestMetadata) throws RemoteException {
        final Parcel data = this.obtainParcel();
        // The bundle is written first, then the metadata.
        H_2.c(data, bundle);
        H_2.c(data, requestMetadata);
        this.sendTransaction(data, 19);
    }
}
