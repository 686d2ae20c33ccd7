/*
 * The text editor's opacity bar. It swaps the alpha byte of the text's current colour and keeps
 * the colour's red, green and blue.
 */
package editor.text.effect.ui.helpers;

import android.widget.SeekBar;

import org.beltavex.accessories.Filter.AddText.TextEffectActivity;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    public TextEffectActivity activity;

    public OpacitySeekListener(TextEffectActivity activity) {
        this.activity = activity;
    }

    // Progress 0..255 is the alpha of the text colour.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int color = activity.textInput.getCurrentTextColor();
        // The colour is read fresh on each change, so it follows any colour picked in the
        // meantime. For example, progress 128 on 0xFF2040C0 gives 0x802040C0.
        activity.textInput.setTextColor((progress << 24) | (color & 0xFFFFFF));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
