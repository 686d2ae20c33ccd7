/*
 * Stand-in for the ad network's manager (an ad service, not rebuilt here): it shows no ad. The
 * slots stay empty and an interstitial completes at once, so every screen runs as it would after
 * an ad was closed.
 */
package editor.core.screens.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class AdManager {

    public interface ActionCallback {
        void onComplete();
    }

    public void showBanner(Activity activity, RelativeLayout bannerSlot) {
    }

    public void showNativeAd(FrameLayout adSlot) {
    }

    public void showInterstitial(Activity activity, ActionCallback callback) {
        callback.onComplete();
    }
}
