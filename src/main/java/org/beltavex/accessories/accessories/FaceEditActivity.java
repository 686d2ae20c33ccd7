package org.beltavex.accessories.accessories;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import editor.core.face.BitmapLoader;
import editor.core.face.FaceRegionSorter;
import editor.core.face.LandmarkPoint;
import editor.core.face.TempImagePaths;
import editor.core.screens.beauty.DoneClickListener;

import java.io.File;
import java.util.List;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

/**
 * Base of the makeup and accessory editors that the hub's tiles open. The image named by the
 * "imagePath" extra is loaded at the screen width, as the hub loads it, so the hub's landmarks fit
 * it. The effect is drawn on a mutable copy only when the hub found a face. Done writes the result
 * into TempImagePaths.tempDir and returns it as a file: Uri with the editor's result code, which
 * the hub takes as a finished edit; back returns no result.
 */
public abstract class FaceEditActivity extends AppCompatActivity {

    public Bitmap editedBitmap;
    public ImageView preview;
    public final int resultCode;

    protected FaceEditActivity(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Draws the editor's effect onto editedBitmap through canvas, on the face that face holds.
     */
    protected abstract void applyEffect(Canvas canvas, FaceRegionSorter face);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_editor);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Bitmap source = new BitmapLoader().load(getIntent().getStringExtra("imagePath"), displayMetrics.widthPixels);
        editedBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (!BeautyActivity.landmarkPoints.isEmpty()) {
            applyEffect(new Canvas(editedBitmap), new FaceRegionSorter(BeautyActivity.landmarkPoints, BeautyActivity.faceBounds));
        }
        preview = findViewById(R.id.iv_preview);
        preview.setImageBitmap(editedBitmap);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.iv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndReturn();
            }
        });
    }

    public void saveAndReturn() {
        File file = DoneClickListener.savePng(this, editedBitmap, new File(TempImagePaths.tempDir), getClass().getSimpleName());
        if (file == null) {
            return;
        }
        setResult(resultCode, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    /**
     * A closed outline through the points of each part in turn.
     */
    @SafeVarargs
    protected static Path outline(List<LandmarkPoint>... parts) {
        Path path = new Path();
        boolean first = true;
        for (List<LandmarkPoint> part : parts) {
            for (LandmarkPoint landmark : part) {
                if (first) {
                    first = false;
                    path.moveTo(landmark.point.x, landmark.point.y);
                } else {
                    path.lineTo(landmark.point.x, landmark.point.y);
                }
            }
        }
        path.close();
        return path;
    }
}
