package editor.core.screens.beauty;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * The raw landmarks of the last face found, in the detector's order.
 */
public class LandmarkHolder {

    public static ArrayList<Point> landmarks = new ArrayList<>();
}
