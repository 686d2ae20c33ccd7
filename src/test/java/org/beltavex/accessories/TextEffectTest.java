/*
 * Drives TextEffectActivity, the text editor that home opens, by clicking its controls and reading
 * the state of its text input and that input's paint. Every click is followed by settle, which
 * advances the main looper so posted and delayed UI work runs before the assertions. The done test
 * reads the static resultBitmap the editor leaves for home. The colour picker is driven through
 * the latest AlertDialog, whose seek bars are found by walking its view tree.
 */
package org.beltavex.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

import org.beltavex.accessories.Filter.AddText.TextEffectActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextEffectTest {

    private TextEffectActivity editor;

    @Before
    public void openEditor() {
        editor = Robolectric.buildActivity(TextEffectActivity.class).setup().get();
        settle();
    }

    private void settle() {
        // Advances the paused main looper by 100 ms of simulated time and runs everything due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        settle();
    }

    private Paint paint() {
        return editor.textInput.getPaint();
    }

    /**
     * Returns true at the first pixel with non-zero alpha inside the half-open box; an empty box
     * returns false.
     */
    private static boolean opaqueIn(Bitmap bitmap, int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void doneRendersTheTrimmedText() {
        int lastWidth = 0;
        for (String text : new String[]{"Hi", "Hello there"}) {
            // A fresh editor for each string, since done finishes the one before.
            editor = Robolectric.buildActivity(TextEffectActivity.class).setup().get();
            editor.textInput.setText(text);
            settle();
            click(R.id.iv_done);

            assertTrue(editor.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            Bitmap result = TextEffectActivity.resultBitmap;
            int w = result.getWidth();
            int h = result.getHeight();
            // The text reaches every edge: no empty margin is left.
            assertTrue(opaqueIn(result, 0, 0, 1, h) && opaqueIn(result, w - 1, 0, w, h));
            assertTrue(opaqueIn(result, 0, 0, w, 1) && opaqueIn(result, 0, h - 1, w, h));
            // The crop is smaller than the text container in both directions. lastWidth starts at
            // 0, and the check against it makes the longer string give the wider bitmap.
            assertTrue(w < editor.textContainer.getWidth() && h < editor.textContainer.getHeight());
            assertTrue(w > lastWidth);
            lastWidth = w;
        }
    }

    @Test
    public void doneOnEmptyTextAsksForText() {
        // Cleared first because the field is static and may still hold a bitmap from an earlier
        // test.
        TextEffectActivity.resultBitmap = null;
        click(R.id.iv_done);
        assertEquals("Please Enter Text", editor.textInput.getError().toString());
        assertFalse(editor.isFinishing());
        assertNull(TextEffectActivity.resultBitmap);
    }

    @Test
    public void boldAndItalicToggle() {
        // Typeface styles are 0 normal, 1 bold, 2 italic and 3 both. Bold gives 1, italic adds to
        // give 3, bold again leaves 2 and italic again gives 0, so each button toggles only its
        // own bit.
        int[] expected = {1, 3, 2, 0};
        int[] buttons = {R.id.bold, R.id.italic, R.id.bold, R.id.italic};
        for (int i = 0; i < 4; i++) {
            click(buttons[i]);
            assertEquals(expected[i], editor.textInput.getTypeface().getStyle());
        }
    }

    @Test
    public void underlineAndStrikeToggle() {
        click(R.id.underline);
        click(R.id.strike);
        // 24 masks the underline (8) and strike-through (16) flags and ignores every other paint
        // flag.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG, editor.textInput.getPaintFlags() & 24);
        click(R.id.underline);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, editor.textInput.getPaintFlags() & 24);
        click(R.id.strike);
        assertEquals(0, editor.textInput.getPaintFlags() & 24);
    }

    @Test
    public void texturesAndSwatches() {
        click(R.id.sh7);
        // Texture tile sh7 puts a BitmapShader on the paint, and the plain tile sh removes it.
        assertTrue(paint().getShader() instanceof BitmapShader);
        click(R.id.sh);
        assertNull(paint().getShader());

        click(R.id.sh36);
        // After a texture, the swatch c13 sets its fixed colour and also takes the shader off.
        click(R.id.c13);
        assertEquals(0xFFAE1B98, editor.textInput.getCurrentTextColor());
        assertNull(paint().getShader());
    }

    @Test
    public void gradientPutsAShaderOn() {
        click(R.id.gradiend_color);
        // The gradient must be a shader that is not a BitmapShader.
        assertTrue(paint().getShader() != null && !(paint().getShader() instanceof BitmapShader));
    }

    @Test
    public void barsChangeSizeOpacityAndShadow() {
        ((SeekBar) editor.findViewById(R.id.size_seek)).setProgress(50);
        // Size progress is taken as sp: 50 becomes 50 times scaledDensity pixels.
        assertEquals(50 * editor.getResources().getDisplayMetrics().scaledDensity, editor.textInput.getTextSize(), 0.01);
        editor.opacitySeekBar.setProgress(100);
        // Opacity progress is used as the text colour's alpha directly, so 100 gives alpha 100 out
        // of 255.
        assertEquals(100, Color.alpha(editor.textInput.getCurrentTextColor()));
        editor.shadowSeekBar.setProgress(10);
        // Shadow progress becomes the radius unchanged, drawn in the editor's shadowColor.
        assertEquals(10, editor.textInput.getShadowRadius(), 0.01);
        assertEquals(editor.shadowColor, editor.textInput.getShadowColor());
    }

    @Test
    public void fontSpinnerChangesTheTypeface() {
        editor.fontSpinner.setSelection(5);
        settle();
        // The spinner reports its selection through a posted callback, hence settle. Position 5
        // must give the same Typeface object as fontList index 5.
        assertSame(editor.fontList.get(5), editor.textInput.getTypeface());
    }

    /**
     * Searches depth-first in child order, so seek bars come out in layout order.
     */
    private static void findSeekBars(View view, List<SeekBar> found) {
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findSeekBars(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    // Opens the picker, moves its red, green and blue bars and presses button.
    private void pick(int red, int green, int blue, int button) {
        click(R.id.colorpicker);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<SeekBar> bars = new ArrayList<>();
        findSeekBars(dialog.getWindow().getDecorView(), bars);
        // The first three bars in layout order are taken as red, green and blue.
        bars.get(0).setProgress(red);
        bars.get(1).setProgress(green);
        bars.get(2).setProgress(blue);
        dialog.getButton(button).performClick();
        settle();
    }

    @Test
    public void colourPickerAppliesOnOkOnly() {
        pick(10, 120, 200, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.rgb(10, 120, 200), editor.textInput.getCurrentTextColor());
        // The negative button closes the dialog without touching the colour set by the previous
        // pick.
        pick(250, 0, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.rgb(10, 120, 200), editor.textInput.getCurrentTextColor());

        click(R.id.sh7);
        // A picked colour also removes a texture shader, as a swatch does.
        pick(0, 200, 0, DialogInterface.BUTTON_POSITIVE);
        assertNull(paint().getShader());
    }

    @Test
    public void tabsShowAndHideTheirPanels() {
        View[] panels = {editor.topOptionPanel, editor.opacityPanel, editor.colorPanel, editor.shaderPanel, editor.shadowPanel};
        // Each row is a tab id followed by the expected shown flag for each panel, in the order of
        // panels. The size tab shows both the top option panel and the opacity panel, and a second
        // click on the shadow tab hides every panel again.
        int[][] tabsAndShown = {{R.id.la_size, 1, 1, 0, 0, 0}, {R.id.la_color, 0, 0, 1, 0, 0},
                {R.id.la_shader, 0, 0, 0, 1, 0}, {R.id.la_shadow, 0, 0, 0, 0, 1}, {R.id.la_shadow, 0, 0, 0, 0, 0}};
        for (View panel : panels) {
            // All panels start hidden.
            assertEquals(View.GONE, panel.getVisibility());
        }
        for (int[] step : tabsAndShown) {
            click(step[0]);
            for (int i = 0; i < panels.length; i++) {
                assertEquals(step[i + 1] == 1, panels[i].getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void backKeyAndBackIconLeaveWithNoResult() {
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // openEditor builds a new editor into the field, since the first one is finishing.
        openEditor();
        click(R.id.iv_back);
        assertTrue(editor.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
