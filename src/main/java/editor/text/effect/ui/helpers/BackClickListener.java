package editor.text.effect.ui.helpers;

import android.view.View;

import org.beltavex.accessories.Filter.AddText.TextEffectActivity;

public class BackClickListener implements View.OnClickListener {

    public TextEffectActivity activity;

    public BackClickListener(TextEffectActivity activity) {
        this.activity = activity;
    }

    // Leaves the editor with no result, as the Back key does.
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
