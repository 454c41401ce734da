/*
 * Drives the app's screens against a MediaHost registered under the media authority, holding one
 * blue photo. setUp inserts an empty file and copies the blue JPEG into it, so each test has the
 * photo Uri. startFromLaunchScreen follows the start button from the launch screen to
 * CategoryActivity. The tests check that a picked photo reaches the editor, that a cancelled pick
 * ends the category screen, and that Photoshare shows the photo and shares it.
 */
package com.jalberia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bramerel.sharekit.Photoshare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    MediaHost media;
    /**
     * Set anew before each test; it ends in id 0.
     */
    Uri photo;

    @Before
    public void setUp() throws Exception {
        media = Robolectric.setupContentProvider(MediaHost.class, MediaStore.AUTHORITY);
        // This is the first insert into a fresh provider, so media.files.get(0) below is its file.
        photo = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // REPLACE_EXISTING is needed because insert already created the file; without it the copy
        // throws FileAlreadyExistsException.
        Files.copy(MediaHost.photo(RuntimeEnvironment.getApplication().getFilesDir(), Color.BLUE).toPath(),
                media.files.get(0).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    CategoryActivity startFromLaunchScreen() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs the work already posted to the main looper, so the launch screen is set up before
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        launch.findViewById(R.id.btnStart).performClick();
        Intent category = shadowOf(launch).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        // Built from the captured intent, so CategoryActivity gets what the launch screen put in
        // it.
        return Robolectric.buildActivity(CategoryActivity.class, category).setup().get();
    }

    @Test
    public void pickedPhotoOpensTheEditorWithIt() {
        CategoryActivity category = startFromLaunchScreen();
        // CategoryActivity starts an ACTION_PICK for a result during setup; receiveResult hands it
        // the photo Uri as if the user had picked it.
        Intent pick = shadowOf(category).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(category).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        Intent editor = shadowOf(category).getNextStartedActivity();
        AccessoriesActivity accessories = Robolectric.buildActivity(AccessoriesActivity.class, editor).setup().get();
        int pixel = accessories.sourceBitmap.getPixel(10, 10);
        // The ints are widened to floating point, so the 0x030303 (197379) tolerance applies to
        // the packed ARGB value as a whole and covers small JPEG colour drift.
        assertEquals(Color.BLUE, pixel, 0x030303);
        assertTrue(category.isFinishing());
    }

    @Test
    public void cancelledPickReturnsToTheLaunchScreen() {
        CategoryActivity category = startFromLaunchScreen();
        Intent pick = shadowOf(category).getNextStartedActivity();
        // A cancelled pick comes back with no data.
        shadowOf(category).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts no further screen.
        assertNull(shadowOf(category).getNextStartedActivity());
        assertTrue(category.isFinishing());
    }

    @Test
    public void photoshareShowsThePictureAndSharesIt() {
        // Photoshare is started directly with the photo Uri, without the launch screen.
        Photoshare share = Robolectric.buildActivity(Photoshare.class, new Intent().setData(photo)).setup().get();
        assertNotNull(((ImageView) share.findViewById(com.bramerel.sharekit.R.id.sharedImage)).getDrawable());

        share.findViewById(com.bramerel.sharekit.R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The shared stream must be the very Uri the screen was given.
        assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
