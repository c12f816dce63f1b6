/*
 * Lets one class stand in for many small callback, factory and reader interfaces. The int kind,
 * fixed by whichever constructor ran, records the role an instance plays, and delegate holds the
 * object that role works on. Each interface method casts delegate to the type it expects and
 * forwards to it or reads from it, so a caller must only use the methods that match the instance's
 * kind. Roles include reading image header bytes from an InputStream, writing EXIF attributes from
 * a camera2 CaptureResult, querying a font content provider, reading sessions settings from
 * application metadata, handling WebView post messages, reporting profile installer results and
 * building ContentInfo objects.
 */
package app.profile.session;

import callbacks.TaggedCallback;

import upload.EventParcel;
import upload.SyncGuard;
import upload.UploadScheduler;
import upload.UploadTask;

import chips.ChipGroupRef;

import loaders.AssetFetcherFactory;
import loaders.DataFetcher;
import loaders.AssetPathFetcher;
import loaders.AssetUriLoader;
import loaders.LoaderRegistry;
import loaders.ModelLoader;
import loaders.ModelLoaderFactory;

import fonts.ProviderQuery;

import sessions.DialogActionListener;
import sessions.SessionEvent;

import recycler.BoundsCallback;
import recycler.LayoutManager;
import recycler.RecyclerLayoutParams;

import imageheader.ByteReader;
import imageheader.EndOfFileException;

import flows.SuspendAction;

import fragments.ContentFragment;
import fragments.FragmentCallback;
import fragments.HostFragment;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;

import viewcompat.ContentBuilder;
import viewcompat.ContentInfoHolder;
import viewcompat.InsetsControllerApi30;

import app.camera.CameraLogger;
import com.google.android.gms.internal.ads.Ay;
import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.Im;
import com.google.android.gms.internal.ads.Kj;
import com.google.android.gms.internal.ads.Wy;
import com.google.android.gms.internal.ads.c0_2;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.ru;
import com.google.android.gms.internal.ads.uE;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.r0_2;

import delivery.EventTransportFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import holders.ProviderSet;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import info.AppInstanceInfo;

import capture.ExifWriter;
import listeners.ResultCallback;
import messaging.Payload;
import messaging.PayloadSink;
import analytics.AnalyticsListener;
import reflect.ObjectConstructor;
import webkit.FeatureSet;
import webkit.ProviderFactory;
import webkit.ReplyProxy;
import crash.AnalyticsConnectorImpl;
import events.EventFilters;
import collect.FixedList;
import com.google.gson.JsonIOException;
import app.callback.Event;
import transport.Encoding;
import transport.Priority;
import transport.TransportEvent;
import transport.TransportFactory;
import compat.ContentInfoApi31;
import camera.CaptureResultWrapper;
import imaging.UnboxedEnums;
import support.Durations;
import exif.ExifBuilder;
import providers.Dependency;
import units.UnitValue;
import kotlin.coroutines.Continuation;
import time.Duration;
import kotlin.time.DurationUnit;
import relay.MessageRelay;
import wrappers.TaggedWrapper;
import boundary.BoundaryReflection;
import tasks.PeerFactory;
import tasks.ResultEntry;

/**
 * Wraps a single object whose role is selected by {@code kind}.
 * Each interface method works on the wrapped object of the matching kind.
 */
public final class TaggedDelegate implements AppInstanceInfo, ExifWriter,
        ChipGroupRef, ModelLoaderFactory, AssetFetcherFactory, Ay,
        ProviderQuery, BoundsCallback, ByteReader, SuspendAction, ObjectConstructor, FragmentCallback,
        WebMessageListenerBoundaryInterface,
        ProviderFactory, ResultCallback, ContentBuilder, PayloadSink, AnalyticsListener {
    /**
     * Set once by the constructor and never changed; toString checks it to decide whether to print
     * the wrapped fragment.
     */
    public final int kind;
    /**
     * Untyped on purpose so one field serves every role; each method casts it to its own expected
     * type, and a delegate of another type makes that cast fail.
     */
    public Object delegate;
    /**
     * Volatile, so a write to this static slot from one thread is seen by reads on other threads;
     * nothing in this class reads or writes it.
     */
    public static volatile TaggedDelegate sharedInstance;

    /**
     * Creates an instance of the given kind without a delegate.
     *
     * @param kind specifies the kind of delegate to wrap.
     */
    public TaggedDelegate(int kind) {
        // The delegate stays null until a caller assigns the public field.
        this.kind = kind;
    }

    /**
     * Constructor with a specific delegate and kind.
     *
     * @param delegate the delegate instance to wrap.
     * @param kind     specifies the kind of delegate to wrap.
     */
    public TaggedDelegate(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    /**
     * Creates a kind 0 instance backed by an empty set.
     */
    public TaggedDelegate() {
        // Kind 0 wraps a HashSet, which getEntries locks on and exposes read-only.
        this.kind = 0;
        this.delegate = new HashSet<>();
    }

    public TaggedDelegate(ClipData data, int flags) {
        // Kind 23 wraps a ContentInfo.Builder that setSource, setUri, setExtras and buildResult
        // all work on.
        this.kind = 23;
        this.delegate = ContentInfoApi31.createBuilder(data, flags);
    }

    public TaggedDelegate(Context context) {
        try {
            this.kind = 12;
            // Flag 128 is PackageManager.GET_META_DATA, which makes ApplicationInfo carry the
            // manifest meta-data Bundle.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // A null meta-data Bundle is replaced by Bundle.EMPTY so the sessions getters can call
            // containsKey without a null check and simply return null.
            this.delegate = metaData == null ? Bundle.EMPTY : metaData;
        } catch (Throwable thrown) {
            // The lookup can throw the checked NameNotFoundException; sneakyThrow rethrows it
            // unchanged without a throws clause on this constructor.
            throw sneakyThrow(thrown);
        }
    }

    public TaggedDelegate(Context context, Uri uri) {
        this.kind = 20;
        // The client may be null when no provider matches the Uri, which is why close and query
        // both check for null first.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TaggedDelegate(View view) {
        this.kind = 25;
        TaggedWrapper controller;
        // From API 30 the wrapper holding the view is the InsetsControllerApi30 subclass; older
        // releases get the plain TaggedWrapper.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 api30 = new InsetsControllerApi30(view, 29);
            controller = api30;
            api30.view = view;
        } else {
            controller = new TaggedWrapper(view, 29);
        }
        this.delegate = controller;
    }

    public TaggedDelegate(WindowInsetsController insetsController) {
        this.kind = 25;
        // No view is given, so only the supplied WindowInsetsController is stored on the API 30
        // wrapper.
        InsetsControllerApi30 api30 = new InsetsControllerApi30(null, 29);
        api30.controller = insetsController;
        this.delegate = api30;
    }

    @Override
    public void maybeLogAppExceptionEvent(Bundle params) {
        // Kind for this method needs an AnalyticsConnectorImpl delegate whose proxy instance is
        // used to post the event.
        AnalyticsConnectorImpl b = (AnalyticsConnectorImpl) this.delegate;
        // If the "clx" origin is blocked, nothing is checked or logged.
        if (!EventFilters.blockedOrigins.contains("clx")) {
            boolean isInList = false;
            // If the "_ae" event is blocked, isInList stays false and the event is dropped.
            if (!EventFilters.blockedEvents.contains("_ae")) {
                // Log only when the bundle carries none of the blocked parameters.
                FixedList keys = EventFilters.blockedParams;
                // The loop has no exit test of its own: a matching key breaks with isInList false,
                // and reaching index == size means no key matched, so isInList becomes true.
                for (int index = 0, size = keys.size(); ; index++) {
                    if (index < size) {
                        if (params.containsKey((String) keys.get(index))) {
                            break;
                        }
                    } else {
                        isInList = true;
                        break;
                    }
                }
            }
            if (isInList) {
                // The "_r" value 1 is added to the caller's Bundle itself before it is handed to
                // r0_2.
                params.putLong("_r", 1L);
                i0_2 a = (i0_2) b.proxy.instance;
                a.f(new r0_2(a, "clx", "_ae", params));
            }
        }
    }

    @Override
    public Object createEmptyEnumSet() {
        // Delegate here is a reflected type such as EnumSet<Color>; its first type argument Color
        // yields EnumSet.noneOf(Color.class).
        Type type = (Type) delegate;
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class) type);
            }
        }
        // A raw EnumSet, a wildcard argument or any type argument that is not a Class ends here
        // with JsonIOException.
        throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.delegate).toString());
    }

    @Override
    public ModelLoader build(LoaderRegistry registry) {
        // Passes this instance as the factory argument so the loader can call back into
        // createDataFetcher.
        return new AssetUriLoader((AssetManager) this.delegate, 0, this);
    }

    public Set getEntries() {
        // Wrapping happens under the set's own monitor, the same lock that writers to the set
        // would hold.
        synchronized ((HashSet) this.delegate) {
            return Collections.unmodifiableSet((HashSet) this.delegate);
        }
    }

    public void publishAppQualityEvent(SessionEvent event) {
        // The delegate is a provider Event whose get() yields the TransportFactory, so the factory
        // is looked up on each publish.
        TransportFactory factory = (TransportFactory) ((Event) this.delegate).get();
        Encoding transform = new Encoding("json");
        // Events are encoded as "json" on the named transport, the listener with tag 0 supplies
        // the transform, and scheduling uses DEFAULT priority with a TaggedCallback of kind 24.
        DialogActionListener transformer = new DialogActionListener(this, 0);
        ((EventTransportFactory) factory).getTransport("FIREBASE_APPQUALITY_SESSION", transform, transformer)
                .schedule(new TransportEvent(event, Priority.DEFAULT), new TaggedCallback(24));
    }

    @Override
    public void setSource(int i11) {
        ContentInfoApi31.applySource((ContentInfo.Builder) this.delegate, i11);
    }

    @Override
    public ContentInfoHolder buildResult() {
        ContentInfo.Builder obj = (ContentInfo.Builder) this.delegate;
        // The built ContentInfo is wrapped twice, first in TaggedWrapper and then in
        // ContentInfoHolder, which is the type callers receive.
        return new ContentInfoHolder(new TaggedWrapper(obj.build()));
    }

    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) delegate;
        // A null client from the Uri constructor makes close a no-op.
        if (client != null) {
            client.release();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient client = (ContentProviderClient) delegate;
        // Without a client there is nothing to query, so callers get a null Cursor.
        if (client == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so strArr2 must hold exactly the value bound
            // to that placeholder.
            return client.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e11) {
            // A RemoteException from the provider process is logged as a warning and turned into a
            // null Cursor rather than rethrown.
            Log.w("FontsProvider", "Unable to query the content provider", e11);
            return null;
        }
    }

    @Override
    public long skipBytes(long n) throws IOException {
        // A negative request skips nothing and reports 0.
        if (n < 0) {
            return 0;
        }
        long j = n;
        // j counts the bytes still to skip; the loop ends at 0 or at end of stream.
        while (j > 0) {
            InputStream stream = (InputStream) this.delegate;
            long skip = stream.skip(j);
            // InputStream.skip may return 0 without being at end of stream, so one byte is read to
            // tell a stall from EOF; with n = 10 and 4 bytes left, skip returns 4, then read
            // returns -1, and the method returns 4.
            if (skip <= 0) {
                if (stream.read() == -1) {
                    break;
                }
                j--;
            } else {
                j -= skip;
            }
        }
        // Returns how many bytes were actually skipped, which is less than n only when the stream
        // ended early.
        return n - j;
    }

    @Override
    public int readFully(int length, byte[] buffer) throws IOException {
        int i = 0;
        int i2 = 0;
        // Reads until length bytes are in buffer or the stream ends; buffer must hold at least
        // length bytes.
        while (i < length) {
            i2 = ((InputStream) this.delegate).read(buffer, i, length - i);
            if (i2 == -1) {
                break;
            }
            i += i2;
        }
        // End of stream is an error only when no byte was read at all; with length 8 and 3 bytes
        // left the method returns 3 without throwing, and a length of 0 returns 0.
        if (i == 0 && i2 == -1) {
            throw new EndOfFileException();
        }
        return i;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: the first byte read is the high byte, so bytes 0x01 then 0x02 give 0x0102,
        // which is 258.
        return (readShort() << 8) | readShort();
    }

    /**
     * Each call consumes one byte and returns it as 0 to 255, throwing EndOfFileException instead
     * of returning -1.
     */
    @Override
    public short readShort() throws IOException {
        int read = ((InputStream) this.delegate).read();
        if (read == -1) {
            throw new EndOfFileException();
        }
        // The int from read() is already unsigned, so the short cast keeps values 0 to 255 intact.
        return (short) read;
    }

    @Override
    public Object getUnit(Continuation continuation) {
        // Completes at once with the Unit value and never suspends, so the continuation is not
        // used.
        return UnitValue.INSTANCE;
    }

    @Override
    public Object createTuple() {
        // Delegate must be a ProviderSet whose fields already hold objects of the cast types; a
        // field of another type throws ClassCastException here.
        ProviderSet holder = (ProviderSet) this.delegate;
        Dependency a = (Dependency) holder.primary;
        EventParcel e10 = (EventParcel) holder.parcel;
        UploadScheduler f = (UploadScheduler) holder.scheduler;
        Dependency b = (Dependency) holder.secondary;
        Dependency c = (Dependency) holder.tertiary;
        Dependency d = (Dependency) holder.quaternary;
        SyncGuard g = (SyncGuard) holder.guard;
        // UploadTask takes the four Dependency values first in primary, secondary, tertiary,
        // quaternary order, followed by the parcel, scheduler and guard.
        return new UploadTask(a, b, c, d, e10, f, g);
    }

    @Override
    public DataFetcher createDataFetcher(AssetManager assets, String path) {
        // Always creates a path fetcher of variant 1, whatever kind this instance has.
        return new AssetPathFetcher(assets, path, 1);
    }

    /**
     * Gives the child's outer right edge: a view at right 200 with a right decor inset of 8 and
     * right margin of 4 yields 212.
     */
    @Override
    public int getRightOffset(View child) {
        ViewGroup.MarginLayoutParams params = (RecyclerLayoutParams) child.getLayoutParams();
        Rect rect = ((RecyclerLayoutParams) child.getLayoutParams()).decorInsets;
        return child.getRight() + rect.right + params.rightMargin;
    }

    /**
     * Mirror of getRightOffset: a view at left 100 with a left decor inset of 8 and left margin of
     * 4 yields 88.
     */
    @Override
    public int getLeftOffset(View child) {
        ViewGroup.MarginLayoutParams params = (RecyclerLayoutParams) child.getLayoutParams();
        Rect rect = ((RecyclerLayoutParams) child.getLayoutParams()).decorInsets;
        return child.getLeft() - rect.left - params.leftMargin;
    }

    /**
     * Delegate is a LayoutManager; a width of 1080 with right padding 32 gives 1048.
     */
    @Override
    public int getMaxScrollOffset() {
        LayoutManager manager = (LayoutManager) this.delegate;
        return manager.width - manager.getPaddingRight();
    }

    @Override
    public int getChildCount() {
        return ((LayoutManager) this.delegate).getPaddingLeft();
    }

    /**
     * Position indexes the layout manager's attached children, not adapter positions.
     */
    @Override
    public View getViewAt(int position) {
        return ((LayoutManager) this.delegate).getChildAt(position);
    }

    @Override
    public void setUri(Uri uri2) {
        ContentInfo.Builder obj = (ContentInfo.Builder) this.delegate;
        ContentInfoApi31.applyUri(obj, uri2);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfo.Builder obj = (ContentInfo.Builder) this.delegate;
        ContentInfoApi31.applyExtras(obj, bundle);
    }

    /**
     * The listener side reports a fixed list of two features regardless of the delegate.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        // The object returned by the provider factory lives in another class loader, so
        // BoundaryReflection casts it to the support library interface before use.
        return (StaticsBoundaryInterface) BoundaryReflection.castToSuppLibClass(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryReflection.castToSuppLibClass(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public String[] fetchSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    /**
     * Reads camera2 results through the wrapped CaptureResultWrapper and adds each present value
     * to builder.attributes; keys missing from the result are skipped.
     */
    @Override
    public void addCaptureMetadata(ExifBuilder builder) {
        CaptureResultWrapper wrapper = (CaptureResultWrapper) this.delegate;
        CaptureResult result = wrapper.captureResult;
        CaptureResult.Key<Integer> flashState = CaptureResult.FLASH_STATE;
        // First step maps FLASH_STATE to a local code: unavailable or charging give 2, ready gives
        // 3, fired or partial give 4, and absent or unexpected values give 1.
        Integer flashStateInt = result.get(flashState);
        int valueOf;
        if (flashStateInt != null) {
            int intValue = flashStateInt;
            // Per the warning string below, local codes read 1 UNKNOWN, 2 NONE, 3 READY and 4
            // FIRED.
            if (intValue == 0 || intValue == 1) {
                valueOf = 2;
            } else if (intValue == 2) {
                valueOf = 3;
            } else if (intValue == 3 || intValue == 4) {
                valueOf = 4;
            } else {
                String str2 = "Undefined flash state: " + flashStateInt;
                String occurrence = CameraLogger.logTag("C2CameraCaptureResult");
                if (CameraLogger.isLoggable(occurrence, Log.ERROR)) {
                    Log.e(occurrence, str2);
                }
                valueOf = 1;
            }
        } else {
            valueOf = 1;
        }
        ArrayList list = builder.attributes;
        // Code 1 writes no Flash or LightSource attribute at all.
        if (valueOf != 1) {
            // Second step turns the ordinal into the EXIF Flash value: ordinal 1 gives 32, 2 gives
            // 0, 3 gives 1, and any other ordinal only logs a warning.
            int state = UnboxedEnums.ordinal(valueOf);
            // -1 marks a state that writes no flash attributes
            int flash = -1;
            if (state == 1) {
                flash = 32;
            } else if (state == 2) {
                flash = 0;
            } else if (state == 3) {
                flash = 1;
            } else {
                CameraLogger.warn("ExifData", "Unknown flash state: ".concat(valueOf != 1 ? valueOf != 2 ? valueOf != 3
                        ? valueOf != 4 ? "null" : "FIRED" : "READY" : "NONE" : "UNKNOWN"));
            }
            if (flash != -1) {
                // Bit 0 of the Flash value marks a fired flash, and only then is LightSource
                // written as 4.
                if ((flash & 1) == 1) {
                    builder.setAttribute("LightSource", String.valueOf(4), list);
                }
                builder.setAttribute("Flash", String.valueOf(flash), list);
            }
        }
        // Image width and length come from the crop region size; for a 4000 by 3000 region they
        // are "4000" and "3000".
        Rect rect = result.get(CaptureResult.SCALER_CROP_REGION);
        if (rect != null) {
            builder.setAttribute("ImageWidth", String.valueOf(rect.width()), list);
            builder.setAttribute("ImageLength", String.valueOf(rect.height()), list);
        }
        // Reading JPEG_ORIENTATION can throw BufferUnderflowException, which is logged so the
        // remaining attributes are still written.
        try {
            Integer orientation = result.get(CaptureResult.JPEG_ORIENTATION);
            if (orientation != null) {
                builder.setOrientation(orientation);
            }
        } catch (BufferUnderflowException e3) {
            CameraLogger.warn("C2CameraCaptureResult", "Failed to get JPEG orientation.");
        }

        Long exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        if (exposureTime != null) {
            // Exposure is stored in seconds: 10,000,000 ns divided by 1,000,000,000 gives "0.01".
            builder.setAttribute("ExposureTime",
                    String.valueOf((double) exposureTime.longValue() / TimeUnit.SECONDS.toNanos(1L)), list);
        }

        Float aperture = result.get(CaptureResult.LENS_APERTURE);
        if (aperture != null) {
            builder.setAttribute("FNumber", String.valueOf(aperture.floatValue()), list);
        }

        Integer sensorSensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
        if (sensorSensitivity != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                Integer boost = result.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
                if (boost != null) {
                    // The boost is a percentage cast to int after dividing, so a boost of 150
                    // yields factor 1 and 200 yields 2; 400 sensitivity with boost 200 becomes
                    // 800.
                    sensorSensitivity = sensorSensitivity.intValue() * (int) (boost.intValue() / 100.0F);
                }
            }
            int sensitivity = sensorSensitivity;
            builder.setAttribute("SensitivityType", String.valueOf(3), list);
            // PhotographicSensitivity is capped at 65535, so a boosted 70000 is written as 65535.
            builder.setAttribute("PhotographicSensitivity", String.valueOf(Math.min(65535, sensitivity)), list);
        }

        Float focalLength = result.get(CaptureResult.LENS_FOCAL_LENGTH);
        if (focalLength != null) {
            // Focal length is written as a rational in thousandths: 4.38 mm becomes "4380/1000".
            builder.setAttribute("FocalLength", (long) (focalLength * 1000.0F) + "/1000", list);
        }

        Integer awbMode = result.get(CaptureResult.CONTROL_AWB_MODE);
        if (awbMode != null) {
            // AWB mode 0 and nonzero modes pick different ordinals; an ordinal of 0 writes "0", 1
            // writes "1", and any other ordinal passes null as the value.
            int whiteBalance = UnboxedEnums.ordinal(awbMode.intValue() != 0 ? 1 : 2);
            builder.setAttribute("WhiteBalance", whiteBalance != 0 ? whiteBalance != 1 ? null : String.valueOf(1)
                    : String.valueOf(0), list);
        }
    }

    @Override
    public String toString() {

        // Kinds 15 and 14 append the wrapped fragment; every other kind prints only the default
        // Object form.
        switch (this.kind) {
            case 15:
                return super.toString() + "{fragment=" + (HostFragment) this.delegate + "}";
            case 14:
                return super.toString() + "{fragment=" + (ContentFragment) this.delegate + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onError(Throwable error) {
        uE obj = (Kj) this.delegate;
        String message = error.getMessage();
        // The call on the delegate runs while holding the delegate's own monitor, so it cannot
        // interleave with other calls that lock the same object.
        synchronized (obj) {
            obj.u1(new Wy(message, 8));
        }
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler sourceBoundaryInterface, Uri sourceOrigin, boolean isMainPage, InvocationHandler rawReplyProxy) {
        ReplyProxy replyProxy;
        WebMessageBoundaryInterface msgBoundaryInterface
                = (WebMessageBoundaryInterface) BoundaryReflection.castToSuppLibClass(WebMessageBoundaryInterface.class,
                sourceBoundaryInterface);

        // Each transferred port is rewrapped below as a TaggedWrapper of kind 22 holding the
        // support library port interface.
        InvocationHandler[] ports = msgBoundaryInterface.getPorts();

        int len = ports.length;
        TaggedWrapper[] webMessagePorts = new TaggedWrapper[len];

        for (int i = 0; i < ports.length; ++i) {
            TaggedWrapper channel = new TaggedWrapper(22, false);
            channel.target = (WebMessagePortBoundaryInterface) BoundaryReflection.castToSuppLibClass(
                    WebMessagePortBoundaryInterface.class, ports[i]);
            webMessagePorts[i] = channel;
        }

        Payload msg = null;

        // The payload may be a string or an array buffer
        if (FeatureSet.MESSAGE_PAYLOAD.isSupported()) {
            // With payload support, type 0 is read as a String and type 1 as a byte array; any
            // other type leaves msg null and the message is ignored.
            WebMessagePayloadBoundaryInterface payloadBoundaryInterface =
                    (WebMessagePayloadBoundaryInterface) BoundaryReflection
                            .castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, msgBoundaryInterface.getMessagePayload());

            switch (payloadBoundaryInterface.getType()) {
                case 0:
                    String payloadStr = payloadBoundaryInterface.getAsString();
                    msg = new Payload(payloadStr);
                    break;
                case 1:
                    byte[] payloadAbv = payloadBoundaryInterface.getAsArrayBuffer();
                    msg = new Payload(payloadAbv);
                    break;
            }
        } else {
            // Without payload support only string data can be read.
            String payloadCompat = msgBoundaryInterface.getData();
            msg = new Payload(payloadCompat);
        }

        // Only a message with a payload reaches the JSON handling.
        if (msg != null) {
            IsomorphicObjectBoundaryInterface peerProxy
                    = (JsReplyProxyBoundaryInterface) BoundaryReflection
                    .castToSuppLibClass(JsReplyProxyBoundaryInterface.class, rawReplyProxy);
            // getOrCreatePeer reuses the peer already attached to this proxy, creating one through
            // PeerFactory only on the first call.
            replyProxy = (ReplyProxy) peerProxy.getOrCreatePeer(new PeerFactory(peerProxy, 1));
            Im sessionService = (Im) this.delegate;
            int type = msg.type;
            // Only string payloads are accepted here; an ArrayBuffer payload throws
            // IllegalStateException instead of reaching the parser.
            if (type != 0) {
                throw new IllegalStateException("Wrong data accessor type detected. "
                        + (type != 1 ? "Unknown" : "ArrayBuffer") + " expected, but got "
                        + "String");
            }
            String data = msg.text;
            try {
                // Expects JSON like {"method":"startSession","data":{"adSessionId":"a1"}}; a
                // missing method, data or adSessionId key throws JSONException.
                JSONObject parsedMessageObj = new JSONObject(data);
                final String method = parsedMessageObj.getString("method");
                final String adSessionId = parsedMessageObj.getJSONObject("data").getString("adSessionId");
                final Cd cd = (Cd) sessionService.u;
                // Methods other than startSession and finishSession are ignored without error.
                if (method.equals("startSession")) {
                    Cd.S(cd, adSessionId);
                } else if (method.equals("finishSession")) {
                    // Finishing an unknown id finds no entry and changes nothing; a known one has
                    // a() called before it is removed from the map.
                    ru store = (ru) ((HashMap) cd.w).get(adSessionId);
                    if (store != null) {
                        store.a();
                        ((HashMap) cd.w).remove(adSessionId);
                    }
                }
            } catch (JSONException e10) {
                // Parse failures are logged and swallowed, so a malformed message does not
                // propagate into the WebView callback.
                c0_2.r("Error parsing JS message in JavaScriptSessionService.", e10);
            }
        }
    }

    @Override
    public void reportInstallResult(int i, Serializable obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }

        // Codes 6, 7 and 8 are the failures logged at error level with obj as the Throwable, so
        // obj must be a Throwable or null for these codes.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        // The code is stored on the receiver after logging, for every value including ones without
        // a name.
        ProfileInstallReceiver delegate = (ProfileInstallReceiver) this.delegate;
        delegate.setResultCode(i);
    }

    @Override
    public void logCompressedProfile() {
        String str = "ProfileInstaller";
        String diagnosticProfileIsCompressed = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";

        Log.d(str, diagnosticProfileIsCompressed);
    }

    @Override
    public Boolean getSessionsEnabled() {
        Bundle importantPercent = (Bundle) this.delegate;
        String str = "firebase_sessions_enabled";
        Boolean obj = null;
        // An absent key gives null so callers can tell "not set" from false.
        if (importantPercent.containsKey(str)) {
            obj = Boolean.valueOf(importantPercent.getBoolean(str));
        }
        return obj;
    }

    @Override
    public Duration getSessionsRestartTimeout() {
        Bundle timeoutSeconds = (Bundle) this.delegate;
        String str = "firebase_sessions_sessions_restart_timeout";
        Duration timeout = null;
        if (timeoutSeconds.containsKey(str)) {
            // The stored value is read as whole seconds: 1800 becomes a 30 minute Duration.
            long identifier = Durations.toDuration(timeoutSeconds.getInt(str), DurationUnit.SECONDS);
            timeout = new Duration(identifier);
        }
        return timeout;
    }

    @Override
    public Double getSamplingRate() {
        Bundle binding = (Bundle) this.delegate;
        String str = "firebase_sessions_sampling_rate";
        // As with the other metadata getters, null means the key is absent rather than a rate of
        // 0.
        if (binding.containsKey(str)) {
            return Double.valueOf(binding.getDouble(str));
        }
        return null;
    }

    @Override
    public void submitCallback(Object obj) {
        uE obj2 = (Kj) this.delegate;
        ResultEntry logElement = (ResultEntry) obj;
        // Same locking as onError: the entry is submitted while holding the delegate's monitor.
        synchronized (obj2) {
            obj2.u1(new k5_2(logElement, 28));
        }
    }

    @Override
    public void sendMessage(Payload payload) {
        MessageRelay relay = (MessageRelay) this.delegate;
        relay.send(payload);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so a checked exception passes through; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
