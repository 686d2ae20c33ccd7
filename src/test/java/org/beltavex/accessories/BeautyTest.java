/*
 * Drives BeautyActivity, the hub, through TestSupport.openHub on a generated photo and checks what
 * it shows and what face detection leaves behind. landmarkPoints and faceRect are static on
 * BeautyActivity, so they outlive any one hub; the failed-image and back tests check that the list
 * ends empty. The other tests feed an editor's result through onActivityResult, press done to save
 * and reach the share screen, and press back to go home.
 */
package org.beltavex.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import common.core.data.image.current.CurrentImageHolder;

import java.io.File;
import java.nio.file.Files;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

import org.beltavex.accessories.Share.SaveShareActivity;
import org.beltavex.accessories.accessories.BeautyActivity;
import org.beltavex.accessories.accessories.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeautyTest {

    /**
     * Returns the bitmap the hub's main image view draws, so that tests can compare it by identity
     * with photoBitmap.
     */
    private static Bitmap shown(BeautyActivity hub) {
        return ((BitmapDrawable) hub.mainImage.getDrawable()).getBitmap();
    }

    @Test
    public void photoShowsAndDetectionFindsTheFace() throws Exception {
        BeautyActivity hub = TestSupport.openHub(TestSupport.writePhoto("photo.png"));

        // Scaled to the screen's width, proportions kept.
        assertSame(hub.photoBitmap, shown(hub));
        // The 400x400 photo from writePhoto comes out 320x320: its width is set to the screen's
        // 320 pixels and its height is scaled by the same factor.
        assertEquals(320, hub.photoBitmap.getWidth());
        assertEquals(320, hub.photoBitmap.getHeight());
        assertEquals(68, BeautyActivity.landmarkPoints.size());
        // Landmarks are stored in index order, so entry i carries index i.
        for (int i = 0; i < 68; i++) {
            assertEquals(i, BeautyActivity.landmarkPoints.get(i).index);
        }
        assertFalse(BeautyActivity.faceRect.isEmpty());
        // The face box lies inside the scaled photo, not the original 400x400 one.
        assertTrue(new Rect(0, 0, 320, 320).contains(BeautyActivity.faceRect));
        assertEquals(12, hub.eyePoints.size());
        assertEquals(20, hub.mouthPoints.size());
    }

    @Test
    public void fileThatIsNoImageFindsNoFace() throws Exception {
        File notAnImage = File.createTempFile("note", ".txt");
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        TestSupport.openHub(notAnImage);
        // A file that does not decode as an image ends in this toast and an empty landmark list,
        // with no exception.
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
        assertTrue(BeautyActivity.landmarkPoints.isEmpty());
    }

    @Test
    public void editorResultReplacesThePhotoAndCancelKeepsIt() throws Exception {
        BeautyActivity hub = TestSupport.openHub(TestSupport.writePhoto("photo.png"));
        Bitmap blue = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        File edited = TestSupport.writePng(blue, "edited.png");

        // A result whose intent carries a file URI swaps in that file: the shown pixel turns blue
        // and imagePath points at the new file.
        hub.onActivityResult(hub.lipRequestCode, 200, new Intent().setData(Uri.fromFile(edited)));
        assertEquals(Color.BLUE, shown(hub).getPixel(10, 10));
        assertEquals(edited.getAbsolutePath(), hub.imagePath);

        Bitmap before = hub.photoBitmap;
        // Code 0 (RESULT_CANCELED) with no intent keeps the shown bitmap object and the path from
        // the previous step.
        hub.onActivityResult(hub.eyeRequestCode, 0, null);
        assertSame(before, shown(hub));
        assertEquals(edited.getAbsolutePath(), hub.imagePath);
    }

    @Test
    public void doneSavesThePhotoAndOpensTheShareScreen() throws Exception {
        File photo = TestSupport.writePhoto("photo.png");
        BeautyActivity hub = TestSupport.openHub(photo);
        hub.findViewById(R.id.iv_done).performClick();

        // Done writes to a new path rather than over the opened file, and the written file decodes
        // pixel-equal to photoBitmap.
        assertNotEquals(photo.getAbsolutePath(), CurrentImageHolder.path);
        assertTrue(hub.photoBitmap.sameAs(BitmapFactory.decodeFile(CurrentImageHolder.path)));
        assertEquals(SaveShareActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesHomeAndForgetsTheFace() throws Exception {
        BeautyActivity hub = TestSupport.openHub(TestSupport.writePhoto("photo.png"));
        hub.findViewById(R.id.iv_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BeautyActivity.landmarkPoints.isEmpty());
    }
}
