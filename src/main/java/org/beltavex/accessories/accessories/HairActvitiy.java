package org.beltavex.accessories.accessories;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import editor.core.face.FaceRegionSorter;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

/**
 * Accessories: hair, a hat or a headband above the brows, or a necklace below the chin, by the
 * hub's "Cat" extra, each as wide as the face.
 */
public class HairActvitiy extends FaceEditActivity {

    public HairActvitiy() {
        super(500);
    }

    @Override
    protected void applyEffect(Canvas canvas, FaceRegionSorter face) {
        String category = getIntent().getStringExtra("Cat");
        int drawable;
        switch (category) {
            case "Hat":
                drawable = R.drawable.hat;
                break;
            case "Headband":
                drawable = R.drawable.headband;
                break;
            case "Necklace":
                drawable = R.drawable.necklace;
                break;
            default:
                drawable = R.drawable.hair;
        }
        Bitmap accessory = BitmapFactory.decodeResource(getResources(), drawable);
        float height = (float) face.region.width() * accessory.getHeight() / accessory.getWidth();
        float top;
        if (category.equals("Necklace")) {
            // The chin is the jaw's middle point.
            top = face.getJawPoints().get(8).point.y;
        } else {
            RectF brows = new RectF();
            outline(face.getBrowPoints()).computeBounds(brows, true);
            top = brows.top - height;
        }
        canvas.drawBitmap(accessory, null, new RectF(face.region.left, top, face.region.right, top + height), null);
    }
}
