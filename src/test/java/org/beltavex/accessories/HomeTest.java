/*
 * Tests MainActivity, the home screen, by clicking its buttons and playing back results for the
 * activities Robolectric records as started. A picked photo is copied into the temp image folder
 * before the hub opens. A text result is saved from TextEffectActivity's static resultBitmap
 * before the share screen opens. CurrentImageHolder.path is a static that home writes, so it is
 * cleared before each test.
 */
package org.beltavex.accessories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import common.core.data.image.current.CurrentImageHolder;

import editor.core.face.TempImagePaths;

import java.io.File;
import java.nio.file.Files;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

import org.beltavex.accessories.Filter.AddText.TextEffectActivity;
import org.beltavex.accessories.Share.SaveShareActivity;
import org.beltavex.accessories.accessories.AboutActivity;
import org.beltavex.accessories.accessories.BeautyActivity;
import org.beltavex.accessories.accessories.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity home;
    private ShadowActivity shadow;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(home);
        CurrentImageHolder.path = null;
    }

    /**
     * startActivityForResult is recorded both as a started activity and as a started-for-result
     * one. The plain record is dropped here so that later getNextStartedActivity calls see only
     * what the result itself starts.
     */
    private ShadowActivity.IntentForResult click(int id) {
        home.findViewById(id).performClick();
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult();
    }

    @Test
    public void pickedPhotoOpensTheHubOnACopy() throws Exception {
        File photo = TestSupport.writePhoto("picked.png");
        ShadowActivity.IntentForResult pick = click(R.id.btn_photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Hands back a file URI, as a gallery would; home copies that file before starting the
        // hub.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertEquals(BeautyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        File copy = new File(CurrentImageHolder.path);
        // The copy sits directly in TempImagePaths.tempDir and matches the picked file byte for
        // byte.
        assertEquals(new File(TempImagePaths.tempDir), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void cancelledPickStaysHome() {
        ShadowActivity.IntentForResult pick = click(R.id.btn_photo);
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        // A cancelled pick starts nothing and leaves the path that setup cleared untouched.
        assertNull(CurrentImageHolder.path);
    }

    @Test
    public void textResultIsSavedAndShared() {
        ShadowActivity.IntentForResult text = click(R.id.btn_text);
        assertEquals(TextEffectActivity.class.getName(), text.intent.getComponent().getClassName());
        // The text screen passes its image through this static field, not through the result
        // intent, which is null here.
        TextEffectActivity.resultBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);

        shadow.receiveResult(text.intent, Activity.RESULT_OK, null);

        assertEquals(SaveShareActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(CurrentImageHolder.path);
        // The saved file decodes to the 30x20 size set above, so the field's bitmap is what was
        // written.
        assertEquals(30, saved.getWidth());
        assertEquals(20, saved.getHeight());
    }

    @Test
    public void aboutOpensAbout() {
        home.findViewById(R.id.btn_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.iv_back).isShown());
    }
}
