/*
 * The text editor's shadow bar. It redraws the text's shadow layer using the bar's value as the
 * blur radius.
 */
package editor.text.effect.ui.helpers;

import android.widget.SeekBar;

import org.beltavex.accessories.Filter.AddText.TextEffectActivity;

public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {

    public TextEffectActivity activity;

    public ShadowSeekListener(TextEffectActivity activity) {
        this.activity = activity;
    }

    // The shadow radius follows the bar, in the colour last chosen for the shadow.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The current dx and dy are kept, so only the radius changes. The colour comes from
        // shadowColor on every call. A progress of 0 gives radius 0, which removes the shadow
        // layer.
        activity.textInput.setShadowLayer(progress, activity.textInput.getShadowDx(), activity.textInput.getShadowDy(), activity.shadowColor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
