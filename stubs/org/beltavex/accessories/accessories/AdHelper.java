/*
 * Stand-in for the interstitial shown on leaving a screen (an ad service, not rebuilt here): it
 * shows no ad.
 */
package org.beltavex.accessories.accessories;

public class AdHelper {

    public static void showInterstitial() {
    }
}
