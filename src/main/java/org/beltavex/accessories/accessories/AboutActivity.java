/*
 * Shows a static about screen with a banner ad. Both the back icon and the system Back go through
 * onBackPressed.
 */
package org.beltavex.accessories.accessories;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.Preference;
import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

public class AboutActivity extends AppCompatActivity{

    public ImageView backButton;

    /**
     * Shows the interstitial, then finishes this screen, which returns to home.
     */
    @Override
    public void onBackPressed() {
        AdHelper.showInterstitial();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.activity_about);

        backButton = findViewById(R.id.iv_back);
        // The icon calls onBackPressed rather than finish, so both exits take the same
        // ad-then-finish path.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Preference.ads.showBanner(this, findViewById(R.id.ll_banner));
    }
}
