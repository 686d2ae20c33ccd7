/*
 * Sends the share screen's image directly to the fixed package named here, and toasts with this
 * display name when that package is missing.
 */
package editor.core.screens.share;

import org.beltavex.accessories.Share.SaveShareActivity;

public class InstagramClickListener extends ImageSendClickListener {

    public InstagramClickListener(SaveShareActivity activity) {
        super(activity, "com.instagram.android", "Instagram");
    }
}
