/*
 * The share screen's back arrow goes through the activity's onBackPressed, the same step that
 * HomeClickListener takes.
 */
package editor.core.screens.share;

import android.view.View;

import org.beltavex.accessories.Share.SaveShareActivity;

public class BackClickListener implements View.OnClickListener {

    public SaveShareActivity activity;

    public BackClickListener(SaveShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
