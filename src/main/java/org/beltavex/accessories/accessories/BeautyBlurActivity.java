/*
 * The face-smoothing editor, which returns result code 400. It shrinks the face box by a factor of
 * eight on each side, then stretches it back with bitmap filtering, which blurs the detail.
 */
package org.beltavex.accessories.accessories;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import editor.core.face.FaceRegionSorter;

/**
 * Smooths the face: its box is scaled down to an eighth and drawn back up, filtered.
 */
public class BeautyBlurActivity extends FaceEditActivity {

    public BeautyBlurActivity() {
        super(400);
    }

    @Override
    protected void applyEffect(Canvas canvas, FaceRegionSorter face) {
        Rect region = new Rect(face.region);
        // intersect clips the box to the bitmap and returns false when they do not overlap, so
        // createBitmap never gets a box outside the image.
        if (!region.intersect(0, 0, editedBitmap.getWidth(), editedBitmap.getHeight())) {
            return;
        }
        Bitmap part = Bitmap.createBitmap(editedBitmap, region.left, region.top, region.width(), region.height());
        // The Math.max(1, ...) guard keeps a side under 8 pixels from becoming 0. For example, a
        // 200x160 box becomes 25x20.
        Bitmap small = Bitmap.createScaledBitmap(part, Math.max(1, region.width() / 8), Math.max(1, region.height() / 8), true);
        // A null source rectangle takes the whole small bitmap, which is then scaled up into the
        // clipped box.
        canvas.drawBitmap(small, null, region, new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
