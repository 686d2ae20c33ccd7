/*
 * The home screen. Its buttons start a gallery pick, open the text editor for a result, or open
 * About. onActivityResult acts only on RESULT_OK. A picked photo is copied into the temp folder,
 * stored in CurrentImageHolder.path and opened in BeautyActivity. A text result is read from
 * TextEffectActivity's static resultBitmap and passed to saveAndShare.
 */
package org.beltavex.accessories.accessories;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.core.data.image.current.CurrentImageHolder;

import editor.core.face.TempImagePaths;
import editor.core.screens.beauty.DoneClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

import org.beltavex.accessories.Filter.AddText.TextEffectActivity;

/**
 * Home and launcher: opens a picked photo in the beauty hub, the text editor, and About.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The two request codes must differ, because onActivityResult tells the two results apart only
     * by these values.
     */
    public int pickRequestCode = 1;
    public int textRequestCode = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result's data is a content Uri, which is read below through the
                // ContentResolver rather than as a file path.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, pickRequestCode);
            }
        });
        findViewById(R.id.btn_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, TextEffectActivity.class), textRequestCode);
            }
        });
        findViewById(R.id.btn_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or a text editor closed with Back returns something other than
        // RESULT_OK, so nothing happens.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == pickRequestCode && intent != null && intent.getData() != null) {
            // The hub and its editors work on a copy in the temp folder, which the hub's Back
            // deletes.
            File folder = new File(TempImagePaths.tempDir);
            folder.mkdirs();
            // The millisecond stamp keeps repeated picks from overwriting each other. The copy has
            // no file extension.
            File copy = new File(folder, "picked_" + System.currentTimeMillis());
            // Both streams are closed when the block ends. A Uri that cannot be opened throws
            // FileNotFoundException, which is an IOException and so leads to the toast.
            try (InputStream in = getContentResolver().openInputStream(intent.getData());
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop. Each pass writes
                // only the bytes actually read.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Toast.makeText(this, "Could not open the image", Toast.LENGTH_SHORT).show();
                // Returning here means the hub is never opened on a failed or partial copy.
                return;
            }
            // The path is set before the hub starts, so the hub finds it when it opens.
            CurrentImageHolder.path = copy.getAbsolutePath();
            startActivity(new Intent(this, BeautyActivity.class));
        } else if (requestCode == textRequestCode && TextEffectActivity.resultBitmap != null) {
            // This branch relies on the static field rather than on the returned intent. If
            // writing the PNG fails, saveAndShare shows a toast and home stays open.
            DoneClickListener.saveAndShare(this, TextEffectActivity.resultBitmap);
        }
    }
}
