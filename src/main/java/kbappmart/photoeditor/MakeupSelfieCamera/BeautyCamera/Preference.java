package kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera;

import editor.core.screens.ads.AdManager;

/**
 * App-wide singletons that every screen reaches statically.
 */
public class Preference {

    /**
     * Fills each screen's banner and native ad slots and shows the interstitials.
     */
    public static AdManager ads = new AdManager();
}
