/*
 * The text editor's size bar. It sets the text size directly from the bar's position.
 */
package editor.text.effect.ui.helpers;

import android.widget.SeekBar;

import org.beltavex.accessories.Filter.AddText.TextEffectActivity;

public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public TextEffectActivity activity;

    public SizeSeekListener(TextEffectActivity activity) {
        this.activity = activity;
    }

    // The text size in sp follows the bar.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The single-argument setTextSize uses sp, so a progress of 24 gives 24sp text.
        activity.textInput.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
