package common.util.text.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

public class FontLoader {

    // Adds the typeface of the font file at assetPath, relative to the app's assets, to fonts.
    public static void addFont(Context context, String assetPath, ArrayList<Typeface> fonts) {
        fonts.add(Typeface.createFromAsset(context.getAssets(), assetPath));
    }
}
