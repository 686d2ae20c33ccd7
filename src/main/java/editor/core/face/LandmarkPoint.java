package editor.core.face;

import android.graphics.PointF;

/**
 * One face landmark and its index in the detector's 68-point output.
 */
public class LandmarkPoint {

    public PointF point;
    public int index;

    public LandmarkPoint(PointF point, int index) {
        this.point = point;
        this.index = index;
    }
}
