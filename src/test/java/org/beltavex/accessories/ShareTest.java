/*
 * Opens SaveShareActivity on a photo written under a fixed external storage folder and checks the
 * intent each button sends out. Share buttons must send ACTION_SEND with a content URI from the
 * app's FileProvider and read permission granted. Back and home restart MainActivity in a cleared
 * task. The wallpaper button is checked through WallpaperManagerShadow's static bitmap field,
 * which is reset before each press.
 */
package org.beltavex.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import common.core.data.image.current.CurrentImageHolder;

import java.io.File;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

import org.beltavex.accessories.Share.SaveShareActivity;
import org.beltavex.accessories.accessories.AboutActivity;
import org.beltavex.accessories.accessories.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private SaveShareActivity share;

    @Before
    public void openShare() throws Exception {
        // FileProvider keeps the roots it first read for the whole run, so every test here keeps
        // one external storage folder.
        File external = new File("target/external").getAbsoluteFile();
        external.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        // writePhoto writes under the folder set just above. The path must be in
        // CurrentImageHolder before the activity is built, because the share screen loads it
        // during setup.
        File saved = TestSupport.writePhoto("saved.png");
        CurrentImageHolder.path = saved.getAbsolutePath();
        share = Robolectric.buildActivity(SaveShareActivity.class).setup().get();
    }

    private Intent click(int id) {
        share.findViewById(id).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    private void assertSendsTheImage(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image must go out as a content URI under the provider's authority, not as a file
        // URI, with read access granted to the receiver.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals("kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.provider", image.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void theSavedImageShows() {
        // 400 is writePhoto's width, so the view holds the saved file at full size.
        assertEquals(400, share.finalImage.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void eachAppGetsTheImage() {
        int[] buttons = {R.id.ll_whatsapp, R.id.ll_fb, R.id.ll_insta};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        // buttons and packages are parallel arrays: the button at i must target the package at i.
        for (int i = 0; i < 3; i++) {
            Intent send = click(buttons[i]);
            assertSendsTheImage(send);
            assertEquals(packages[i], send.getPackage());
        }
    }

    @Test
    public void missingAppGivesAToast() {
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, and the share screen turns that into this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.ll_insta).performClick();
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreShareUsesTheChooser() {
        Intent chooser = click(R.id.ll_more_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSendsTheImage(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void setWallpaperHandsOnTheImage() {
        // Reset first, because the field is static and would otherwise still hold a bitmap from an
        // earlier press or test.
        WallpaperManagerShadow.bitmap = null;
        share.findViewById(R.id.ll_set_wall).performClick();
        assertEquals(400, WallpaperManagerShadow.bitmap.getWidth());
        assertEquals("Wallpaper set!", ShadowToast.getTextOfLatestToast());

        WallpaperManagerShadow.bitmap = null;
        // A path with no file behind it: nothing reaches the wallpaper and the error toast shows.
        CurrentImageHolder.path = new File("target/external/missing.png").getAbsolutePath();
        share.findViewById(R.id.ll_set_wall).performClick();
        assertNull(WallpaperManagerShadow.bitmap);
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndHomeOpenHomeAsANewTask() {
        for (int id : new int[]{R.id.iv_back, R.id.iv_home}) {
            Intent home = click(id);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // The flags must be exactly these two, with no other flag set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        }
    }

    @Test
    public void aboutBackIconFinishesAbout() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }
}
