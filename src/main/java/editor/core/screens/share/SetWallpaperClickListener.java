/*
 * Holds the share screen and, on click, passes it to SaveShareActivity's static setAsWallpaper. It
 * keeps no other state.
 */
package editor.core.screens.share;

import android.view.View;

import org.beltavex.accessories.Share.SaveShareActivity;

public class SetWallpaperClickListener implements View.OnClickListener {

    public SaveShareActivity activity;

    public SetWallpaperClickListener(SaveShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The method is static, so the activity is passed in as an argument.
        SaveShareActivity.setAsWallpaper(activity);
    }
}
