package editor.core.face;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the 68 landmarks into the parts of the face by the index each point carries: jaw 0-16,
 * brows 17-26, nose 27-35, eyes 36-47, mouth 48-67.
 */
public class FaceRegionSorter {

    public Rect region;
    private final List<LandmarkPoint> points;

    // bounds holds the face box as left, top, right, bottom.
    public FaceRegionSorter(List<LandmarkPoint> points, int[] bounds) {
        this.points = points;
        this.region = new Rect(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    public List<LandmarkPoint> getJawPoints() {
        return select(0, 16);
    }

    public List<LandmarkPoint> getBrowPoints() {
        return select(17, 26);
    }

    public List<LandmarkPoint> getNosePoints() {
        return select(27, 35);
    }

    public List<LandmarkPoint> getEyePoints() {
        return select(36, 47);
    }

    public List<LandmarkPoint> getMouthPoints() {
        return select(48, 67);
    }

    private List<LandmarkPoint> select(int first, int last) {
        List<LandmarkPoint> selected = new ArrayList<>();
        for (LandmarkPoint landmark : points) {
            if (landmark.index >= first && landmark.index <= last) {
                selected.add(landmark);
            }
        }
        return selected;
    }
}
