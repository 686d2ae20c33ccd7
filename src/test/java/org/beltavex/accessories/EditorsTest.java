/*
 * Every hub tile goes through the same check in assertEdits. The check clicks the tile, builds the
 * editor from the intent the hub started, and compares the edited bitmap with the hub's photo
 * inside a region built from the detected landmarks. It then presses done and feeds the result
 * back to the hub. The @Before method opens a new hub for each test, so the static landmarkPoints
 * and faceRect that around and the regions read come from that hub's detection.
 */
package org.beltavex.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import editor.core.face.LandmarkPoint;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

import org.beltavex.accessories.accessories.BeautyActivity;
import org.beltavex.accessories.accessories.FaceEditActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Each editor, opened from its hub tile on the face that detection found: it changes its part of
 * the face, leaves a far corner alone, and its done result shows in the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    private BeautyActivity hub;

    @Before
    public void openHub() throws Exception {
        hub = TestSupport.openHub(TestSupport.writePhoto("photo.png"));
    }

    // The box round the given landmarks.
    private static Rect around(int... indices) {
        // Grows a box one pixel cell at a time: each landmark, truncated to ints, adds the cell
        // [x, x+1) by [y, y+1). For landmarks at (10.7, 20) and (15, 5) the result is Rect(10, 5,
        // 16, 21). The union of the first landmark with its own seed box changes nothing. With no
        // indices the method returns null.
        Rect box = null;
        for (int index : indices) {
            LandmarkPoint landmark = BeautyActivity.landmarkPoints.get(index);
            int x = (int) landmark.point.x;
            int y = (int) landmark.point.y;
            if (box == null) {
                box = new Rect(x, y, x + 1, y + 1);
            }
            box.union(x, y, x + 1, y + 1);
        }
        return box;
    }

    private FaceEditActivity open(int tile) throws Exception {
        hub.findViewById(tile).performClick();
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        @SuppressWarnings("unchecked")
        Class<FaceEditActivity> editor = (Class<FaceEditActivity>) Class.forName(started.intent.getComponent().getClassName());
        FaceEditActivity activity = Robolectric.buildActivity(editor, started.intent).setup().get();
        // The editor's resultCode field must equal the hub's request code, because that is the
        // code done sends back.
        assertEquals(started.requestCode, activity.resultCode);
        return activity;
    }

    private void assertEdits(int tile, Rect part) throws Exception {
        Bitmap photo = hub.photoBitmap;
        FaceEditActivity editor = open(tile);
        Bitmap edited = editor.editedBitmap;
        assertSame(edited, ((BitmapDrawable) editor.preview.getDrawable()).getBitmap());
        // The top-left pixel must stay the same, so an edit that repaints the whole image fails
        // here.
        assertEquals(photo.getPixel(0, 0), edited.getPixel(0, 0));
        boolean changed = false;
        for (int y = part.top; y < part.bottom; y++) {
            for (int x = part.left; x < part.right; x++) {
                // One differing pixel anywhere in part is enough; with an empty part the loops
                // never run and the assertion fails.
                changed |= photo.getPixel(x, y) != edited.getPixel(x, y);
            }
        }
        assertTrue("no change in " + part, changed);

        editor.findViewById(R.id.iv_done).performClick();
        ShadowActivity result = shadowOf(editor);
        assertEquals(editor.resultCode, result.getResultCode());
        assertEquals("file", result.getResultIntent().getData().getScheme());
        // getNextStartedActivity gives back the intent the tile started, and receiveResult
        // delivers the editor's code and intent to the hub's onActivityResult for that intent.
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivity(), result.getResultCode(), result.getResultIntent());
        // The hub's new photo comes back through a file, so it is compared by pixels, not
        // identity, while the view must show that same object.
        assertTrue(hub.photoBitmap.sameAs(edited));
        assertSame(hub.photoBitmap, ((BitmapDrawable) hub.mainImage.getDrawable()).getBitmap());
    }

    @Test
    public void lipColourTintsTheLips() throws Exception {
        assertEdits(R.id.linMainColor, around(48, 51, 54, 57));
    }

    @Test
    public void blushTintsTheCheeks() throws Exception {
        assertEdits(R.id.linMainBlush, around(3, 31));
    }

    @Test
    public void foundationTintsTheFace() throws Exception {
        assertEdits(R.id.linMainFoundation, around(29, 30));
    }

    @Test
    public void eyeShadowTintsTheEyes() throws Exception {
        assertEdits(R.id.linMainEye, around(36, 39));
    }

    @Test
    public void blurSmoothsTheFace() throws Exception {
        assertEdits(R.id.linMainBlur1, BeautyActivity.faceRect);
    }

    @Test
    public void whitenOpensAfterTheInterstitialAndBrightens() throws Exception {
        assertEdits(R.id.linMainWhiten, BeautyActivity.faceRect);
    }

    @Test
    public void hairGoesAboveTheBrows() throws Exception {
        Rect face = BeautyActivity.faceRect;
        // Hair region: the face's width, from the top row down to the upper edge of the box round
        // landmarks 17 and 26.
        assertEdits(R.id.linMainhair, new Rect(face.left, 0, face.right, around(17, 26).top));
    }

    @Test
    public void necklaceGoesBelowTheChin() throws Exception {
        Rect face = BeautyActivity.faceRect;
        // Necklace region: the face's width, from just below landmark 8 to the photo's bottom row.
        assertEdits(R.id.linMainnek, new Rect(face.left, around(8).bottom, face.right, hub.photoBitmap.getHeight()));
    }

    @Test
    public void backReturnsNoResult() throws Exception {
        FaceEditActivity editor = open(R.id.linMainEye);
        editor.findViewById(R.id.iv_back).performClick();
        assertTrue(editor.isFinishing());
        // Back finishes with RESULT_CANCELED and no intent at all.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(shadowOf(editor).getResultIntent());
    }
}
