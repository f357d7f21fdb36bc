package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MaterialLockView library, which no registry serves: a 3x3 grid of dots, numbered
 * 1 to 9 row by row, that links the dots a finger drag passes over and hands the pattern to its
 * listener. Only the members that the app calls, under the library's names.
 */
public class MaterialLockView extends View {

    /** A linked dot. */
    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /** Display mode that the app sets once a pattern is checked. */
    public enum DisplayMode { Correct, Wrong }

    /** Listener for a finished pattern. */
    public static class OnPatternListener {
        public void onPatternDetected(List<Cell> pattern, String simplePattern) {
        }
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final StringBuilder simplePattern = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Null while a pattern is drawn. */
    private DisplayMode displayMode;
    private OnPatternListener listener;

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pattern.clear();
            simplePattern.setLength(0);
            displayMode = null;
        }
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int column = (int) (event.getX() / cellWidth);
        int row = (int) (event.getY() / cellHeight);
        // A dot is passed over within a third of a cell from its centre.
        if (row >= 0 && row < 3 && column >= 0 && column < 3
                && Math.abs(event.getX() - (column + 0.5f) * cellWidth) < cellWidth / 3
                && Math.abs(event.getY() - (row + 0.5f) * cellHeight) < cellHeight / 3) {
            char number = (char) ('1' + row * 3 + column);
            if (simplePattern.indexOf(String.valueOf(number)) < 0) {
                pattern.add(new Cell(row, column));
                simplePattern.append(number);
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null
                && !pattern.isEmpty()) {
            listener.onPatternDetected(new ArrayList<>(pattern), simplePattern.toString());
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int linked = displayMode == DisplayMode.Correct ? Color.rgb(46, 160, 67)
                : displayMode == DisplayMode.Wrong ? Color.rgb(211, 47, 47)
                : Color.rgb(33, 150, 243);
        paint.setStrokeWidth(Math.min(cellWidth, cellHeight) / 12);
        paint.setColor(linked);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                char number = (char) ('1' + row * 3 + column);
                paint.setColor(simplePattern.indexOf(String.valueOf(number)) < 0
                        ? Color.GRAY : linked);
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight,
                        Math.min(cellWidth, cellHeight) / 8, paint);
            }
        }
    }
}
