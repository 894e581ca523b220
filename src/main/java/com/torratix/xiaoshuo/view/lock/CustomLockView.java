/*
 * Draws nine circles on a square and records which ones the finger passes. onSizeChanged places
 * the centres, and onTouchEvent adds each newly hit point to selected and redraws. On lift,
 * complete turns the list into an array and compares it with the password, or with the first
 * drawing when no password is set. selected is cleared at every down, lift and cancel, so each
 * drawing starts empty.
 */
package com.torratix.xiaoshuo.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 gesture lock. Points are numbered 0 to 8 row by row; a drawing is the list of points the
 * finger passed, in order. Without a password the first drawing is completed and every later
 * drawing must repeat it; with a password every drawing must equal it. A mismatch is an error.
 */
public class CustomLockView extends View {

    public interface OnCompleteListener {
        void onComplete(int[] indexs);

        void onError();
    }

    private final float[][] centers = new float[9][2];
    private final List<Integer> selected = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float fingerX, fingerY;
    /**
     * Holds the first completed drawing when no password is set; once stored, nothing here resets
     * it.
     */
    private int[] firstIndexs;
    private int[] password;
    private OnCompleteListener onCompleteListener;

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0xC0, 0x8A, 0x4E));
        linePaint.setColor(Color.rgb(0xC0, 0x8A, 0x4E));
        linePaint.setStrokeWidth(8);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * The pattern every drawing is checked against.
     */
    public void setPassword(int[] password) {
        this.password = password;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Makes a square of the smaller side. If the height is unspecified, as in a scrolling
        // parent, the width alone sets the size.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For a 300x300 view the cell is 100 and the radius 25, so point 5 (i%3 = 2, i/3 = 1)
        // centres at (250, 150).
        float cell = Math.min(w, h) / 3f;
        radius = cell / 4;
        for (int i = 0; i < 9; i++) {
            centers[i][0] = cell * (i % 3) + cell / 2;
            centers[i][1] = cell * (i / 3) + cell / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < selected.size(); i++) {
            float[] from = centers[selected.get(i)];
            // The last segment runs from the last point to the finger, so the line follows the
            // finger while drawing.
            float[] to = i + 1 < selected.size() ? centers[selected.get(i + 1)] : new float[]{fingerX, fingerY};
            canvas.drawLine(from[0], from[1], to[0], to[1], linePaint);
        }
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(centers[i][0], centers[i][1], radius, circlePaint);
            if (selected.contains(i)) {
                canvas.drawCircle(centers[i][0], centers[i][1], radius / 2, selectedPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                // falls through: the touched point counts as well
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < 9; i++) {
                    float dx = fingerX - centers[i][0];
                    float dy = fingerY - centers[i][1];
                    // A point counts when the finger is within its circle, and only once. Points
                    // join in the order touched, so the same points in another order make a
                    // different drawing.
                    if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
                        selected.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift that touched no point is ignored rather than reported as a mismatch.
                if (!selected.isEmpty()) {
                    complete();
                }
                selected.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                selected.clear();
                break;
        }
        invalidate();
        return true;
    }

    private void complete() {
        int[] indexs = new int[selected.size()];
        for (int i = 0; i < indexs.length; i++) {
            indexs[i] = selected.get(i);
        }
        // A set password wins over the stored first drawing. With neither, this drawing becomes
        // the one to repeat and is reported as complete.
        int[] expected = password != null ? password : firstIndexs;
        if (expected == null) {
            firstIndexs = indexs;
        } else if (!Arrays.equals(expected, indexs)) {
            if (onCompleteListener != null) {
                onCompleteListener.onError();
            }
            return;
        }
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(indexs);
        }
    }
}
