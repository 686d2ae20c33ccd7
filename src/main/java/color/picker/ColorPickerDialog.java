/*
 * Builds an RGB colour picker in code: a 120-pixel preview strip above three seek bars, wrapped in
 * an AlertDialog that the caller shows through the public alertDialog field. The bars are the only
 * colour state. Each bar's listener, the start-up paint and the OK button all read the colour back
 * through getColor. The initial colour's alpha is dropped, because Color.rgb always returns an
 * opaque colour.
 */
package color.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picker: a preview and red, green and blue bars that start from the initial colour. OK
 * hands the chosen colour to the listener, Cancel only reports the cancel.
 */
public class ColorPickerDialog {

    public AlertDialog alertDialog;
    /**
     * Red, green and blue bars in that order; getColor reads them by index 0, 1 and 2.
     */
    private final SeekBar[] channels = new SeekBar[3];
    private final View preview;

    public interface OnColorChangedListener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    public ColorPickerDialog(Context context, int initialColor, final OnColorChangedListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        int[] start = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < 3; i++) {
            channels[i] = new SeekBar(context);
            // A maximum of 255 matches one 8-bit channel, and the minimum stays at the default 0.
            channels[i].setMax(255);
            // The progress is set before the listener is attached, so no change callback fires
            // here.
            channels[i].setProgress(start[i]);
            channels[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Any bar's change recomputes the whole colour from all three bars, so the
                    // progress argument is not needed.
                    preview.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(channels[i]);
        }
        // Paints the first preview, because the bars were filled before their listeners existed.
        preview.setBackgroundColor(getColor());
        alertDialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The colour is read when OK is clicked, so it reflects the bars' final
                        // positions.
                        listener.onColorSelected(ColorPickerDialog.this, getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .create();
    }

    private int getColor() {
        // For example, bars at 255, 128 and 0 give the opaque colour 0xFFFF8000.
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }
}
