/*
 * The eye-shadow editor, which returns result code 100. It fills a widened oval round the bounds
 * of each eye's landmarks with a translucent paint.
 */
package org.beltavex.accessories.accessories;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import editor.core.face.FaceRegionSorter;
import editor.core.face.LandmarkPoint;

import java.util.List;

/**
 * Eye shadow: tints an oval round each eye.
 */
public class BeautyEyesActivity extends FaceEditActivity {

    public BeautyEyesActivity() {
        super(100);
    }

    @Override
    protected void applyEffect(Canvas canvas, FaceRegionSorter face) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x668E24AA);
        List<LandmarkPoint> eyes = face.getEyePoints();
        // Six points each: the left eye, then the right one.
        for (int eye = 0; eye < 2; eye++) {
            RectF bounds = new RectF();
            // The eye list must hold all 12 points. Eye 0 takes list items 0 to 5 (landmarks 36 to
            // 41), and eye 1 takes items 6 to 11 (landmarks 42 to 47).
            outline(eyes.subList(eye * 6, eye * 6 + 6)).computeBounds(bounds, true);
            // A negative inset of a quarter of the width grows each side by that amount in both
            // directions, so 40x12 bounds become 60x32.
            bounds.inset(-bounds.width() / 4, -bounds.width() / 4);
            canvas.drawOval(bounds, paint);
        }
    }
}
