/*
 * Stand-in for dlib's 68-point face detector, a native library with a model of about 100 MB that
 * no registry serves for this host. It finds no real face: it reports one face in a box taken
 * from the bitmap's size, with the 68 landmarks in the usual order (jaw 0-16, brows 17-26, nose
 * 27-35, eyes 36-47, mouth 48-67) placed in proportion inside that box. Like the real detector it
 * fails when its model file is missing or it is given no bitmap.
 */
package com.tzutalin.dlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceDet {

    private final String modelPath;

    public FaceDet(String modelPath) {
        this.modelPath = modelPath;
    }

    public List<VisionDetRet> detect(Bitmap bitmap) {
        if (!new File(modelPath).isFile()) {
            throw new IllegalStateException("Landmark model not found: " + modelPath);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("No bitmap to detect in");
        }
        // The face box: the middle half of the width and the middle three fifths of the height.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        VisionDetRet face = new VisionDetRet(width / 4, height / 5, width * 3 / 4, height * 4 / 5);
        ArrayList<Point> points = face.getFaceLandmarks();
        // Jaw: from the left temple down round the chin to the right temple.
        for (int i = 0; i <= 16; i++) {
            double angle = Math.PI * i / 16;
            add(points, face, 0.5 - 0.5 * Math.cos(angle), 0.3 + 0.7 * Math.sin(angle));
        }
        // Brows: left then right, each a shallow arch.
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 5; i++) {
                add(points, face, 0.15 + 0.45 * side + 0.25 * i / 4, 0.2 - 0.05 * Math.sin(Math.PI * i / 4));
            }
        }
        // Nose: the bridge downwards, then the base from left to right.
        for (int i = 0; i < 4; i++) {
            add(points, face, 0.5, 0.3 + 0.1 * i);
        }
        for (int i = 0; i < 5; i++) {
            add(points, face, 0.4 + 0.05 * i, 0.65);
        }
        // Eyes, left then right; then the mouth's outer and inner outlines.
        ellipse(points, face, 0.3, 0.35, 0.08, 0.03, 6);
        ellipse(points, face, 0.7, 0.35, 0.08, 0.03, 6);
        ellipse(points, face, 0.5, 0.8, 0.15, 0.06, 12);
        ellipse(points, face, 0.5, 0.8, 0.1, 0.025, 8);
        return Collections.singletonList(face);
    }

    // count points round an ellipse, from its left end over the top and back along the bottom.
    private static void ellipse(ArrayList<Point> points, VisionDetRet face, double cx, double cy, double rx, double ry, int count) {
        for (int i = 0; i < count; i++) {
            double angle = Math.PI - 2 * Math.PI * i / count;
            add(points, face, cx + rx * Math.cos(angle), cy - ry * Math.sin(angle));
        }
    }

    // Adds the point at the fractions u, v of the face box's width and height.
    private static void add(ArrayList<Point> points, VisionDetRet face, double u, double v) {
        int x = face.getLeft() + (int) Math.round(u * (face.getRight() - face.getLeft()));
        int y = face.getTop() + (int) Math.round(v * (face.getBottom() - face.getTop()));
        points.add(new Point(x, y));
    }
}
