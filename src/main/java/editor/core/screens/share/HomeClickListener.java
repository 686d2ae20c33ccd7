package editor.core.screens.share;

import android.view.View;

import org.beltavex.accessories.Share.SaveShareActivity;

public class HomeClickListener implements View.OnClickListener {

    public SaveShareActivity activity;

    public HomeClickListener(SaveShareActivity activity) {
        this.activity = activity;
    }

    // Home and Back both open MainActivity as a new task; onBackPressed holds that step.
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
