/*
 * Sends the share screen's image directly to the fixed package named here, with this display name
 * for the not-installed toast.
 */
package editor.core.screens.share;

import org.beltavex.accessories.Share.SaveShareActivity;

public class WhatsAppClickListener extends ImageSendClickListener {

    public WhatsAppClickListener(SaveShareActivity activity) {
        super(activity, "com.whatsapp", "WhatsApp");
    }
}
