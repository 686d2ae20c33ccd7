/*
 * Sends the share screen's image directly to the fixed package named here, with this display name
 * for the not-installed toast.
 */
package editor.core.screens.share;

import org.beltavex.accessories.Share.SaveShareActivity;

public class FacebookClickListener extends ImageSendClickListener {

    public FacebookClickListener(SaveShareActivity activity) {
        super(activity, "com.facebook.katana", "Facebook");
    }
}
