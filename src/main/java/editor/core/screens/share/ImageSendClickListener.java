/*
 * Base click handler of the share screen's send buttons. Each subclass fixes a target package and
 * a display name, and onClick builds one ACTION_SEND intent that carries the image.
 */
package editor.core.screens.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import org.beltavex.accessories.Share.SaveShareActivity;

/**
 * Sends the share screen's image with ACTION_SEND, as the FileProvider content Uri with read
 * permission: to one app's package, or through the system chooser when packageName is null.
 */
class ImageSendClickListener implements View.OnClickListener {

    final SaveShareActivity activity;
    final String packageName;
    final String appName;

    ImageSendClickListener(SaveShareActivity activity, String packageName, String appName) {
        this.activity = activity;
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void onClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // and imageFile must lie under a path that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", activity.imageFile));
        // Without this grant, the receiving app could not open the content Uri.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            // The appName is not used on this path, so a null name is fine for the chooser case.
            activity.startActivity(Intent.createChooser(send, "Share via"));
            return;
        }
        send.setPackage(packageName);
        try {
            // An explicit package with no matching activity throws ActivityNotFoundException,
            // which is caught below and turned into a toast.
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
