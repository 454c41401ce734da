/*
 * Robolectric checks of AccessoriesActivity, each started with an "imagePath" extra that points at
 * a solid PHOTO-coloured file made by MediaHost.photo in the cache dir. frame advances the main
 * looper so that posted layout and list work settles. touch sends single-pointer events to a view.
 * placeSticker taps a row of the sticker list, and photoPixelUnderSticker reads the saved photo
 * under the sticker's centre. Together these drive category switching, placing, dragging, saving
 * or closing a sticker, the Done/share flow with its two interstitials, an unreadable path, and
 * list selection.
 */
package com.jalberia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.sharekit.Photoshare;
import com.jalberia.android.sticker.StickerView;
import com.jalberia.android.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Native graphics makes Bitmap pixels real, so the getPixel comparisons below have meaning.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccessoriesActivityTest {
    static final int PHOTO = Color.rgb(200, 200, 200);

    AccessoriesActivity activity;

    @Before
    public void setUp() throws Exception {
        File photo = MediaHost.photo(RuntimeEnvironment.getApplication().getCacheDir(), PHOTO);
        activity = Robolectric.buildActivity(AccessoriesActivity.class,
                new Intent().putExtra("imagePath", photo.getPath())).setup().get();
        // Lets posted layout run before any test reads sizes or list children.
        frame();
    }

    static void frame() {
        // Moves the main looper clock forward 100 ms and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are in the target view's own space, with zero meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void placeSticker(int position) {
        View row = activity.stickersRecycler.getChildAt(position);
        // getLeft/getTop are relative to the RecyclerView, so this is the row's centre in the
        // list's coordinates, which is where the DOWN/UP pair is sent.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(activity.stickersRecycler, MotionEvent.ACTION_DOWN, x, y);
        touch(activity.stickersRecycler, MotionEvent.ACTION_UP, x, y);
        frame();
    }

    int photoPixelUnderSticker() {
        RectF bounds = activity.stickerView.stickerBounds();
        // Uses the sticker's view-space centre as a bitmap coordinate, which only works while
        // currentBitmap is laid out 1:1 from the frame's top left.
        return activity.currentBitmap.getPixel((int) bounds.centerX(), (int) bounds.centerY());
    }

    @Test
    public void photoShowsAtScreenWidthWithTheHeadpieceListFirst() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, activity.sourceBitmap.getWidth());
        // Example: at a width of 1080 the height must be 810, so the photo's 4:3 aspect is
        // expected to survive scaling.
        assertEquals(width * 3 / 4, activity.sourceBitmap.getHeight());
        assertEquals(width, activity.stickersFrame.getWidth());
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertEquals(AppUtils.headpiece.length, activity.stickersRecycler.getAdapter().getItemCount());
    }

    @Test
    public void eachCategorySwapsTheListAndHighlightsItself() {
        // Five parallel arrays in the same category order, so index i describes one category
        // throughout.
        int[] layouts = {R.id.headpieceLayout, R.id.earringsLayout, R.id.crownLayout, R.id.necklaceLayout, R.id.bindiLayout};
        int[][] thumbs = {AppUtils.headpieceThumb, AppUtils.earThumb, AppUtils.crownThumb, AppUtils.necklaceThumb, AppUtils.bindiThumb};
        int[] titles = {R.string.HeadSet, R.string.EarRings, R.string.crown, R.string.Necklace, R.string.bindhi};
        ImageView[] icons = {activity.headpieceImage, activity.earringsImage, activity.crownImage, activity.necklaceImage, activity.bindiImage};
        TextView[] labels = {activity.headpieceText, activity.earringsText, activity.crownText, activity.necklaceText, activity.bindiText};
        for (int i = 0; i < layouts.length; i++) {
            activity.findViewById(layouts[i]).performClick();
            assertEquals(thumbs[i].length, activity.stickersRecycler.getAdapter().getItemCount());
            assertEquals(activity.getString(titles[i]), activity.titleText.getText().toString());
            for (int j = 0; j < layouts.length; j++) {
                // Only the category just clicked carries activeColor; every other icon and label
                // must show inactiveColor.
                int color = i == j ? activity.activeColor : activity.inactiveColor;
                assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), icons[j].getColorFilter());
                assertEquals(color, labels[j].getCurrentTextColor());
            }
        }
    }

    @Test
    public void placedStickerDragsAndSavesIntoThePhoto() {
        placeSticker(0);
        // The placed StickerView sits above the photo as the frame's second child.
        assertEquals(2, activity.stickersFrame.getChildCount());
        assertSame(activity.stickerView, activity.stickersFrame.getChildAt(1));
        assertEquals(120, activity.stickerView.sticker.getWidth());

        RectF before = activity.stickerView.stickerBounds();
        touch(activity.stickerView, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        // A single move of (40,20) from the sticker's centre, so the drag should shift the bounds
        // by exactly (40,20).
        touch(activity.stickerView, MotionEvent.ACTION_MOVE, before.centerX() + 40, before.centerY() + 20);
        touch(activity.stickerView, MotionEvent.ACTION_UP, before.centerX() + 40, before.centerY() + 20);
        RectF after = activity.stickerView.stickerBounds();
        assertEquals(before.left + 40, after.left, 0.01);
        assertEquals(before.top + 20, after.top, 0.01);

        int photoBefore = photoPixelUnderSticker();
        // Saving must draw the sticker into currentBitmap, remove the sticker view and show the
        // done bar.
        activity.findViewById(R.id.saveSticker).performClick();
        assertNotEquals(photoBefore, photoPixelUnderSticker());
        assertEquals(1, activity.stickersFrame.getChildCount());
        assertEquals(View.VISIBLE, activity.doneLayout.getVisibility());
    }

    @Test
    public void closedStickerLeavesThePhotoAsItWas() {
        // Kept so that closing can be shown to leave the very same Bitmap object untouched.
        Bitmap photo = activity.currentBitmap;
        placeSticker(1);
        activity.findViewById(R.id.closeSticker).performClick();
        assertEquals(1, activity.stickersFrame.getChildCount());
        assertSame(photo, activity.currentBitmap);
        // Compares the packed colour ints as numbers, within 0x030303, so small rounding from
        // decoding still passes.
        assertEquals(PHOTO, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2), 0x030303);
    }

    @Test
    public void doneSavesThroughMediaStoreSharesAndBackCleansUp() {
        // MediaHost stands in as the MediaStore provider and records the files written and the
        // descriptors opened.
        MediaHost media = Robolectric.setupContentProvider(MediaHost.class, MediaStore.AUTHORITY);
        activity.findViewById(R.id.accessoriesDone).performClick();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(), share.getData().getAuthority());
        assertTrue(media.files.get(0).length() > 0);
        // An invalid descriptor means the activity closed the output after writing.
        assertFalse("the saved image's descriptor is closed", media.opened.get(0).getFileDescriptor().valid());

        // Idling lets the first interstitial load. A RESULT_OK return from the share screen must
        // then show it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.interstitialAd.isLoaded());
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        assertFalse("shown on return", activity.interstitialAd.isLoaded());

        File pictures = new File(AppUtils.Pictures);
        // The Pictures directory is created beforehand so that its removal on back can be
        // observed.
        pictures.mkdirs();
        assertTrue(activity.secondInterstitialAd.isLoaded());
        activity.onBackPressed();
        assertFalse("shown on leaving", activity.secondInterstitialAd.isLoaded());
        assertFalse(pictures.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pathThatIsNoImageEndsTheScreen() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // Plain text, so decoding fails and the screen must show a toast and finish.
        java.nio.file.Files.write(text.toPath(), "not a picture".getBytes());
        AccessoriesActivity broken = Robolectric.buildActivity(AccessoriesActivity.class,
                new Intent().putExtra("imagePath", text.getPath())).setup().get();
        assertEquals("unsupported image file", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }

    @Test
    public void stickerListSelectionMovesToTheTappedRow() {
        RecyclerView list = activity.stickersRecycler;
        // Clicks the row itself, not through the list, and frame lets the rows rebind before each
        // indicator is checked.
        list.getChildAt(2).performClick();
        frame();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 2 ? View.VISIBLE : View.GONE,
                    list.getChildAt(i).findViewById(R.id.galleryImageSelection).getVisibility());
        }
    }
}
