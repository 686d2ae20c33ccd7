/*
 * Passes a null package and name, so ImageSendClickListener opens the system chooser instead.
 */
package editor.core.screens.share;

import org.beltavex.accessories.Share.SaveShareActivity;

public class MoreShareClickListener extends ImageSendClickListener {

    public MoreShareClickListener(SaveShareActivity activity) {
        super(activity, null, null);
    }
}
