/*
 * Hub screen for face makeup. onCreate loads the current image using the screen width and shows
 * it, then starts FaceDetectTask. That task runs the landmark detector off the UI thread and fills
 * the static landmarkPoints, faceBounds and faceRect, plus the per-region point lists. Each tile
 * opens an editor screen for a result and passes it imagePath; onActivityResult swaps in the
 * returned bitmap and moves imagePath to it, so edits chain from one screen to the next. Back
 * clears the landmarks, recycles the bitmap, deletes the temp folder with its media entries and
 * starts MainActivity.
 */
package org.beltavex.accessories.accessories;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tzutalin.dlib.FaceDet;
import com.tzutalin.dlib.VisionDetRet;

import common.core.data.image.current.CurrentImageHolder;

import editor.core.screens.ads.AdManager;
import editor.core.screens.beauty.DoneClickListener;
import editor.core.screens.beauty.LandmarkHolder;
import editor.core.screens.beauty.MediaScanHelper;
import editor.core.face.BitmapLoader;
import editor.core.face.FaceRegionSorter;
import editor.core.face.LandmarkPoint;
import editor.core.face.TempImagePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.Preference;
import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

public class BeautyActivity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Filled by FaceDetectTask with the landmarks of every detected face, each tagged with its
     * index. It is public and static, and each onCreate replaces it with a fresh list, so it holds
     * only the latest hub's detection.
     */
    public static List<LandmarkPoint> landmarkPoints;
    /**
     * Holds the same bounds as faceBounds, copied field by field, so the two always describe the
     * same face.
     */
    public static Rect faceRect;
    /**
     * Four entries in the order left, top, right, bottom, as read from the detector result.
     */
    public static int[] faceBounds;
    /**
     * Kept so a new no-face toast can cancel the one still showing instead of queuing behind it.
     */
    public static Toast noFaceToast;
    /**
     * The five codes (100 to 500) are distinct because onActivityResult recognises a finished edit
     * by comparing the result code against each of them.
     */
    public int lipRequestCode = 200;
    public Context context;
    public LinearLayout blushLayout;
    public LinearLayout lipColorLayout;

    public int eyeRequestCode = 100;
    public LinearLayout eyeLayout;

    public int blurRequestCode =400;
    public LinearLayout blurLayout;

    public int whitenRequestCode =500;
    public LinearLayout whitenLayout;

    public LinearLayout necklaceLayout;
    public LinearLayout headbandLayout;
    public LinearLayout hatLayout;
    public LinearLayout hairLayout;

    /**
     * Never passed to startActivityForResult in this class; it only takes part in the result-code
     * match in onActivityResult.
     */
    public int galleryRequestCode = 300;

    public LinearLayout foundationLayout;

    public Intent launchIntent;
    /**
     * Rewritten from Build.VERSION.SDK_INT in onCreate and on every deleteRecursively call, then
     * handed to MediaScanHelper.
     */
    public int sdkVersion;
    /**
     * Set by FaceDetectTask to filesDir/shape_detector.dat before copyLandmarkModel writes to it.
     */
    public String shapeModelPath;
    /**
     * Starts as CurrentImageHolder.path and then follows each edited image returned through
     * loadBitmapFromIntent. Every editor screen receives it as the imagePath extra.
     */
    public String imagePath;
    /**
     * The image the detector runs on and mainImage shows. It is recycled before any replacement
     * and on Back.
     */
    public Bitmap photoBitmap;

    public ImageView mainImage;
    public ImageView eyeImage;
    public ImageView colorImage;
    public ImageView blushImage;
    public ImageView doneButton;
    public ImageView blurImage;
    public ImageView whitenImage;
    public ImageView foundationImage;

    public TextView eyeLabel;
    public TextView colorLabel;
    public TextView blushLabel;
    public TextView blurLabel;
    public TextView whitenLabel;
    public TextView foundationLabel;

    public TextView titleText;

    /**
     * The region lists and faceRegion are copied from FaceRegionSorter once detection succeeds.
     * They stay at their previous values, null on first use, when detection throws.
     */
    public List<LandmarkPoint> eyePoints;
    public List<LandmarkPoint> browPoints;
    public List<LandmarkPoint> nosePoints;
    public List<LandmarkPoint> mouthPoints;
    public Rect faceRegion;

    @Override
    public void onBackPressed() {
        AdHelper.showInterstitial();
        // Any exception in the cleanup is swallowed, so MainActivity is still started.
        try {
            landmarkPoints.clear();
            // Only a live bitmap is recycled. The reference is then dropped, so later code sees
            // null rather than a recycled bitmap.
            if (!(photoBitmap == null || photoBitmap.isRecycled())) {
                photoBitmap.recycle();
                photoBitmap = null;
                System.gc();
            }
            // Deletes the folder at TempImagePaths.tempDir together with the media-store rows of
            // its files.
            File file = new File(TempImagePaths.tempDir);
            if (file.exists()) {
                deleteRecursively(file);
            }
        } catch (Exception e) {
        }
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_beauty);

        Preference.ads.showBanner(this, findViewById(R.id.ll_banner));

        this.context = this;
        // Fresh static containers on each visit keep an earlier hub's landmarks and bounds out of
        // this detection.
        landmarkPoints = new ArrayList<>();
        faceBounds = new int[4];
        faceRect = new Rect();
        // The screen width in pixels is the second argument to BitmapLoader.load.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.sdkVersion = Build.VERSION.SDK_INT;
        BitmapLoader bitmapLoader = new BitmapLoader();
        this.imagePath = CurrentImageHolder.path;
        this.photoBitmap = bitmapLoader.load(this.imagePath, displayMetrics.widthPixels);
        this.mainImage = findViewById(R.id.mainBitmap);
        this.doneButton = findViewById(R.id.iv_done);
        this.mainImage.setImageBitmap(this.photoBitmap);
        this.eyeImage = findViewById(R.id.imgMainEye);
        this.colorImage = findViewById(R.id.imgMainColor);
        this.blushImage = findViewById(R.id.imgMainBlush);
        this.blurImage = findViewById(R.id.imgMainBlur1);
        this.whitenImage = findViewById(R.id.imgMainWhiten);
        this.foundationImage=findViewById(R.id.imgMainFoundation);

        this.eyeLabel = findViewById(R.id.txtMainEye);
        this.colorLabel = findViewById(R.id.txtMainColor);
        this.blushLabel = findViewById(R.id.txtMainBlush);
        this.blurLabel=findViewById(R.id.txtMainBlur1);
        this.whitenLabel=findViewById(R.id.txtMainWhiten);
        this.titleText=findViewById(R.id.title_text);
        this.foundationLabel=findViewById(R.id.txtMainFoundation);

        this.hairLayout = findViewById(R.id.linMainhair);
        this.headbandLayout = findViewById(R.id.linMainhandband);
        this.necklaceLayout = findViewById(R.id.linMainnek);
        this.hatLayout = findViewById(R.id.linMainhat);

        this.lipColorLayout = findViewById(R.id.linMainColor);
        this.eyeLayout = findViewById(R.id.linMainEye);
        this.blushLayout = findViewById(R.id.linMainBlush);
        this.whitenLayout=findViewById(R.id.linMainWhiten);
        this.blurLayout=findViewById(R.id.linMainBlur1);
        this.foundationLayout=findViewById(R.id.linMainFoundation);
        this.lipColorLayout.setOnClickListener(this);
        this.eyeLayout.setOnClickListener(this);
        this.blushLayout.setOnClickListener(this);
        this.whitenLayout.setOnClickListener(this);
        this.blurLayout.setOnClickListener(this);
        this.hairLayout.setOnClickListener(this);
        this.hatLayout.setOnClickListener(this);
        this.necklaceLayout.setOnClickListener(this);
        this.headbandLayout.setOnClickListener(this);
        this.foundationLayout.setOnClickListener(this);


        // Started after photoBitmap is loaded because doInBackground runs the detector on it. The
        // modal progress dialog covers the tiles until detection ends.
        new FaceDetectTask().execute();
        this.doneButton.setOnClickListener(new DoneClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeautyActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Walks the tree depth first. Each child's own contents are deleted before its media-store
     * entry is handled, and the directory itself is deleted last, since File.delete fails on a
     * non-empty directory. For a plain file the loop is skipped and only file.delete runs.
     */
    public void deleteRecursively(File file) {
        this.sdkVersion = Build.VERSION.SDK_INT;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
                String path = child.getPath();
                String[] projection = new String[]{"_id"};
                String[] selectionArgs = new String[]{path};
                ContentResolver contentResolver = getContentResolver();
                Cursor cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, "_data = ?", selectionArgs, null);
                if (cursor.moveToFirst()) {
                    contentResolver.delete(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);
                } else {
                    // With no media row, the file is deleted directly and MediaScanHelper is asked
                    // to scan the path, given the SDK level.
                    new File(path).delete();
                    new MediaScanHelper().scan(this, path, this.sdkVersion);
                }
                cursor.close();
            }
        }
        // Runs for both files and directories; by this point a directory's children are already
        // gone.
        file.delete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // the editing screens report a finished edit through their result code
        if (resultCode == galleryRequestCode||resultCode==blurRequestCode||resultCode==lipRequestCode||resultCode==eyeRequestCode||resultCode==whitenRequestCode) {
            // The old bitmap is freed before loading, so two full images are not held at once.
            if (!(this.photoBitmap == null || this.photoBitmap.isRecycled())) {
                this.photoBitmap.recycle();
                this.photoBitmap = null;
                System.gc();
            }
            // A null Intent, a missing data Uri or a failed load yields null, which leaves
            // photoBitmap null and mainImage empty.
            this.photoBitmap = loadBitmapFromIntent(intent);
            this.mainImage.setImageBitmap(this.photoBitmap);
        }
        // RESULT_CANCELED leaves photoBitmap as it was and only sets it on the view again.
        if (resultCode == RESULT_CANCELED) {
            this.mainImage.setImageBitmap(this.photoBitmap);
        }
    }

    /**
     * Reads the edited image from the result Intent's data Uri through the content resolver. On
     * success, imagePath becomes that Uri's path component, so the next editor opens the edited
     * file rather than the original. On failure it returns null and leaves imagePath unchanged.
     */
    public final Bitmap loadBitmapFromIntent(Intent intent) {
        try {
            Uri data = intent.getData();
            if (data == null) {
                return null;
            }
            Bitmap bitmap = Media.getBitmap(getContentResolver(), data);
            this.imagePath = data.getPath();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void onClick(View view) {
        // Each case sends the current imagePath to its editor. BeautyLipsActivity serves three
        // tiles, told apart by the MakeupType placed in isBlushChecked.
        final Intent intent;
        switch (view.getId()) {
            case R.id.linMainBlur1:
                intent=new Intent(BeautyActivity.this,BeautyBlurActivity.class);
                intent.putExtra("imagePath", this.imagePath);
                startActivityForResult(intent,blurRequestCode);
                break;

            case R.id.linMainWhiten:
               // Only the whiten tile goes through an interstitial first; its editor is started
               // from the callback's onComplete.
               Preference.ads.showInterstitial(this, new AdManager.ActionCallback() {
                   @Override
                   public void onComplete() {
                       Intent intent = new Intent(BeautyActivity.this, BeautyWhiteActivity.class);
                       intent.putExtra("imagePath", BeautyActivity.this.imagePath);
                       BeautyActivity.this.startActivityForResult(intent, BeautyActivity.this.whitenRequestCode);
                   }
               });
                break;

            case R.id.linMainBlush:
                Intent intent2 = new Intent(BeautyActivity.this,BeautyLipsActivity.class);
                intent2.putExtra("imagePath", this.imagePath);
                intent2.putExtra("isBlushChecked", MakeupType.BLUSH);
                startActivityForResult(intent2, lipRequestCode);
                break;

            case R.id.linMainColor:
                Intent intent3 = new Intent(BeautyActivity.this,BeautyLipsActivity.class);
                intent3.putExtra("imagePath", this.imagePath);
                intent3.putExtra("isBlushChecked", MakeupType.LIPCOLOR);
                startActivityForResult(intent3, lipRequestCode);
                break;

            case R.id.linMainEye:
                intent = new Intent(BeautyActivity.this, BeautyEyesActivity.class);
                intent.putExtra("imagePath", this.imagePath);
                startActivityForResult(intent, eyeRequestCode);
                break;

            case R.id.linMainFoundation:
                Intent intent4=new Intent(BeautyActivity.this,BeautyLipsActivity.class);
                intent4.putExtra("imagePath", this.imagePath);
                intent4.putExtra("isBlushChecked",MakeupType.FOUNDATION);
                startActivityForResult(intent4, lipRequestCode);
                break;


            case R.id.linMainhandband:
                // The four accessory tiles share HairActvitiy, with a Cat extra naming the
                // category, and all four reuse whitenRequestCode.
                intent = new Intent(BeautyActivity.this, HairActvitiy.class);
                intent.putExtra("imagePath", this.imagePath);
                intent.putExtra("Cat", "Headband");
                startActivityForResult(intent, whitenRequestCode);
                break;

            case R.id.linMainhat:
                intent = new Intent(BeautyActivity.this, HairActvitiy.class);
                intent.putExtra("imagePath", this.imagePath);
                intent.putExtra("Cat", "Hat");
                startActivityForResult(intent, whitenRequestCode);
                break;


            case R.id.linMainnek:
                intent = new Intent(BeautyActivity.this, HairActvitiy.class);
                intent.putExtra("imagePath", this.imagePath);
                intent.putExtra("Cat", "Necklace");
                startActivityForResult(intent, whitenRequestCode);
                break;

            case R.id.linMainhair:
                intent = new Intent(BeautyActivity.this, HairActvitiy.class);
                intent.putExtra("imagePath", this.imagePath);
                intent.putExtra("Cat", "Hair");
                startActivityForResult(intent, whitenRequestCode);
                break;

            // Clicks from any other view do nothing.
            default:
                return;
        }
    }

    /**
     * Travels as an Intent extra through putExtra(String, Serializable), which works because every
     * Java enum is Serializable.
     */
    public enum MakeupType {
        LIPCOLOR,
        BLUSH,
        FOUNDATION
    }

    /**
     * onPreExecute and onPostExecute show and hide the dialog on the UI thread, while
     * doInBackground runs detection on a worker thread.
     */
    public class FaceDetectTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        public FaceDetectTask() {
            this.progressDialog = new ProgressDialog(BeautyActivity.this);
            this.progressDialog.setMessage("Face Detection");
            // Back cannot dismiss it, so the hub's Back never clears the lists or recycles the
            // bitmap while detection still reads them.
            this.progressDialog.setCancelable(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The model lives in app-private storage and is copied from resources only when
                // absent, so later runs skip the copy.
                BeautyActivity.this.shapeModelPath = new File(BeautyActivity.this.getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();
                if (!new File(BeautyActivity.this.shapeModelPath).exists()) {
                    BeautyActivity.this.copyLandmarkModel();
                }
                FaceDet faceDet = new FaceDet(BeautyActivity.this.shapeModelPath);
                // Each detected face overwrites the bounds, so with several faces faceBounds and
                // faceRect end holding the last one, while landmarkPoints gains the points of
                // every face.
                for (VisionDetRet face : faceDet.detect(BeautyActivity.this.photoBitmap)) {
                    BeautyActivity.faceBounds[0] = face.getLeft();
                    BeautyActivity.faceBounds[1] = face.getTop();
                    BeautyActivity.faceBounds[2] = face.getRight();
                    BeautyActivity.faceBounds[3] = face.getBottom();
                    BeautyActivity.faceRect.left = BeautyActivity.faceBounds[0];
                    BeautyActivity.faceRect.top = BeautyActivity.faceBounds[1];
                    BeautyActivity.faceRect.right = BeautyActivity.faceBounds[2];
                    BeautyActivity.faceRect.bottom = BeautyActivity.faceBounds[3];
                    // After this, LandmarkHolder.landmarks refers to the detector's own landmark
                    // list for this face.
                    LandmarkHolder.landmarks.clear();
                    LandmarkHolder.landmarks = face.getFaceLandmarks();
                    // The index i, from 0 up to the landmark count minus one, is stored with each
                    // point.
                    for (int i = 0; i != face.getFaceLandmarks().size(); i++) {
                        PointF pointF = new PointF();
                        pointF.set(LandmarkHolder.landmarks.get(i).x, LandmarkHolder.landmarks.get(i).y);
                        BeautyActivity.landmarkPoints.add(new LandmarkPoint(pointF, i));
                    }
                }
                // Groups the collected landmarks into eye, brow, nose and mouth lists plus a
                // region rectangle, using faceBounds.
                FaceRegionSorter faceRegionSorter = new FaceRegionSorter(BeautyActivity.landmarkPoints, BeautyActivity.faceBounds);
                BeautyActivity.this.eyePoints = faceRegionSorter.getEyePoints();
                BeautyActivity.this.browPoints = faceRegionSorter.getBrowPoints();
                BeautyActivity.this.nosePoints = faceRegionSorter.getNosePoints();
                BeautyActivity.this.mouthPoints = faceRegionSorter.getMouthPoints();
                BeautyActivity.this.faceRegion = faceRegionSorter.region;
            } catch (Exception e) {
                e.printStackTrace();
                BeautyActivity.this.runOnUiThread(new NoFaceToastRunnable());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs after both success and failure; on failure the runnable may already have
            // dismissed the dialog.
            this.progressDialog.dismiss();
        }

        public class NoFaceToastRunnable implements Runnable {
            @Override
            public void run() {
                // Cancelling the previous no-face toast means repeated failures show a single
                // message.
                if (noFaceToast != null) {
                    noFaceToast.cancel();
                }
                noFaceToast = Toast.makeText(BeautyActivity.this.getApplicationContext(), "Could not find face...", Toast.LENGTH_SHORT);
                noFaceToast.show();
                if (FaceDetectTask.this.progressDialog.isShowing()) {
                    FaceDetectTask.this.progressDialog.dismiss();
                }
            }
        }
    }

    // Copies the bundled landmark model into the path held in shapeModelPath.
    public void copyLandmarkModel() {
        // Called from doInBackground, so the copy runs on the worker thread. It copies in
        // 4096-byte chunks until the end of the stream.
        InputStream modelStream = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(this.shapeModelPath);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = modelStream.read(buffer);
                    // read returns -1 at the end of the stream, and a zero-length read also ends
                    // the copy.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                try {
                    modelStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The output is closed only after the input closes cleanly; a failed input close
                // returns before reaching this line.
                fileOutputStream.close();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    // A part-written model is removed, so the next run copies it again.
                    new File(this.shapeModelPath).delete();
                    if (modelStream != null) {
                        try {
                            modelStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    fileOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    if (modelStream != null) {
                        try {
                            modelStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
