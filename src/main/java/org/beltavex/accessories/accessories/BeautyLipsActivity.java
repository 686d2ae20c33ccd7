package org.beltavex.accessories.accessories;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import editor.core.face.FaceRegionSorter;
import editor.core.face.LandmarkPoint;

import java.util.Collections;
import java.util.List;

/**
 * Lip colour, blush and foundation, chosen by the hub's "isBlushChecked" extra.
 */
public class BeautyLipsActivity extends FaceEditActivity {

    public BeautyLipsActivity() {
        super(200);
    }

    @Override
    protected void applyEffect(Canvas canvas, FaceRegionSorter face) {
        BeautyActivity.MakeupType type = (BeautyActivity.MakeupType) getIntent().getSerializableExtra("isBlushChecked");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (type == BeautyActivity.MakeupType.BLUSH) {
            // Each cheek lies halfway between the jaw line and the nose's base on its side.
            paint.setColor(0x66FF4F7B);
            List<LandmarkPoint> jaw = face.getJawPoints();
            List<LandmarkPoint> nose = face.getNosePoints();
            float radius = face.region.width() / 8f;
            drawCheek(canvas, jaw.get(3).point, nose.get(4).point, radius, paint);
            drawCheek(canvas, jaw.get(13).point, nose.get(8).point, radius, paint);
        } else if (type == BeautyActivity.MakeupType.FOUNDATION) {
            // The face inside the jaw line, closed across the top by the brows.
            paint.setColor(0x40FFD1A4);
            List<LandmarkPoint> brows = face.getBrowPoints();
            Collections.reverse(brows);
            canvas.drawPath(outline(face.getJawPoints(), brows), paint);
        } else {
            // The lips: the mouth's outer outline, its first 12 points.
            paint.setColor(0x80D0103A);
            canvas.drawPath(outline(face.getMouthPoints().subList(0, 12)), paint);
        }
    }

    private static void drawCheek(Canvas canvas, PointF jaw, PointF nose, float radius, Paint paint) {
        canvas.drawCircle((jaw.x + nose.x) / 2, (jaw.y + nose.y) / 2, radius, paint);
    }
}
