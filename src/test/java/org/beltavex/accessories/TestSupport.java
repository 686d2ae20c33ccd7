/*
 * Writes test photos as PNG files under the external storage folder and opens the hub on one. The
 * hub open blocks until its background detection has ended and its results have been posted to the
 * main thread.
 */
package org.beltavex.accessories;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import common.core.data.image.current.CurrentImageHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.beltavex.accessories.accessories.BeautyActivity;
import org.robolectric.Robolectric;

final class TestSupport {

    private TestSupport() {
    }

    /**
     * A 400x400 PNG in external storage: skin tone with dark vertical stripes, so that an edit
     * anywhere on it shows.
     */
    static File writePhoto(String name) throws IOException {
        // Stripes are 3 pixels wide, one every 10 pixels, 40 in all at x = 0, 10, ..., 390, so
        // pixel (0, 0) has the stripe colour.
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(200, 170, 150));
        Paint stripe = new Paint();
        stripe.setColor(Color.rgb(60, 40, 30));
        for (int x = 0; x < 400; x += 10) {
            canvas.drawRect(x, 0, x + 3, 400, stripe);
        }
        return writePng(photo, name);
    }

    static File writePng(Bitmap bitmap, String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Opens the hub on photo as home does and waits for its face detection to end.
     */
    static BeautyActivity openHub(File photo) throws Exception {
        // The hub reads the path from this static, so it must be set before the activity is built.
        CurrentImageHolder.path = photo.getAbsolutePath();
        BeautyActivity hub = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task
        // completes only after any task queued earlier, such as the hub's detection. get gives up
        // with a TimeoutException after 10 seconds.
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        queued.get(10, TimeUnit.SECONDS);
        // Idling the main looper then runs the completion work that was posted back to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }
}
