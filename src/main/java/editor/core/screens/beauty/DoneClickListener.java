package editor.core.screens.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import common.core.data.image.current.CurrentImageHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.beltavex.accessories.Share.SaveShareActivity;
import org.beltavex.accessories.accessories.BeautyActivity;

/**
 * The hub's done: saves the edited photo and opens the share screen on it.
 */
public class DoneClickListener implements View.OnClickListener {

    public BeautyActivity activity;

    public DoneClickListener(BeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        saveAndShare(activity, activity.photoBitmap);
    }

    /**
     * Writes bitmap as a PNG into the app's folder in external storage, has it scanned, makes it
     * the current image and opens SaveShareActivity. Home's text editor result goes through here
     * too.
     */
    public static void saveAndShare(Activity activity, Bitmap bitmap) {
        File file = savePng(activity, bitmap, new File(Environment.getExternalStorageDirectory(), "BeautyCamera"), "IMG");
        if (file == null) {
            return;
        }
        new MediaScanHelper().scan(activity, file.getAbsolutePath(), Build.VERSION.SDK_INT);
        CurrentImageHolder.path = file.getAbsolutePath();
        activity.startActivity(new Intent(activity, SaveShareActivity.class));
    }

    /**
     * Writes bitmap as folder/prefix_<time>.png, making folder first. On failure it shows a toast
     * and returns null. The editors' done writes through here too.
     */
    public static File savePng(Activity activity, Bitmap bitmap, File folder, String prefix) {
        folder.mkdirs();
        File file = new File(folder, prefix + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(activity, "Could not save the image", Toast.LENGTH_SHORT).show();
            return null;
        }
        return file;
    }
}
