/*
 * Final screen after an edit. It shows the image saved at CurrentImageHolder.path, shows a native
 * ad, and hands each share, wallpaper, back and home control to a listener object built with this
 * activity. setAsWallpaper decodes that same file, installs it through WallpaperManager and
 * reports success or failure with a toast. Back starts MainActivity in a fresh task instead of
 * returning to the editor.
 */
package org.beltavex.accessories.Share;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import common.core.data.image.current.CurrentImageHolder;

import editor.core.screens.share.BackClickListener;
import editor.core.screens.share.HomeClickListener;
import editor.core.screens.share.WhatsAppClickListener;
import editor.core.screens.share.FacebookClickListener;
import editor.core.screens.share.InstagramClickListener;
import editor.core.screens.share.SetWallpaperClickListener;
import editor.core.screens.share.MoreShareClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.Preference;
import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

import org.beltavex.accessories.accessories.MainActivity;

public class SaveShareActivity extends AppCompatActivity {

    public LinearLayout whatsappLayout,facebookLayout,instagramLayout,setWallpaperLayout,moreShareLayout;
    public ImageView backButton, homeButton, finalImage;
    public File imageFile;

    /**
     * Takes the activity as a parameter for the toasts and the context. The path is read from
     * CurrentImageHolder at call time, not from imageFile.
     */
    public static void setAsWallpaper(SaveShareActivity saveShareActivity) {
        Bitmap bitmap = null;
        String path = CurrentImageHolder.path;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 decodes at 4 bytes per pixel, so a 1080x1920 image takes about 8.3 MB
            // (1080 * 1920 * 4 = 8,294,400 bytes).
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or undecodable image sets no wallpaper.
        if (bitmap == null) {
            Toast.makeText(saveShareActivity, "Error!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The WallpaperManager instance is taken from the application context, while the toasts
        // still use the activity.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(saveShareActivity.getApplicationContext());
        try {
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(saveShareActivity, "Wallpaper set!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(saveShareActivity, "Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        Preference.ads.showNativeAd(findViewById(R.id.native_ad_frame));
        whatsappLayout = findViewById(R.id.ll_whatsapp);
        facebookLayout = findViewById(R.id.ll_fb);
        instagramLayout = findViewById(R.id.ll_insta);
        setWallpaperLayout = findViewById(R.id.ll_set_wall);
        moreShareLayout = findViewById(R.id.ll_more_share);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));

        homeButton = findViewById(R.id.iv_home);
        homeButton.setOnClickListener(new HomeClickListener(this));

        finalImage = findViewById(R.id.finalimg);
        finalImage.setImageURI(Uri.parse(CurrentImageHolder.path));

        whatsappLayout.setOnClickListener(new WhatsAppClickListener(this));
        facebookLayout.setOnClickListener(new FacebookClickListener(this));
        instagramLayout.setOnClickListener(new InstagramClickListener(this));

        setWallpaperLayout.setOnClickListener(new SetWallpaperClickListener(this));
        moreShareLayout.setOnClickListener(new MoreShareClickListener(this));

        imageFile = new File(CurrentImageHolder.path);
        // getUriForFile throws IllegalArgumentException when imageFile lies outside the paths this
        // authority's provider shares, which would end onCreate at this call.
        FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),"kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.provider",imageFile);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so MainActivity is
        // left alone and Back from it does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
