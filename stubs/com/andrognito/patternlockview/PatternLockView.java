// Stands in for com.andrognito.patternlockview.PatternLockView (patternlockview 1.0.0, not served): a 3x3 pattern drawn by touch.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    public static final int CORRECT = 0;
    public static final int WRONG = 2;

    public final ArrayList<Dot> pattern = new ArrayList<>();
    public final ArrayList<PatternLockViewListener> listeners = new ArrayList<>();
    public int viewMode = CORRECT;
    public boolean inStealthMode;
    public float touchX, touchY;
    public boolean drawing;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = CORRECT;
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    private float centerX(int column) {
        return getWidth() * (2 * column + 1) / 6f;
    }

    private float centerY(int row) {
        return getHeight() * (2 * row + 1) / 6f;
    }

    private float hitRadius() {
        return Math.min(getWidth(), getHeight()) / 8f;
    }

    /** Adds the dot under (x, y), if any and not yet in the pattern. */
    private void hit(float x, float y) {
        int column = (int) (x * 3 / getWidth());
        int row = (int) (y * 3 / getHeight());
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return;
        }
        float radius = hitRadius();
        float dx = x - centerX(column), dy = y - centerY(row);
        Dot dot = Dot.of(row, column);
        if (dx * dx + dy * dy > radius * radius || pattern.contains(dot)) {
            return;
        }
        pattern.add(dot);
        List<Dot> progress = getPattern();
        for (PatternLockViewListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            // onStarted goes out even when the press lands on no dot, unlike the library, which
            // then reports the pattern as cleared and starts no pattern.
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = CORRECT;
                drawing = true;
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                hit(touchX, touchY);
                drawing = false;
                if (!pattern.isEmpty()) {
                    List<Dot> complete = getPattern();
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(complete);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        int color = viewMode == WRONG ? 0xFFF4511E : 0xFF1E88E5;
        boolean showPath = !inStealthMode && !pattern.isEmpty();
        if (showPath) {
            pathPaint.setColor(color);
            pathPaint.setAlpha(160);
            Dot last = null;
            for (Dot dot : pattern) {
                if (last != null) {
                    canvas.drawLine(centerX(last.mColumn), centerY(last.mRow), centerX(dot.mColumn), centerY(dot.mRow), pathPaint);
                }
                last = dot;
            }
            if (drawing) {
                canvas.drawLine(centerX(last.mColumn), centerY(last.mRow), touchX, touchY, pathPaint);
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean selected = showPath && pattern.contains(Dot.of(row, column));
                dotPaint.setColor(selected ? color : 0xFF90A4AE);
                canvas.drawCircle(centerX(column), centerY(row), (selected ? 12 : 8) * density, dotPaint);
            }
        }
    }

    /** One of the nine dots; mRow and mColumn are the names stored in the saved pattern's JSON. */
    public static class Dot {
        private static final Dot[] DOTS = new Dot[9];

        private int mRow;
        private int mColumn;

        private Dot(int row, int column) {
            mRow = row;
            mColumn = column;
        }

        /**
         * Nothing checks that row and column lie in 0 to 2, so (0, 5) quietly gives a dot, unlike
         * the library, which throws IllegalArgumentException.
         */
        public static synchronized Dot of(int row, int column) {
            int id = row * 3 + column;
            if (DOTS[id] == null) {
                DOTS[id] = new Dot(row, column);
            }
            return DOTS[id];
        }

        public int getId() {
            return mRow * 3 + mColumn;
        }
    }
}
