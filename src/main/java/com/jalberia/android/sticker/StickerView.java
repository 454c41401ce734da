/*
 * Keeps one sticker bitmap and a Matrix that maps it onto the view. onDraw paints through that
 * matrix, and onTouchEvent edits it. The touch fields carry one gesture across events: ACTION_DOWN
 * records where it began and sets mode, ACTION_MOVE reads lastX/lastY or startMatrix, and
 * ACTION_UP or ACTION_POINTER_UP resets mode. Nothing is drawn or handled until addSticker has
 * been called. stickerBounds is shared by drawing, hit-testing and callers that need the sticker's
 * on-screen rectangle.
 */
package com.jalberia.android.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws one sticker bitmap through its matrix. One finger on the sticker drags it, two fingers
 * scale it, and a tap on it selects it; while selected a frame is drawn round it. Touches that
 * start off the sticker are left to the views behind.
 */
public class StickerView extends View {

    /**
     * NONE between gestures, DRAG after a press that lands on the sticker, ZOOM once a second
     * finger lands.
     */
    public static final int NONE = 0, DRAG = 1, ZOOM = 2;

    public Bitmap sticker;
    /**
     * The constructor copies the caller's matrix into this one with set, so later drags and
     * pinches never change the caller's instance.
     */
    public Matrix matrix = new Matrix();
    public boolean stickerSelected = false;
    public Paint framePaint = new Paint();

    public int mode = NONE;
    /**
     * A press counts as a tap only if this is still false at ACTION_UP.
     */
    public boolean moved = false;
    /**
     * downX/downY stay fixed at the press and feed the slop check. lastX/lastY advance on each
     * move, so every translate uses only the step since the previous event.
     */
    public float downX, downY, lastX, lastY;
    /**
     * Spacing between the two fingers and their midpoint at the moment the second finger lands;
     * the midpoint stays the scale pivot for the whole pinch.
     */
    public float startDistance, midX, midY;
    public Matrix startMatrix = new Matrix();
    public int touchSlop;

    public StickerView(Context context, Matrix matrix) {
        super(context);
        this.matrix.set(matrix);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSticker(Bitmap bitmap) {
        sticker = bitmap;
        invalidate();
    }

    /**
     * A copy of the current transform, so the next sticker can start where this one is.
     */
    public Matrix savedMatrix() {
        return new Matrix(matrix);
    }

    public void disableAll() {
        setStickerSelected(false);
    }

    public void setStickerSelected(boolean selected) {
        stickerSelected = selected;
        invalidate();
    }

    /**
     * The sticker's rectangle on screen, after the matrix.
     */
    public RectF stickerBounds() {
        // Starts as the bitmap's own size and is mapped through the matrix. For example, a 120x120
        // bitmap under a 2x scale followed by a (10,20) translate maps to left 10, top 20, right
        // 250, bottom 260.
        RectF bounds = new RectF(0, 0, sticker.getWidth(), sticker.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no sticker the view stays empty.
        if (sticker == null) {
            return;
        }
        canvas.drawBitmap(sticker, matrix, null);
        if (stickerSelected) {
            // The frame is drawn after the bitmap, so it lies on top, and it follows every drag
            // and pinch because it uses stickerBounds.
            canvas.drawRect(stickerBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sticker == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN means Android sends the rest of this gesture to
                // other views, not to this one.
                if (!stickerBounds().contains(event.getX(), event.getY())) {
                    return false;
                }
                mode = DRAG;
                moved = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; further fingers leave the snapshot
                // unchanged.
                if (event.getPointerCount() == 2) {
                    mode = ZOOM;
                    moved = true;
                    startDistance = distance(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    startMatrix.set(matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Example: last (100,50) and event (110,55) give postTranslate(10,5).
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    // Distance is measured from the press, not from the last point, so many small
                    // steps still add up past the slop.
                    if (Math.hypot(lastX - downX, lastY - downY) > touchSlop) {
                        moved = true;
                    }
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    // The scale is applied to the snapshot, not to the current matrix, so moves
                    // don't compound. Example: a start spacing of 200 and a current spacing of 300
                    // give a 1.5x scale of the pinch-start transform about midX/midY.
                    float scale = distance(event) / startDistance;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch, and the finger left down doesn't resume
                // dragging.
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                // Only selects. Deselection happens only through setStickerSelected(false) or
                // disableAll.
                if (mode == DRAG && !moved) {
                    setStickerSelected(true);
                }
                mode = NONE;
                break;
        }
        return true;
    }

    /**
     * Reads pointers 0 and 1 only, so callers must ensure at least two pointers are down.
     */
    public float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
