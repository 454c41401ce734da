/*
 * Tests StickerView touch handling with one 50x50 sticker placed by a matrix translated to
 * (100,100), so its bounds start at (100,100,150,150). touch builds a one-finger event, and
 * twoFingers builds a two-pointer event with both fingers at y=125. The tests cover taps inside
 * and outside the sticker, one-finger drags and two-finger scaling.
 */
package com.jalberia.android.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    StickerView view;

    @Before
    public void setUp() {
        Matrix start = new Matrix();
        start.setTranslate(100, 100);
        view = new StickerView(RuntimeEnvironment.getApplication(), start);
        view.addSticker(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
    }

    boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the last argument is metaState 0.
        return view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    boolean twoFingers(int action, float x0, float x1) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The first pointer keeps the default id 0, so the two pointers are 0 and 1.
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[1].x = x1;
        // At y=125, the sticker's vertical centre, only the horizontal spread changes between
        // events.
        at[0].y = at[1].y = 125;
        // The arguments after the coords are metaState, buttonState, xPrecision 1, yPrecision 1,
        // deviceId, edgeFlags, source and flags.
        return view.onTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void tapOnTheStickerSelectsItAndTouchesOffItPassThrough() {
        // (10,10) lies outside 100..150, so the touch is not consumed and passes to views beneath.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertFalse(view.stickerSelected);

        // (125,125) is the sticker's centre, inside its bounds, so the touch is consumed.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 125, 125));
        touch(MotionEvent.ACTION_UP, 125, 125);
        assertTrue(view.stickerSelected);
        view.disableAll();
        assertFalse(view.stickerSelected);
    }

    @Test
    public void oneFingerDragsWithoutSelecting() {
        touch(MotionEvent.ACTION_DOWN, 110, 110);
        // The move shifts the sticker by (50,20), so (100,100,150,150) becomes (150,120,200,170).
        touch(MotionEvent.ACTION_MOVE, 160, 130);
        touch(MotionEvent.ACTION_UP, 160, 130);
        assertEquals(new RectF(150, 120, 200, 170), view.stickerBounds());
        assertFalse(view.stickerSelected);
        // After the up event, savedMatrix() equals the live matrix.
        assertEquals(view.matrix, view.savedMatrix());
    }

    @Test
    public void twoFingersScaleAboutTheirMidpoint() {
        touch(MotionEvent.ACTION_DOWN, 110, 125);
        // Pointer index 1 is packed into the index bits; the fingers are at 110 and 140, 30 apart
        // with their midpoint at 125.
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 140);
        // The spread becomes 60, twice 30, so the scale is 2: width 50 becomes 100, and centre x
        // 125 stays put because it is the midpoint.
        twoFingers(MotionEvent.ACTION_MOVE, 95, 155);
        RectF bounds = view.stickerBounds();
        assertEquals(100, bounds.width(), 0.01);
        assertEquals(125, bounds.centerX(), 0.01);
    }
}
