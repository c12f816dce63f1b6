package emojitext;

import android.text.TextPaint;

/** Measures text with a paint to tell whether the font can draw a glyph. */
public final class PaintGlyphTester {
    /**
     * One builder per thread lets measurements reuse it without locking.
     */
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();

    public final TextPaint paint = new TextPaint();
}
