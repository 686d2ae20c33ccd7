/*
 * Stand-in for the ad shown when Back is pressed in the text editor (an ad service, not rebuilt
 * here): it shows no ad and does nothing else.
 */
package org.beltavex.accessories.Filter.AddText;

public class ExitHelper {

    public static void handleBack() {
    }
}
