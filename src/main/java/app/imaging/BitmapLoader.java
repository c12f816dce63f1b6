/*
 * Static helpers for images and media files, plus related runtime tasks, together with one
 * abstract transform left to subclasses. Camera frames become JPEG bytes: the three YUV planes are
 * repacked into one interleaved array and compressed through an EXIF-writing stream built by
 * createExif. Media files are copied into public storage folders or the app cache, then handed to
 * the media scanner or to other apps through FileProvider content URIs. Smaller groups cover
 * reflective GlideModule creation, index checks with formatted messages, emoji font provider
 * lookup, a checkerboard shader, length-limited log tags and primitive-to-wrapper mapping. The
 * only shared mutable state is the pair of static fields that getDynamiteClassLoader fills under
 * the class lock.
 */
package app.imaging;

import events.EventParcel;

import helpers.PermissionHelper;

import app.locker.AppUtils;
import app.locker.MediaScanner;
import app.locker.TextToast;
import app.profile.session.TaggedDelegate;
import app.ui.MultiEventHandler;

import encoding.EncodingException;

import threads.NamedThread;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.app.protector.locker.free.R;
import com.bumptech.glide.module.GlideModule;

import emojisupport.DismissListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import emoji.ConnectivityListenerFactory;
import emoji.EmojiConfig;
import emoji.SignatureProviderApi28;

import camera.CameraImage;

import fonts.EmojiFontRequest;

import exif.ExifAttributes;
import exif.ExifBuilder;
import exif.ExifEntryEnumeration;
import exif.ExifJpegStream;
import exif.ExifTagDef;

import classref.KClassRef;

import classmeta.JvmClassRef;

public abstract class BitmapLoader {
    /**
     * Result cached by getDynamiteClassLoader; while it is null, every call repeats the lookup.
     */
    public static ClassLoader moduleClassLoader;
    /**
     * Thread found or started by getDynamiteClassLoader. It stays null when thread enumeration
     * fails or the main thread has no group, so the next call searches again.
     */
    public static Thread loaderThread;

    /**
     * Loads clazz by name and builds it through its no-argument constructor. A missing class
     * becomes IllegalArgumentException, any reflective failure becomes a RuntimeException naming
     * the class, and so does a built object that is not a GlideModule.
     */
    public static GlideModule instantiateGlideModule(String clazz) {
        Class<?> definition;
        try {
            definition = Class.forName(clazz);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            Constructor<?> constructor = definition.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (InstantiationException e) {
            // throwModuleError always throws. The throw null after it never runs; it only ends
            // this path so that module is definitely assigned after the try.
            throwModuleError(definition, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwModuleError(definition, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwModuleError(definition, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwModuleError(definition, e);
            throw null;
        }

        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    /**
     * The only abstract member, so a concrete subclass must supply it.
     */
    public abstract void applyTransform(EventParcel eventPram, final float containerRadius, final float radius);

    /**
     * Builds the message for an index the caller already found out of range. A negative index is
     * reported first. Otherwise a negative size throws instead of returning, and any remaining
     * case reports the index as greater than size. Example: index 7 with size 5 yields the
     * not-greater-than-size message naming 7 and 5.
     */
    public static String checkIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return PermissionHelper.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        } else {
            return PermissionHelper.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Accepts indexes 0 through size - 1, so size 0 rejects every index. Example: index 3 with
     * size 3 fails, and since size is not negative, the message says the index must be less than
     * size. A negative index is reported before a negative size is checked.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String msg;
            if (index < 0) {
                msg = PermissionHelper.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
            } else {
                msg = PermissionHelper.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(msg);
        }
    }

    /**
     * Accepts 0 through size inclusive, one more than checkElementIndex, because a position may
     * sit just after the last element. Index 5 with size 5 passes.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(checkIndexMessage(index, size, "index"));
        }
    }

    /**
     * Passes when 0 <= start <= end <= size. The message blames start first, then end, and names
     * the ordering only when both lie within range. Example: start 2, end 1, size 5 reports that
     * end index 1 must not be less than start index 2.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String msg;
            if (start < 0 || start > size) {
                msg = checkIndexMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                msg = checkIndexMessage(end, size, "end index");
            } else {
                msg = PermissionHelper.format("end index (%s) must not be less than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(msg);
        }
    }

    public static EmojiConfig createEmojiConfig(final Context context) {
        // On API 28 and above a different signature reader is used; both get the same constructor
        // argument.
        DismissListener metadataListSupplier = (Build.VERSION.SDK_INT >= 28) ? new SignatureProviderApi28(14) : new DismissListener(14);
        PackageManager packageManager = context.getPackageManager();
        PermissionHelper.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // Lists every content provider that answers the emoji font action; flags 0 requests no
        // extra query options.
        List<ResolveInfo> fontProviderActivities = packageManager.queryIntentContentProviders(fontProviderIntent, 0);
        ProviderInfo systemProviderInfo = null;
        for (ResolveInfo fontProviderActivity : fontProviderActivities) {
            ProviderInfo providerInfo = fontProviderActivity.providerInfo;
            // Takes the first provider whose application flags have bit 1 set; later matches are
            // ignored.
            if (providerInfo != null && providerInfo.applicationInfo != null && (providerInfo.applicationInfo.flags & 1) == 1) {
                systemProviderInfo = providerInfo;
                break;
            }
        }

        EmojiFontRequest request = null;
        if (systemProviderInfo != null) {
            try {
                String authority = systemProviderInfo.authority;
                String packageName = systemProviderInfo.packageName;
                // Each signature becomes one byte array, and all of them form a single certificate
                // set wrapped in a one-element list.
                Signature[] signatureArr = metadataListSupplier.getSignatures(packageManager, packageName);
                ArrayList<byte[]> arrayList = new ArrayList<>();
                int length = signatureArr.length;
                int i = 0;
                while (i < length) {
                    arrayList.add(signatureArr[i].toByteArray());
                    i++;
                }
                request = new EmojiFontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(arrayList));
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        // Returns null both when no provider matched and when the signature lookup failed, so
        // callers must handle a missing config.
        if (request != null) {
            return new EmojiConfig(new ConnectivityListenerFactory(context, request));
        }
        return null;
    }

    public static BitmapShader createCheckerboardShader(int size) {
        // The side length is size rounded down to an even number, but never below 8. Example: size
        // 15 gives 14, so each quarter is 7 pixels; size 5 gives 8, with quarters of 4.
        int max = Math.max(8, size / 2 * 2);
        TaggedDelegate paintHolder = createPaintHolder();
        Paint paint = (Paint) paintHolder.delegate;
        Bitmap bitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int half = Math.round(max / 2.0f);
        for (int column = 0; column < 2; column++) {
            for (int row = 0; row < 2; row++) {
                // Cells where row + column is even (top-left and bottom-right) get colour -1, and
                // the other two get the second colour. This forms a 2x2 checker that REPEAT tiling
                // extends across any area.
                int cell = row + column;
                paint.setColor(cell % 2 == 0 ? -1 : -3092272);
                canvas.drawRect(column * half, row * half, (column + 1) * half, (row + 1) * half, paint);
            }
        }
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public static void logDebug(Object arg, String tag, String format) {
        String fullTag = logTag(tag);
        // The string is formatted only after the loggability check passes, so a disabled tag costs
        // no formatting. arg fills at most one placeholder in format.
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void logError(String tag, String message, Exception exc) {
        String fullTag = logTag(tag);
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, exc);
        }
    }

    /**
     * Maps a primitive class to its wrapper, for example int to Integer or void to Void; any
     * non-primitive class is returned unchanged.
     */
    public static final Class getJavaObjectType(KClassRef kClass) {
        Class javaClass = ((JvmClassRef) kClass).getJavaClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        String name = javaClass.getName();
        // The hashCode switch narrows the name to one candidate, and equals confirms it in case of
        // a collision. The cases cover the eight primitives plus void; a name matching no case
        // falls through and keeps the class as it is.
        switch (name.hashCode()) {
            case -1325958191:
                if (name.equals("double")) {
                    return Double.class;
                }
                break;
            case 104431:
                if (name.equals("int")) {
                    return Integer.class;
                }
                break;
            case 3039496:
                if (name.equals("byte")) {
                    return Byte.class;
                }
                break;
            case 3052374:
                if (name.equals("char")) {
                    return Character.class;
                }
                break;
            case 3327612:
                if (name.equals("long")) {
                    return Long.class;
                }
                break;
            case 3625364:
                if (name.equals("void")) {
                    return Void.class;
                }
                break;
            case 64711720:
                if (name.equals("boolean")) {
                    return Boolean.class;
                }
                break;
            case 97526364:
                if (name.equals("float")) {
                    return Float.class;
                }
                break;
            case 109413500:
                if (name.equals("short")) {
                    return Short.class;
                }
                break;
        }
        return javaClass;
    }

    /**
     * Returns null if the file cannot be opened or read, or if BitmapFactory cannot decode its
     * contents. The stream is closed either way.
     */
    public static Bitmap decodeBitmapFile(String path) {
        File imgFile = new File(path);
        Bitmap myBitmap = null;
        try (FileInputStream in = new FileInputStream(imgFile)) {
            myBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myBitmap;
    }

    /**
     * Before API 26 the platform refuses log tags over 23 characters, so the prefixed tag is cut
     * there. With the 9-character prefix, only the first 14 characters of tag survive:
     * "ImageDecoderHelper" becomes "TRuntime.ImageDecoderHe". Both log helpers use this tag for
     * the check and for the write.
     */
    public static String logTag(String tag) {
        if (Build.VERSION.SDK_INT < 26) {
            tag = "TRuntime.".concat(tag);
            if (tag.length() > 23) {
                tag = tag.substring(0, 23);
            }
            return tag;
        } else {
            return "TRuntime.".concat(tag);
        }
    }

    public static TaggedDelegate createPaintHolder() {
        // Wraps a new anti-aliased Paint in a TaggedDelegate. Callers cast delegate back to Paint,
        // as createCheckerboardShader does.
        TaggedDelegate paintHolder = new TaggedDelegate(21);
        paintHolder.delegate = new Paint(Paint.ANTI_ALIAS_FLAG);
        return paintHolder;
    }

    /**
     * Always throws, so it never returns normally.
     */
    public static void throwModuleError(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    /**
     * Repacks the three planes into full luma followed by interleaved chroma, then compresses that
     * to JPEG with an EXIF block built from rotation and the frame's metadata. Any format other
     * than 35 is rejected before touching the planes, and quality goes straight to compressToJpeg.
     */
    public static byte[] imageProxyToJpeg(CameraImage imageProxy, int quality, int rotation) throws EncodingException {
        if (imageProxy.getFormat() != 35) {
            throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + imageProxy.getFormat());
        }
        MultiEventHandler plane = imageProxy.getPlanes()[0];
        MultiEventHandler plane2 = imageProxy.getPlanes()[1];
        MultiEventHandler plane3 = imageProxy.getPlanes()[2];
        ByteBuffer buffer = ((Image.Plane) plane.target).getBuffer();
        ByteBuffer buffer2 = ((Image.Plane) plane2.target).getBuffer();
        ByteBuffer buffer3 = ((Image.Plane) plane3.target).getBuffer();
        // Rewinding makes each read start at the plane's first byte, even if the buffers were read
        // before.
        buffer.rewind();
        buffer2.rewind();
        buffer3.rewind();

        // remaining covers the whole Y plane including row padding, so the array holds at least
        // width * height luma bytes plus half that for chroma. Because the buffer was just
        // rewound, remaining also equals its limit.
        int remaining = buffer.remaining();
        byte[] yuvBytes = new byte[remaining + (imageProxy.getHeight() * imageProxy.getWidth()) / 2];
        int offset = 0;
        // Copy the Y plane row by row, skipping any row padding
        for (int row = 0; row < imageProxy.getHeight(); row++) {
            buffer.get(yuvBytes, offset, imageProxy.getWidth());
            offset += imageProxy.getWidth();
            // rowStart is where this row began, so jumping to rowStart + rowStride skips the
            // padding. The cap at remaining keeps the position legal after the last row, which may
            // carry no padding. Example: width 640 and row stride 704 move the position from 640
            // to 704.
            int rowStart = buffer.position() - imageProxy.getWidth();
            buffer.position(Math.min(remaining, ((Image.Plane) plane.target).getRowStride() + rowStart));
        }
        // Both halvings use integer division, so an odd width or height loses its last chroma
        // column or row.
        int height = imageProxy.getHeight() / 2;
        int width = imageProxy.getWidth() / 2;
        int rowStride = ((Image.Plane) plane3.target).getRowStride();
        int rowStride2 = ((Image.Plane) plane2.target).getRowStride();
        int pixelStride = ((Image.Plane) plane3.target).getPixelStride();
        int pixelStride2 = ((Image.Plane) plane2.target).getPixelStride();
        byte[] vRow = new byte[rowStride];
        byte[] uRow = new byte[rowStride2];
        // Interleave the chroma samples in NV21 (V, U) order
        for (int chromaRow = 0; chromaRow < height; chromaRow++) {
            // Reads at most one row stride, and less at the end of the plane where the last row
            // may be shorter, so get never asks for more bytes than the buffer has left.
            buffer3.get(vRow, 0, Math.min(rowStride, buffer3.remaining()));
            buffer2.get(uRow, 0, Math.min(rowStride2, buffer2.remaining()));
            int vIndex = 0;
            int uIndex = 0;
            for (int column = 0; column < width; column++) {
                yuvBytes[offset] = vRow[vIndex];
                yuvBytes[offset + 1] = uRow[uIndex];
                offset += 2;
                // Stepping by pixel stride takes one sample per chroma pixel: with stride 2 the
                // samples come from indices 0, 2, 4 and so on; with stride 1 they come from
                // consecutive bytes.
                vIndex += pixelStride;
                uIndex += pixelStride2;
            }
        }
        // Null strides tell YuvImage the data is tightly packed, which matches the layout just
        // written.
        YuvImage yuvImage = new YuvImage(yuvBytes, 17, imageProxy.getWidth(), imageProxy.getHeight(), null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The JPEG bytes pass through the EXIF stream on their way to the byte array, so the
        // returned array carries the attributes from createExif.
        ExifJpegStream exifStream = new ExifJpegStream(byteArrayOutputStream, createExif(rotation, imageProxy));
        int width2 = imageProxy.getWidth();
        int height2 = imageProxy.getHeight();
        if (!yuvImage.compressToJpeg(new Rect(0, 0, width2, height2), quality, exifStream)) {
            throw new EncodingException("YuvImage failed to encode jpeg.");
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Builds EXIF attributes in big-endian order. The order is: fixed resolution, orientation and
     * positioning values; the device maker and model; whatever the frame's image info adds; the
     * rotation; then the frame width and height.
     */
    private static ExifAttributes createExif(int rotation, CameraImage imageProxy) {
        Object defaultTag = ExifJpegStream.defaultTag;
        ExifTagDef[] defaultTags = ExifAttributes.defaultTags;
        Object tagGroups = ExifBuilder.tagGroups;
        ExifBuilder exifBuilder = new ExifBuilder(ByteOrder.BIG_ENDIAN);
        ArrayList attributes = exifBuilder.attributes;
        exifBuilder.setAttribute("Orientation", String.valueOf(1), attributes);
        exifBuilder.setAttribute("XResolution", "72/1", attributes);
        exifBuilder.setAttribute("YResolution", "72/1", attributes);
        exifBuilder.setAttribute("ResolutionUnit", String.valueOf(2), attributes);
        exifBuilder.setAttribute("YCbCrPositioning", String.valueOf(1), attributes);
        exifBuilder.setAttribute("Make", Build.MANUFACTURER, attributes);
        exifBuilder.setAttribute("Model", Build.MODEL, attributes);
        // Image info is optional; without it, only the fixed, rotation and size fields are set
        // here.
        if (imageProxy.getImageInfo() != null) {
            imageProxy.getImageInfo().applyTo(exifBuilder);
        }
        exifBuilder.setRotation(rotation);
        exifBuilder.setAttribute("ImageWidth", String.valueOf(imageProxy.getWidth()), attributes);
        exifBuilder.setAttribute("ImageLength", String.valueOf(imageProxy.getHeight()), attributes);
        ExifEntryEnumeration entryGroup = new ExifEntryEnumeration(exifBuilder);
        // The builder is enumerated into a list of attribute maps. Indexes 1 and 2 are read below,
        // so the enumeration must yield at least three groups.
        ArrayList groups = Collections.list(entryGroup);
        // Defaults for the second group are added only when that group already holds at least one
        // entry.
        if (!((Map) groups.get(1)).isEmpty()) {
            exifBuilder.addDefault("ExposureProgram", String.valueOf(0), groups);
            exifBuilder.addDefault("ExifVersion", "0230", groups);
            exifBuilder.addDefault("ComponentsConfiguration", "1,2,3,0", groups);
            exifBuilder.addDefault("MeteringMode", String.valueOf(0), groups);
            exifBuilder.addDefault("LightSource", String.valueOf(0), groups);
            exifBuilder.addDefault("FlashpixVersion", "0100", groups);
            exifBuilder.addDefault("FocalPlaneResolutionUnit", String.valueOf(2), groups);
            exifBuilder.addDefault("FileSource", String.valueOf(3), groups);
            exifBuilder.addDefault("SceneType", String.valueOf(1), groups);
            exifBuilder.addDefault("CustomRendered", String.valueOf(0), groups);
            exifBuilder.addDefault("SceneCaptureType", String.valueOf(0), groups);
            exifBuilder.addDefault("Contrast", String.valueOf(0), groups);
            exifBuilder.addDefault("Saturation", String.valueOf(0), groups);
            exifBuilder.addDefault("Sharpness", String.valueOf(0), groups);
        }

        // The GPS-named defaults follow the same rule for the third group.
        if (!((Map) groups.get(2)).isEmpty()) {
            exifBuilder.addDefault("GPSVersionID", "2300", groups);
            exifBuilder.addDefault("GPSSpeedRef", "K", groups);
            exifBuilder.addDefault("GPSTrackRef", "T", groups);
            exifBuilder.addDefault("GPSImgDirectionRef", "T", groups);
            exifBuilder.addDefault("GPSDestBearingRef", "T", groups);
            exifBuilder.addDefault("GPSDestDistanceRef", "K", groups);
        }

        return new ExifAttributes(exifBuilder.byteOrder, groups);
    }

    /**
     * Saves into DCIM/Vault and, if that throws, retries once in Documents/Vault under a suffixed
     * name. Returns whether either copy succeeded.
     */
    public static boolean saveImageToVault(Context context, String fileName, String sourcePath) {
        return saveMediaFile(context, fileName, sourcePath, Environment.DIRECTORY_DCIM + File.separator + "Vault", Environment.DIRECTORY_DOCUMENTS + File.separator + "Vault");
    }

    /**
     * Saves into Pictures/AppLock with no fallback folder and discards the result.
     */
    public static void saveImageToPictures(Context context, String fileName, String sourcePath) {
        saveMediaFile(context, fileName, sourcePath, Environment.DIRECTORY_PICTURES + File.separator + "AppLock", "");
    }

    /**
     * Copies sourcePath into the public directory under fileName, starts a media scan and posts a
     * toast naming the relative path. On any exception with a non-empty fallback, fileName goes
     * through withSuffix with an underscore plus the first four UUID characters. The copy is then
     * retried in fallbackDirectory with an empty fallback, so recursion stops after one retry.
     */
    public static boolean saveMediaFile(final Context context, String fileName, String sourcePath, String directory, String fallbackDirectory) {

        boolean success = false;
        File file = new File(sourcePath);
        String file_path = Environment.getExternalStoragePublicDirectory(directory).getAbsolutePath();
        try {
            File dir = new File(file_path);
            // mkdir creates only the last path segment and its result is not checked; a folder
            // that still does not exist shows up as an exception when the output file is opened.
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdir();
            }
            File newFile = new File(file_path, fileName);
            try (InputStream fis = new FileInputStream(file);
                 OutputStream fos = new FileOutputStream(newFile)) {
                byte[] buffer = new byte[4096];
                int length;
                // Copies in 4 KB chunks until read reports no more data. A file already present
                // under the same name is overwritten.
                while ((length = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
            }
            Log.v("", "Media file saved successfully.");
            // success is set once the copy finishes, before the scan and the toast. An exception
            // in those later steps still jumps to the catch, where a non-empty fallback starts a
            // second copy.
            success = true;

            String media_path = file_path + File.separator + fileName;
            MediaScanner media_scanner = new MediaScanner();

            media_scanner.path = media_path;
            // MediaScanner serves as the connection's client, and both the connection and the path
            // are stored on it.
            media_scanner.connection = new MediaScannerConnection(context, media_scanner);
            media_scanner.connection.connect();

            String str_msg = context.getString(R.string.file_saved_in) + " '" + directory + File.separator + fileName + "'";
            // Posting to the main looper lets the toast appear even when this runs on a background
            // thread.
            new Handler(Looper.getMainLooper()).post(new TextToast(context, str_msg, true));
        } catch (Exception ex) {
            // A null or empty fallback means no retry: the error is printed, a failure toast is
            // shown, and false is returned.
            if (fallbackDirectory != null && !fallbackDirectory.isEmpty()) {
                fileName = AppUtils.withSuffix(fileName, "_" + UUID.randomUUID().toString().substring(0, 4));
                return saveMediaFile(context, fileName, sourcePath, fallbackDirectory, "");
            } else {
                ex.printStackTrace();
                AppUtils.showToast(context, R.string.error_saving_media_file, false);
            }
        }
        return success;
    }

    /**
     * Copies the file into cache/media under its last path segment, exposes that copy through the
     * app's FileProvider, and opens a send chooser granting read and write access. An earlier copy
     * with the same name is overwritten. Any failure only prints the error and shows a generic
     * toast.
     */
    public static void shareFile(Context context, String path) {
        try {
            String str_split[] = path.split("/");
            String str_file_name = str_split[str_split.length - 1];

            String str_path_shared = "media";
            File shared_folder = new File(context.getCacheDir(), str_path_shared);
            shared_folder.mkdirs();

            File hidden_file = new File(path);
            File temp_file_cache = new File(shared_folder, str_file_name);

            //copy file contents
            try (InputStream in = new FileInputStream(hidden_file);
                 OutputStream out = new FileOutputStream(temp_file_cache)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }

            String str_authority = context.getPackageName() + ".fileprovider";
            Uri contentUri = FileProvider.getUriForFile(context, str_authority, temp_file_cache);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // Replaces the process VM policy with one built from an empty builder before the
            // intent is sent.
            StrictMode.setVmPolicy(builder.build());
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The MIME type comes from the extension first, then from guessing on the name. Both
            // can fail and leave the type null; a path ending in .mp4 typically resolves to
            // video/mp4 from the extension table.
            String file_extension = MimeTypeMap.getFileExtensionFromUrl(path);

            String type = file_extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(file_extension) : null;
            if (type == null)
                type = URLConnection.guessContentTypeFromName(path);
            shareIntent.setType(type);
            context.startActivity(Intent.createChooser(shareIntent, null));

        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showToast(context, R.string.something_went_wrong, false);
        }
    }

    /**
     * Same result as decodeBitmapFile, including null on failure.
     */
    public static Bitmap decode(String path) {
        return decodeBitmapFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeBitmapFile(path);
    }

    /**
     * Returns a fresh holder on each call; nothing is cached.
     */
    public static TaggedDelegate obtainInstance() {
        return createPaintHolder();
    }

    /**
     * Returns the vault save result, fallback attempt included.
     */
    public static boolean restoreFile(Context context, String fileName, String sourcePath) {
        return saveImageToVault(context, fileName, sourcePath);
    }

    public static void exportFile(Context context, String fileName, String sourcePath) {
        saveImageToPictures(context, fileName, sourcePath);
    }

    /**
     * name is ignored; only path reaches shareFile.
     */
    public static void shareMedia(Context context, String name, String path) {
        shareFile(context, path);
    }

    /**
     * Opens the image in a viewer app through a content URI with a read grant.
     */
    public static void openMedia(Context context, String path) {
        // path must lie under a root configured for the app's FileProvider; otherwise
        // getUriForFile throws before any activity starts.
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(contentUri, "image/*");
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(viewIntent);
    }

    // Finds or starts the shared "GmsDynamite" thread and takes its context class loader
    public static synchronized ClassLoader getDynamiteClassLoader() {
        // Only a non-null loader is kept for good. A null result leaves moduleClassLoader null, so
        // the next call repeats the work: a fresh search if loaderThread is still null, otherwise
        // just a new read of its loader.
        if (moduleClassLoader == null) {
            Thread thread = loaderThread;
            ClassLoader classLoader = null;
            if (thread == null) {
                // The search is scoped to the main thread's group; if that group is null, nothing
                // is searched and loaderThread stays null.
                ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (mainGroup != null) {
                    // Locking Void.class serialises enumeration and thread creation with any other
                    // code that locks the same class object, in addition to this method's own
                    // class lock.
                    synchronized (Void.class) {
                        try {
                            // activeGroupCount is only an estimate and enumerate fills no more
                            // than the array's length, so groups created in between can be missed.
                            // Nested groups are included because enumerate recurses.
                            int groupCount = mainGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[groupCount];
                            mainGroup.enumerate(groups);
                            ThreadGroup loaderGroup = null;
                            for (int i = 0; i < groupCount; i++) {
                                if ("dynamiteLoader".equals(groups[i].getName())) {
                                    loaderGroup = groups[i];
                                    break;
                                }
                            }
                            // Creating the group when it is absent lets later searches find it by
                            // name.
                            if (loaderGroup == null) {
                                loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                            }
                            int threadCount = loaderGroup.activeCount();
                            Thread[] threads = new Thread[threadCount];
                            loaderGroup.enumerate(threads);
                            for (int i = 0; i < threadCount; i++) {
                                if ("GmsDynamite".equals(threads[i].getName())) {
                                    thread = threads[i];
                                    break;
                                }
                            }
                            if (thread == null) {
                                // The new thread's context class loader is cleared before start.
                                // The read below therefore gives null unless the loader was set
                                // again since, and that null is not cached.
                                thread = new NamedThread(loaderGroup, "GmsDynamite");
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }
                loaderThread = thread;
            }
            if (thread != null) {
                // The read happens under the thread's own monitor; a SecurityException leaves the
                // loader null.
                synchronized (thread) {
                    try {
                        classLoader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
                    }
                }
            }
            moduleClassLoader = classLoader;
        }
        return moduleClassLoader;
    }

}
