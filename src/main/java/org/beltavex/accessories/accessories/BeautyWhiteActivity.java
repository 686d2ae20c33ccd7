/*
 * The whitening editor, which returns result code 500. It draws an oval inscribed in the face box
 * with translucent white paint, lightening what lies beneath it.
 */
package org.beltavex.accessories.accessories;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import editor.core.face.FaceRegionSorter;

/**
 * Whitens the face: a translucent white oval over its box.
 */
public class BeautyWhiteActivity extends FaceEditActivity {

    public BeautyWhiteActivity() {
        super(500);
    }

    @Override
    protected void applyEffect(Canvas canvas, FaceRegionSorter face) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x59FFFFFF);
        // The oval is not clipped to the image; the canvas drops anything outside the bitmap.
        canvas.drawOval(new RectF(face.region), paint);
    }
}
