/*
 * Gathers several unrelated helpers behind three untyped slots, primary, secondary and tertiary,
 * whose contents depend on the constructor used. The slots can hold a Context with a TypedArray
 * for styled-attribute lookups, or a Context with a document Uri for copying a picked file into
 * private storage under a unique vault name. They can also hold a ViewModelStore with its factory
 * and extras, three lists for a sorted table, or plain values for the network, encoding, emoji,
 * camera and video-callback helpers. Most methods cast the slots to the types they expect, so
 * calling a method on an instance built for another purpose fails with a ClassCastException or
 * NullPointerException. The vault flow runs the Uri constructor, which fixes the name, then
 * saveImage and exists; the styled flow runs obtainStyled, the resolve and load methods, then
 * recycleAttributes.
 */
package app.media

import adsutil.AdsLog
import adsvideo.VideoControllerBinder
import adsvideo.VideoLifecycleCallbacksWrapper
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.app.protector.locker.free.data.preference.AppSettingsStore
import com.google.android.gms.internal.ads.Kl
import compatdrawables.DrawableResources
import compatfonts.FontResources
import compatresources.ColorResources
import compatwidget.DrawableManager
import compatwidget.FontCallback
import crashnetwork.GetResponse
import emojidata.EmojiRepository
import emojitext.EmojiGlyphInfo
import emojitext.EmojiProcessCallback
import emojitext.EmojiStateMachine
import emojitext.EmojiTrieNode
import emojitext.EventSpan
import emojitext.PaintGlyphTester
import encoding.EncodeFailure
import encoding.ValueObjectEncoder
import extrasbase.ViewModelExtras
import extraskeys.ViewModelKeyExtra
import extrasmutable.MutableViewModelExtras
import pairs.ObjectPair
import paintcompat.PaintCompatCache
import paintcompat.PaintGlyphApi23
import protoencoding.ProtoEncoderContext
import textutil.SuffixUtil
import transportmetrics.ClientMetricsData
import workexec.SerialRunner
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.Date
import javax.net.ssl.HttpsURLConnection
import kotlin.reflect.KClass

class CameraHolder() : TaskRunner {
    /**
     * Role depends on the constructor: a Context, the ViewModelStore, the encoder map, the request
     * URL, the SerialRunner, the monitor the video-callback methods lock, or the list of names in
     * the sorted table.
     */
    var primary: Any? = null
    /**
     * Delegated to camera, so secondary and camera read and write one storage, and clearing one
     * clears the other.
     */
    var secondary: Any? by this::camera
    var tertiary: Any? = null

    // Field names the Java callers use: the intruder camera (held in secondary) and the vault
    // source's final name.
    @JvmField var camera: Any? = null
    @JvmField var context: Any? = null
    @JvmField var photoName: Any? = null
    @JvmField var photoPath: Any? = null
    @JvmField var name: Any? = null

    /**
     * With 9, fills all three slots with empty lists for insertSorted; any other value stores a
     * fresh plain object in primary, usable as the monitor that setVideoCallbacks and
     * setController synchronize on.
     */
    constructor(counter: Int) : this() {
        when (counter) {
            9 -> {
                primary = arrayListOf<Any>()
                secondary = arrayListOf<Any>()
                tertiary = arrayListOf<Any>()
            }
            else -> primary = Any()
        }
    }

    /**
     * Keeps the Context and the styled attributes; obtainStyled builds instances this way, and the
     * TypedArray stays held here until recycleAttributes.
     */
    constructor(owner: Context, typedArray: TypedArray) : this() {
        primary = owner
        secondary = typedArray
    }

    /**
     * Derives the vault file name for the document at directoryUri and stores it in both secondary
     * and name; an empty result means no usable name was found, which later makes saveImage return
     * false.
     */
    constructor(owner: Context, directoryUri: Uri) : this() {
        secondary = ""
        primary = owner
        tertiary = directoryUri
        val contentResolver = owner.contentResolver
        var cursor: Cursor? = null
        var result: String? = null
        try {
            // First lookup of the display name; a null cursor throws at the !! and lands in the
            // catch, which only logs, leaving result null.
            cursor = contentResolver.query(
                directoryUri,
                arrayOf("_display_name"),
                null,
                null,
                null
            )
            if (cursor!!.moveToFirst() && !cursor.isNull(
                    0
                )
            ) {
                result = cursor.getString(0)
            }
        } catch (ex: Exception) {
            Log.w("DocumentFile", "Failed query: $ex")
        } finally {
            cursor?.close()
        }
        // Second attempt when the first gave nothing: it reads the column by name, and a missing
        // row or any failure ends as the empty string.
        if (result == null || result.isEmpty()) {
            cursor = null
            try {
                cursor = owner.contentResolver
                    .query(directoryUri, arrayOf("_display_name"), null, null, null)
                result = if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            if (result == null) {
                result = ""
            }
        }
        secondary = result
        // A name without a dot is treated as lacking an extension and replaced by the pattern
        // timestamp, a dot and the extension MimeTypeMap gives for the resolver's MIME type, such
        // as jpg for image/jpeg; an unknown type yields a null extension and leaves the name
        // empty.
        if ((secondary as String).isEmpty() || !(secondary as String).contains(".")) {
            secondary = ""
            val stringBuilder2 = StringBuilder()
            val resolver = owner.contentResolver
            val mimeType = resolver.getType(directoryUri)
            val extension =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            val timestamp =
                DateFormat.format("dd_MM_yyyy_hh_mm_ss", Date()).toString()
            if (extension != null) {
                stringBuilder2.append(timestamp).append(".")
                stringBuilder2.append(extension)
                secondary = stringBuilder2.toString()
            }
        }
        // Only a non-empty name gets the "_lock" suffix and the duplicate check, so the empty case
        // skips the settings-store lookup.
        if (!(secondary as String).isEmpty()) {
            secondary = SuffixUtil.withSuffix(secondary as String, "_lock")
            ensureUniqueName()
        }
        name = secondary
    }

    /**
     * Sets the slots getViewModel reads: store in primary, factory in secondary, extras in
     * tertiary.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory?, extras: ViewModelExtras) : this() {
        primary = store
        secondary = factory
        tertiary = extras
    }

    /**
     * Generic form for the remaining helpers; slot meanings follow from the casts each method
     * makes, for example URL, query map and header map for executeGet.
     */
    constructor(value: Any?, other: Any?, third: Any?) : this() {
        primary = value
        secondary = other
        tertiary = third
    }

    /**
     * Renames secondary until no saved vault item has the same savedName: each pass reloads the
     * items from AppSettingsStore, applies SuffixUtil.withSuffix with "_copy" on the first clash,
     * and repeats while the name keeps changing. Requires primary to be a Context and secondary a
     * String.
     */
    fun ensureUniqueName() {
        val previousName = secondary as String
        val scanResults = AppSettingsStore.getInstance(primary as Context).loadVaultItems()

        // Check against each item in the list
        for (resultBages in scanResults) {
            if (resultBages.savedName == secondary as String) {
                secondary = SuffixUtil.withSuffix(secondary as String, "_copy")
                break
            }
        }
        if (previousName != secondary as String) {
            ensureUniqueName()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun encodeTo(createReusablePoint: ClientMetricsData, addAunit: ByteArrayOutputStream) {
        val hashMap =
            ProtoEncoderContext(addAunit, primary as Map<*, *>, secondary as Map<*, *>, tertiary as ValueObjectEncoder<*>)
        val addAunit2: ValueObjectEncoder<ClientMetricsData>? =
            (this.primary as Map<*, *>)[ClientMetricsData::class.java] as ValueObjectEncoder<ClientMetricsData>?
        if (addAunit2 != null) {
            addAunit2.encode(createReusablePoint, hashMap)
        } else {
            throw EncodeFailure(
                "No encoder for " + ClientMetricsData::class.java
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun executeGet(): GetResponse {
        var inputStream: InputStream? = null
        val httpsURLConnection: HttpsURLConnection
        val urlmain = appendQuery(primary as String, secondary as Map<String?, String?>)
        // The full URL, query values included, is logged only when verbose logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", "GET Request URL: " + urlmain)
        }
        httpsURLConnection = URL(urlmain).openConnection() as HttpsURLConnection
        return try {
            httpsURLConnection.setReadTimeout(10000)
            httpsURLConnection.setConnectTimeout(10000)
            httpsURLConnection.setRequestMethod("GET")
            for ((key, value) in tertiary as HashMap<String, String>) {
                httpsURLConnection.addRequestProperty(key, value)
            }
            httpsURLConnection.connect()
            val responseCode: Int = httpsURLConnection.getResponseCode()
            var body: String? = null
            inputStream = httpsURLConnection.getInputStream()
            if (inputStream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val stringBuilder = StringBuilder()
                // Reads in 8192-char chunks until read returns -1, appending only the count
                // actually read each time.
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    stringBuilder.append(buffer, 0, read)
                }
                body = stringBuilder.toString()
            }
            GetResponse(body, responseCode)
        } finally {
            inputStream?.close()
            httpsURLConnection.disconnect()
        }
    }

    /**
     * Hands the task to the SerialRunner in primary; ordering and threading are whatever that
     * runner provides.
     */
    override fun execute2(runnable: Runnable) {
        (primary as SerialRunner).execute(runnable)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        val store = primary as ViewModelStore
        val viewModel = store.map[key]
        if (modelClass.isInstance(viewModel)) {
            return viewModel as T
        }
        val modelExtras = MutableViewModelExtras(tertiary as ViewModelExtras)
        modelExtras.map[ViewModelKeyExtra] = key
        val factory = secondary as ViewModelProvider.Factory
        // factories that lack the newer create overloads fall back to the older ones
        val created: T = try {
            factory.create(modelClass, modelExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, modelExtras)
            } catch (e1: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // Putting the new model returns whatever held the key before, for example a model of
        // another class, and clear is called on that previous model.
        store.map.put(key, created)?.clear()
        return created
    }

    /**
     * Decides whether the chars from charSequence2 up to charSequence3 draw as one glyph with the
     * checker's paint, caching the answer in the low two bits of metadata.glyphState: 0 unknown, 1
     * no glyph, 2 has a glyph. The test runs only while those bits are 0, so later calls just read
     * the cache; bit 4 survives the update.
     */
    fun canRenderText(charSequence: CharSequence, charSequence2: Int, charSequence3: Int, metadata: EmojiGlyphInfo): Boolean {
        if ((metadata.glyphState and 3) == 0) {
            val item = metadata.metadataItem()
            // Reads a short from the metadata item's buffer when offset(8) is non-zero, else 0;
            // below API 23 the text is measured only when that value is not above SDK_INT, and a
            // larger value counts as no glyph.
            val offset = item.offset(8)
            val sdkAdded: Short = if (offset != 0) (item.buffer as ByteBuffer).getShort(offset + item.position) else 0.toShort()
            val checker = tertiary as PaintGlyphTester
            val sdk = Build.VERSION.SDK_INT
            val hasGlyph: Boolean = if (sdk >= 23 || sdkAdded <= sdk) {
                val builderCache = PaintGlyphTester.builderCache
                if (builderCache.get() == null) {
                    builderCache.set(StringBuilder())
                }
                // The cached builder is cleared with setLength(0) before each use so earlier text
                // never leaks into the tested string.
                val builder = builderCache.get() as StringBuilder
                builder.setLength(0)
                var index = charSequence2
                while (index < charSequence3) {
                    builder.append(charSequence[index])
                    index++
                }
                val paint = checker.paint
                val text = builder.toString()
                if (Build.VERSION.SDK_INT >= 23) {
                    PaintGlyphApi23.hasGlyph(paint, text)
                } else {
                    // Measurement path for older platforms: a single whitespace char counts as
                    // drawable, and text of zero width does not.
                    run check@{
                        val length = text.length
                        if (length == 1 && Character.isWhitespace(text[0])) {
                            return@check true
                        }
                        val missingGlyphWidth = paint.measureText("\udb3f\udffd")
                        val mWidth = paint.measureText("m")
                        val textWidth = paint.measureText(text)
                        if (textWidth == 0.0f) {
                            return@check false
                        }
                        // Example: with "m" 10 wide, the sequence 18 wide and its two code points
                        // 12 and 14 alone (sum 26), 18 <= 20 and 18 < 26, so the check continues
                        // to the width comparison below.
                        if (text.codePointCount(0, text.length) > 1) {
                            // a sequence wider than two glyphs, or not narrower than its parts, is not drawn as one glyph
                            if (textWidth > mWidth * 2.0f) {
                                return@check false
                            }
                            var partsWidth = 0.0f
                            var start = 0
                            while (start < length) {
                                val next = Character.charCount(text.codePointAt(start)) + start
                                partsWidth += paint.measureText(text, start, next)
                                start = next
                            }
                            if (textWidth >= partsWidth) {
                                return@check false
                            }
                        }
                        // Any width other than that of the fixed reference string counts as a real
                        // glyph.
                        if (textWidth != missingGlyphWidth) {
                            return@check true
                        }
                        // same width as the missing glyph: compare the drawn bounds
                        val rectPairs = PaintCompatCache.rectPairs
                        // The Rect pair is reused from PaintCompatCache and emptied before use, so
                        // each check needs no new Rects after the first.
                        var pair = rectPairs.get() as ObjectPair?
                        if (pair == null) {
                            pair = ObjectPair(Rect(), Rect())
                            rectPairs.set(pair)
                        } else {
                            (pair.first as Rect).setEmpty()
                            (pair.second as Rect).setEmpty()
                        }
                        val missingBounds = pair.first as Rect
                        paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds)
                        val textBounds = pair.second as Rect
                        paint.getTextBounds(text, 0, length, textBounds)
                        // Equal bounds mean the paint drew the same box as for the reference
                        // string, so the text counts as lacking a glyph.
                        !missingBounds.equals(textBounds)
                    }
                }
            } else {
                false
            }
            // Keeps bit 4 and replaces the low two bits with 2 or 1.
            val cached = metadata.glyphState and 4
            metadata.glyphState = if (hasGlyph) cached or 2 else cached or 1
        }
        return (metadata.glyphState and 3) == 2
    }

    /**
     * Scans charSequence from i to charSequence2 through the emoji trie in secondary's repository,
     * reporting up to charSequence3 matched sequences to m.handleEmoji and returning
     * m.getResult(). A match is reported when z is true or when canRenderText says it does not
     * draw as one glyph. A false return from handleEmoji stops the scan.
     */
    fun findEmojiBreaks(charSequence: CharSequence, i: Int, charSequence2: Int, charSequence3: Int, z: Boolean, m: EmojiProcessCallback): Any? {
        val emojiBreakIterator = EmojiStateMachine((secondary as EmojiRepository).root, false, null)
        var start = i
        var codePoint = Character.codePointAt(charSequence, start)
        var foundEmojis = 0
        var keepProcessing = true
        var breakIterator = start
        // start marks where the current candidate began and breakIterator the next unread
        // position; they differ only while a sequence is being read.
        while (breakIterator < charSequence2 && foundEmojis < charSequence3 && keepProcessing) {
            val children = emojiBreakIterator.node.children
            val nextNode = if (children == null) null else children.get(codePoint) as EmojiTrieNode?
            // 1: reset, 2: keep reading the sequence, 3: flush the matched emoji
            val action: Int
            // Outside a sequence, a code point with a child under the root starts one at depth 1.
            if (emojiBreakIterator.state != 2) {
                if (nextNode == null) {
                    emojiBreakIterator.reset()
                    action = 1
                } else {
                    emojiBreakIterator.state = 2
                    emojiBreakIterator.node = nextNode
                    emojiBreakIterator.depth = 1
                    action = 2
                }
            } else if (nextNode == null) {
                // 65038 and 65039 are the text and emoji variation selectors
                if (codePoint == 65038) {
                    emojiBreakIterator.reset()
                    action = 1
                } else if (codePoint == 65039) {
                    action = 2
                } else if (emojiBreakIterator.node.data != null) {
                    // A one-code-point match counts only when prefersEmojiPresentation() is true;
                    // longer sequences always count.
                    if (emojiBreakIterator.depth == 1) {
                        if (!emojiBreakIterator.prefersEmojiPresentation()) {
                            emojiBreakIterator.reset()
                            action = 1
                        } else {
                            emojiBreakIterator.flushNode = emojiBreakIterator.node
                            emojiBreakIterator.reset()
                            action = 3
                        }
                    } else {
                        emojiBreakIterator.flushNode = emojiBreakIterator.node
                        emojiBreakIterator.reset()
                        action = 3
                    }
                } else {
                    emojiBreakIterator.reset()
                    action = 1
                }
            } else {
                emojiBreakIterator.node = nextNode
                emojiBreakIterator.depth++
                action = 2
            }
            emojiBreakIterator.lastCodePoint = codePoint
            // Action 1 drops the attempt and restarts one code point after start, not after
            // breakIterator, so a failed prefix is rescanned from its second code point. For
            // example, a candidate begun at index 3 that fails at index 7 resumes at index 4 when
            // its first code point is one char long.
            if (action == 1) {
                breakIterator = Character.charCount(Character.codePointAt(charSequence, start)) + start
                if (breakIterator < charSequence2) {
                    codePoint = Character.codePointAt(charSequence, breakIterator)
                }
                start = breakIterator
            } else if (action == 2) {
                breakIterator = Character.charCount(codePoint) + breakIterator
                if (breakIterator < charSequence2) {
                    codePoint = Character.codePointAt(charSequence, breakIterator)
                }
            } else if (action == 3) {
                if (z || !canRenderText(charSequence, start, breakIterator, emojiBreakIterator.flushNode.data)) {
                    keepProcessing = m.handleEmoji(charSequence, start, breakIterator, emojiBreakIterator.flushNode.data)
                    foundEmojis++
                }
                start = breakIterator
            }
        }

        // A sequence still open when the range ends is reported under the same rules, but
        // handleEmoji's return value is ignored here and the match is not counted.
        if (emojiBreakIterator.state == 2 && emojiBreakIterator.node.data != null &&
            (emojiBreakIterator.depth > 1 || emojiBreakIterator.prefersEmojiPresentation()) &&
            foundEmojis < charSequence3 && keepProcessing &&
            (z || !canRenderText(charSequence, start, breakIterator, emojiBreakIterator.node.data))
        ) {
            m.handleEmoji(
                charSequence,
                start,
                breakIterator,
                emojiBreakIterator.node.data
            )
        }
        return m.getResult()
    }

    /**
     * Copies the document at tertiary into a file named secondary inside the app-private
     * "mediaDir" directory. Returns false for an empty name, a null input stream, a name whose
     * canonical path leaves that directory, or an IOException, which is logged. Returns true only
     * after the copy loop reaches the end of the input.
     */
    fun saveImage(): Boolean {
        val context = primary as Context
        if ((secondary as String).isEmpty()) {
            return false
        }

        try {
            val inputStream: InputStream? =
                context.contentResolver.openInputStream((tertiary as Uri))
            if (inputStream != null) {

                // Save the image to internal storage
                val directory = context.getDir("mediaDir", Context.MODE_PRIVATE)
                val file = File(directory, secondary as String)
                // Comparing canonical paths with a trailing separator rejects names that resolve
                // outside mediaDir, for example through "..", as well as a sibling directory whose
                // name only starts with mediaDir's.
                if (!file.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
                    inputStream.close()
                    return false
                }

                // use closes both streams, inner first, even when a read or write throws.
                inputStream.use {
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
                return true
            }
        } catch (e: IOException) {
            Log.e("FAILED_TO_SAVE", "Failed to save image", e)
        }
        return false
    }

    /**
     * Stores c in tertiary and, when a controller is already set, passes it wrapped in
     * VideoLifecycleCallbacksWrapper, or null when c is null. All of this runs while holding
     * primary's monitor, so primary must be non-null; a RemoteException is logged, not thrown.
     */
    fun setVideoCallbacks(c: Kl?) {
        synchronized(primary!!) {
            tertiary = c
            val controller = secondary as VideoControllerBinder?
            if (controller != null) {
                try {
                    controller.setVideoLifecycleCallbacks(
                        if (c == null) null else VideoLifecycleCallbacksWrapper(c)
                    )
                } catch (e: RemoteException) {
                    AdsLog.e(
                        "Unable to call setVideoLifecycleCallbacks on video controller.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Stops the preview before releasing, then clears secondary, which also clears camera. If
     * either call throws, the exception is logged and the reference stays set; with secondary
     * already null it does nothing.
     */
    fun releaseCamera() {
        try {
            if (secondary != null) {
                //camera stop preview before releasing the camera
                (secondary as Camera).stopPreview()
                //release the camera
                (secondary as Camera).release()
                secondary = null
            }
        } catch (e: Exception) {
            Log.d("b", "Exception when stop camera: " + e.message)
        }
    }

    /**
     * After a successful release, any further call through these three entry points finds
     * secondary null and does nothing.
     */
    fun onPictureCaptured() = releaseCamera()

    fun stop() = releaseCamera()

    fun release() = releaseCamera()

    /** Whether saveImage has copied the vault source into the private media folder. */
    fun exists(): Boolean = (secondary as String).isNotEmpty() &&
        File((primary as Context).getDir("mediaDir", Context.MODE_PRIVATE), secondary as String).exists()

    // Keeps the entries ordered by the first value, then by the second
    @Suppress("UNCHECKED_CAST")
    fun insertSorted(str: String?, d: Double, d2: Double) {
        // Names live in primary, first values in tertiary and second values in secondary, and all
        // three lists must stay the same length. Example: with first values [1.0, 2.0] and second
        // values [5.0, 1.0], inserting (2.0, 0.5) stops at index 1 because 2.0 equals the stored
        // 2.0 and 0.5 < 1.0. An entry equal on both values goes after the existing ones.
        val arrayList =
            this.primary as ArrayList<String?>
        val arrayList2 = this.secondary as ArrayList<Double>
        val arrayList3 = this.tertiary as ArrayList<Double>
        var i = 0
        while (i < arrayList.size) {
            val doubleValue = arrayList3[i]
            val doubleValue2 = arrayList2[i]
            if (d < doubleValue || (doubleValue == d && d2 < doubleValue2)) {
                break
            }
            i++
        }
        arrayList.add(i, str)
        arrayList3.add(i, d)
        arrayList2.add(i, d2)
    }

    /**
     * Returns the TypedArray to the system; after this, resolveDrawable, resolveColorStateList,
     * loadFont and resolveCachedDrawable must not be called on this instance.
     */
    fun recycleAttributes() {
        (this.secondary as TypedArray).recycle()
    }

    /**
     * Stores the new controller and, when callbacks were set earlier, calls setVideoCallbacks to
     * hand them over; taking the same monitor again inside it is reentrant, so it does not block.
     */
    fun setController(b1: VideoControllerBinder?) {
        synchronized(primary!!) {
            this.secondary = b1
            val c = tertiary as Kl?
            if (c != null) {
                setVideoCallbacks(c)
            }
        }
    }

    /**
     * Prefers loading by resource id through DrawableResources; with no value or an id of 0 it
     * falls back to the TypedArray's own getDrawable, which also handles inline values such as
     * colors.
     */
    fun resolveDrawable(i: Int): Drawable? {
        val typedArray = this.secondary as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val context = primary as Context
                return DrawableResources.getDrawable(context, resourceId)
            }
        }
        return typedArray.getDrawable(i)
    }

    /**
     * Same order as resolveDrawable, and also falls back to getColorStateList when ColorResources
     * returns null for a non-zero id.
     */
    fun resolveColorStateList(i: Int): ColorStateList? {
        val typedArray = this.secondary as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val context = primary as Context
                val colorStateList: ColorStateList? = ColorResources.getColorStateList(context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return typedArray.getColorStateList(i)
    }

    /**
     * Returns null when attribute i has no resource id or the context is restricted; otherwise it
     * loads through FontResources with i2 and the callback. The TypedValue in tertiary is created
     * on first use and reused by later calls.
     */
    fun loadFont(i: Int, i2: Int, p2: FontCallback): Typeface? {
        val resourceId = (this.secondary as TypedArray).getResourceId(i, 0)
        if (resourceId == 0) {
            return null
        }
        if (this.tertiary == null) {
            tertiary = TypedValue()
        }
        val typedValue = tertiary as TypedValue
        val context = primary as Context
        return if (context.isRestricted) {
            null
        } else {
            FontResources.loadFont(
                context,
                resourceId,
                typedValue,
                i2, p2,
                true,
                false
            )
        }
    }

    /**
     * Returns null for a missing attribute or an id of 0; otherwise it loads through the shared
     * DrawableManager while holding its lock, so concurrent callers reach its resource manager one
     * at a time.
     */
    fun resolveCachedDrawable(i: Int): Drawable? {
        if (!(this.secondary as TypedArray).hasValue(i)) {
            return null
        }
        val resourceId: Int =
            (this.secondary as TypedArray).getResourceId(i, 0)
        return if (resourceId == 0) {
            null
        } else {
            val drawableManager = DrawableManager.get()
            val context = primary as Context
            synchronized(drawableManager) { drawableManager.resourceManager.getDrawable(context, resourceId, true) }
        }
    }

    companion object {
        @JvmStatic
        fun appendQuery(url: String, parameters: Map<String?, String?>): String {
            val stringBuilder = StringBuilder()
            var first = true
            for ((key, value) in parameters) {
                if (!first) {
                    stringBuilder.append("&")
                }
                stringBuilder.append(key).append("=")
                if (value != null) stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
                first = false
            }
            val parameterString = stringBuilder.toString()
            return if (parameterString.isEmpty()) {
                url
            } else {
                if (url.contains("?")) {
                    if (!url.endsWith("&")) {
                        "$url&$parameterString"
                    } else "$url$parameterString"
                } else "$url?$parameterString"
            }
        }

        @JvmStatic
        fun obtainStyled(
            context: Context,
            attributeSet: AttributeSet?,
            iArr: IntArray,
            i: Int,
            i2: Int
        ): CameraHolder {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                attributeSet,
                iArr,
                i,
                i2
            )
            return CameraHolder(
                context,
                obtainStyledAttributes
            )
        }

        @JvmStatic
        fun deleteSpanOnKey(editable: Editable?, event: KeyEvent, z: Boolean): Boolean {
            if (editable == null || !KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                val spans: Array<EventSpan>? =
                    editable.getSpans(selectionStart, selectionEnd, EventSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart: Int = editable.getSpanStart(span)
                        val spanEnd: Int = editable.getSpanEnd(span)
                        if (
                            (z && spanStart == selectionStart) ||
                            (!z && spanEnd == selectionStart) ||
                            (selectionStart > spanStart && selectionStart < spanEnd)
                        ) {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
