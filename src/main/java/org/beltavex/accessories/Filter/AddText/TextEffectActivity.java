/*
 * Lets the user style one EditText with fonts, alignment, bold, italic, underline, strike-through,
 * solid colours, bitmap or random gradient shaders and a shadow colour, then captures the styled
 * text container as a bitmap cropped to its visible pixels. onCreate binds the views, loads
 * eighteen font assets into the font spinner and hands this activity to helper listeners for back,
 * opacity, shadow, size and font selection. All other taps go to onClick, which switches on the
 * view id. State is shared through public fields: three mode strings decide whether colours,
 * shaders and shadow colours go onto the whole view or through applyTextColorSpan and
 * applyShaderDrawable, and clearSelectionAndHideKeyboard refreshes selectionStart and selectionEnd
 * before colour and bitmap-shader changes. On done, the capture is stored in the static
 * resultBitmap before the activity finishes with RESULT_OK.
 */
package org.beltavex.accessories.Filter.AddText;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import common.util.text.fonts.FontLoader;

import editor.text.effect.ui.helpers.BackClickListener;
import editor.text.effect.ui.helpers.FontAdapter;
import editor.text.effect.ui.helpers.FontSelectListener;
import editor.text.effect.ui.helpers.GradientShaderFactory;
import editor.text.effect.ui.helpers.OpacitySeekListener;
import editor.text.effect.ui.helpers.ShadowSeekListener;
import editor.text.effect.ui.helpers.SizeSeekListener;

import color.picker.ColorPickerDialog;

import java.util.ArrayList;
import java.util.Random;

import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.Preference;
import kbappmart.photoeditor.MakeupSelfieCamera.BeautyCamera.R;

/**
 * Implements View.OnClickListener so one onClick switch serves the alignment, style, tab, shader,
 * shadow-colour, gradient and done views that onCreate registers with setOnClickListener(this).
 * Back, the seek bars and the font spinner use separate helper listeners that are given this
 * activity instead.
 */
public class TextEffectActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the caller can read the image from the class after this activity has finished. On
     * done it is set to the bitmap from captureTrimmedBitmap, which is null when the container
     * drew no visible pixel.
     */
    public static Bitmap resultBitmap;
    /**
     * The single text view that every style action changes: its paint carries shaders, its paint
     * flags carry underline and strike-through, and its tag is compared with fixed strings by the
     * selection and span helpers.
     */
    public EditText textInput;
    public ImageView alignLeftButton;
    public ImageView alignCenterButton;
    public ImageView alignRightButton;
    public ImageView boldButton;
    public ImageView italicButton;
    public ImageView underlineButton;
    public ImageView strikeButton;
    public ImageView backButton;
    public SeekBar opacitySeekBar;
    public LinearLayout sizeLayout;
    public LinearLayout colorLayout;
    public LinearLayout shaderLayout;
    public LinearLayout shadowLayout;
    /**
     * topOptionPanel and opacityPanel are shown and hidden together by the size tab. The colour,
     * shader and shadow tabs each hide every other panel before toggling their own.
     */
    public RelativeLayout topOptionPanel;
    public RelativeLayout shadowPanel;
    public RelativeLayout colorPanel;
    public RelativeLayout opacityPanel;
    public LinearLayout shaderPanel;
    /**
     * Drawn into a bitmap on done, so its own bounds, not the text view's, set the uncropped size
     * before trimming.
     */
    public FrameLayout textContainer;
    /**
     * Filled in onCreate before fontAdapter is built, so the spinner is given the list after all
     * loading calls have run; positions follow the order in which faces are added, from f1 to f18.
     */
    public ArrayList<Typeface> fontList;
    public Spinner fontSpinner;
    public FontAdapter fontAdapter;
    public ImageView gradientButton;
    public ImageView doneButton;
    public ImageView shaderButton;
    /**
     * shaderIcon1 to shaderIcon36 are bound to R.id.sh1 to R.id.sh36. A click on each decodes the
     * drawable with the same name and applies it as a mirrored BitmapShader.
     */
    public ImageView shaderIcon1;
    public ImageView shaderIcon2;
    public ImageView shaderIcon3;
    public ImageView shaderIcon4;
    public ImageView shaderIcon5;
    public ImageView shaderIcon6;
    public ImageView shaderIcon7;
    public ImageView shaderIcon8;
    public ImageView shaderIcon9;
    public ImageView shaderIcon10;
    public ImageView shaderIcon11;
    public ImageView shaderIcon12;
    public ImageView shaderIcon13;
    public ImageView shaderIcon14;
    public ImageView shaderIcon15;
    public ImageView shaderIcon16;
    public ImageView shaderIcon17;
    public ImageView shaderIcon18;
    public ImageView shaderIcon19;
    public ImageView shaderIcon20;
    public ImageView shaderIcon21;
    public ImageView shaderIcon22;
    public ImageView shaderIcon23;
    public ImageView shaderIcon24;
    public ImageView shaderIcon25;
    public ImageView shaderIcon26;
    public ImageView shaderIcon27;
    public ImageView shaderIcon28;
    public ImageView shaderIcon29;
    public ImageView shaderIcon30;
    public ImageView shaderIcon31;
    public ImageView shaderIcon32;
    public ImageView shaderIcon33;
    public ImageView shaderIcon34;
    public ImageView shaderIcon35;
    public ImageView shaderIcon36;
    public ImageView shadowColorButton;
    /**
     * Last solid colour applied by a colour swatch or the picker. It is written after the colour
     * is set, and is overwritten with getCurrentTextColor when the picker opens in whole-text
     * mode.
     */
    public int selectedColor = -1;
    /**
     * selectionStart and selectionEnd hold the range computed by clearSelectionAndHideKeyboard:
     * start is the smaller end and both are at least 0.
     */
    public int selectionEnd = 0;
    public int selectionStart = 0;
    /**
     * textColorMode, shaderMode and shadowMode are compared with equals against their initial
     * values. While they keep those values, colours, shaders and shadow colours go onto the whole
     * view. Any other value sends colours and shaders to applyTextColorSpan and
     * applyShaderDrawable and makes the shadow picker leave the text unchanged.
     */
    public String textColorMode = "textclr";
    public String shaderMode = "textshader";
    public String shadowMode = "textshadow";
    public boolean isFontReady = true;
    public boolean optionEnabled;
    public int optionValue;
    public SeekBar shadowSeekBar;
    public SeekBar sizeSeekBar;
    public String pendingShadowName = "null";
    public String pendingFontName = "null";
    public String pendingGradientName = "null";
    public String pendingColorName = "null";
    public String pendingFilterName = "null";
    public String textBuffer1 = "";
    public String textBuffer2 = "";
    public String textBuffer3 = "";
    public String textBuffer4 = "";
    public String textBuffer5 = "";
    /**
     * Seeds the shadow colour picker. When shadowMode is textshadow it is first refreshed from the
     * view's current shadow colour, and it is updated after each pick that is applied.
     */
    public int shadowColor = Color.BLACK;
    /**
     * Starting progress of sizeSeekBar, inside the range 0 to 70 that onCreate sets.
     */
    public int defaultTextSize = 30;
    /**
     * One Random per activity. The gradient button calls nextInt(3), which gives 0, 1 or 2 with
     * equal chance.
     */
    public Random random = new Random();
    /**
     * canvasWidth and canvasHeight hold the width and height of textInput, captured on each
     * gradient tap, so each new GradientShaderFactory is sized to the view as it is laid out at
     * that moment.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Rebuilt on every gradient tap. currentShader keeps the last gradient it produced, which is
     * also the one set on the text paint.
     */
    public GradientShaderFactory gradientFactory;
    public Shader currentShader;

    /**
     * setContentView must run first, because every findViewById below reads the inflated layout.
     * The views are then bound one by one and given their listeners. The banner is requested
     * through Preference.ads into ll_banner before any other view is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_effect);
        
        Preference.ads.showBanner(this, findViewById(R.id.ll_banner));
        textInput = findViewById(R.id.texteffect_tabtxt_demo);

        // g1, g2 and g3 set left, centre-horizontal and right gravity in onClick.
        alignLeftButton = findViewById(R.id.g1);
        alignLeftButton.setOnClickListener(this);

        alignCenterButton = findViewById(R.id.g2);
        alignCenterButton.setOnClickListener(this);

        alignRightButton = findViewById(R.id.g3);
        alignRightButton.setOnClickListener(this);

        boldButton = findViewById(R.id.bold);
        boldButton.setOnClickListener(this);

        italicButton = findViewById(R.id.italic);
        italicButton.setOnClickListener(this);

        underlineButton = findViewById(R.id.underline);
        underlineButton.setOnClickListener(this);

        strikeButton = findViewById(R.id.strike);
        strikeButton.setOnClickListener(this);

        opacitySeekBar = findViewById(R.id.opacity_seek);

        // The back icon and the opacity bar get listeners built around this activity, so those
        // helpers work on its public fields and views instead of going through onClick.
        backButton = findViewById(R.id.iv_back);
        
        backButton.setOnClickListener(new BackClickListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));

        // la_size, la_color, la_shader and la_shadow form the tab strip. Each tap hides the other
        // panels and toggles its own in onClick.
        sizeLayout = findViewById(R.id.la_size);
        sizeLayout.setOnClickListener(this);

        colorLayout = findViewById(R.id.la_color);
        colorLayout.setOnClickListener(this);

        shaderLayout = findViewById(R.id.la_shader);
        shaderLayout.setOnClickListener(this);

        shadowLayout = findViewById(R.id.la_shadow);
        shadowLayout.setOnClickListener(this);

        // Panels are only bound here; their starting visibility comes from the layout.
        topOptionPanel = findViewById(R.id.top_option);
        shadowPanel = findViewById(R.id.shadow_rel);
        colorPanel = findViewById(R.id.color_rel);
        opacityPanel = findViewById(R.id.opacity_rel);
        shaderPanel = findViewById(R.id.shader_rel);
        textContainer = findViewById(R.id.FLText);

        // Seventeen faces go through FontLoader.addFont, which is given the list to append to.
        // File names mix .TTF and .ttf, and each must match its asset name exactly, because asset
        // lookup is case-sensitive.
        fontList = new ArrayList<>();
        FontLoader.addFont(this, "font/f1.TTF", fontList);
        FontLoader.addFont(this, "font/f2.TTF", fontList);
        FontLoader.addFont(this, "font/f3.ttf", fontList);
        FontLoader.addFont(this, "font/f4.ttf", fontList);
        FontLoader.addFont(this, "font/f5.ttf", fontList);
        FontLoader.addFont(this, "font/f6.TTF", fontList);
        FontLoader.addFont(this, "font/f7.TTF", fontList);
        FontLoader.addFont(this, "font/f8.TTF", fontList);
        FontLoader.addFont(this, "font/f9.TTF", fontList);
        FontLoader.addFont(this, "font/f10.TTF", fontList);
        FontLoader.addFont(this, "font/f11.ttf", fontList);
        FontLoader.addFont(this, "font/f12.TTF", fontList);
        FontLoader.addFont(this, "font/f13.ttf", fontList);
        FontLoader.addFont(this, "font/f14.TTF", fontList);
        FontLoader.addFont(this, "font/f15.TTF", fontList);
        FontLoader.addFont(this, "font/f16.ttf", fontList);
        FontLoader.addFont(this, "font/f17.TTF", fontList);
        // f18 is created directly from the app assets; Typeface.createFromAsset throws a
        // RuntimeException if the file is missing, which would stop onCreate here.
        fontList.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f18.TTF"));

        // The adapter is built after the list is filled, and is set on the spinner before
        // FontSelectListener is attached.
        fontSpinner = findViewById(R.id.spinnerFont);
        fontAdapter = new FontAdapter(this, fontList, "Font");

        gradientButton = findViewById(R.id.gradiend_color);
        gradientButton.setOnClickListener(this);

        fontSpinner.setAdapter(fontAdapter);
        fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));

        // R.id.sh is the no-shader button. It clears the paint shader, whether it came from an sh
        // icon or from the gradient button.
        shaderButton = findViewById(R.id.sh);
        shaderButton.setOnClickListener(this);

        // Each of the 36 shader icons has its own case in onClick. The switch lists them in string
        // order (sh1, sh10, sh11 …) rather than numeric order, which has no effect on dispatch.
        shaderIcon1 = findViewById(R.id.sh1);
        shaderIcon1.setOnClickListener(this);

        shaderIcon2 = findViewById(R.id.sh2);
        shaderIcon2.setOnClickListener(this);

        shaderIcon3 = findViewById(R.id.sh3);
        shaderIcon3.setOnClickListener(this);

        shaderIcon4 = findViewById(R.id.sh4);
        shaderIcon4.setOnClickListener(this);

        shaderIcon5 = findViewById(R.id.sh5);
        shaderIcon5.setOnClickListener(this);

        shaderIcon6 = findViewById(R.id.sh6);
        shaderIcon6.setOnClickListener(this);

        shaderIcon7 = findViewById(R.id.sh7);
        shaderIcon7.setOnClickListener(this);

        shaderIcon8 = findViewById(R.id.sh8);
        shaderIcon8.setOnClickListener(this);

        shaderIcon9 = findViewById(R.id.sh9);
        shaderIcon9.setOnClickListener(this);

        shaderIcon10 = findViewById(R.id.sh10);
        shaderIcon10.setOnClickListener(this);

        shaderIcon11 = findViewById(R.id.sh11);
        shaderIcon11.setOnClickListener(this);

        shaderIcon12 = findViewById(R.id.sh12);
        shaderIcon12.setOnClickListener(this);

        shaderIcon13 = findViewById(R.id.sh13);
        shaderIcon13.setOnClickListener(this);

        shaderIcon14 = findViewById(R.id.sh14);
        shaderIcon14.setOnClickListener(this);

        shaderIcon15 = findViewById(R.id.sh15);
        shaderIcon15.setOnClickListener(this);

        shaderIcon16 = findViewById(R.id.sh16);
        shaderIcon16.setOnClickListener(this);

        shaderIcon17 = findViewById(R.id.sh17);
        shaderIcon17.setOnClickListener(this);

        shaderIcon18 = findViewById(R.id.sh18);
        shaderIcon18.setOnClickListener(this);

        shaderIcon19 = findViewById(R.id.sh19);
        shaderIcon19.setOnClickListener(this);

        shaderIcon20 = findViewById(R.id.sh20);
        shaderIcon20.setOnClickListener(this);

        shaderIcon21 = findViewById(R.id.sh21);
        shaderIcon21.setOnClickListener(this);

        shaderIcon22 = findViewById(R.id.sh22);
        shaderIcon22.setOnClickListener(this);

        shaderIcon23 = findViewById(R.id.sh23);
        shaderIcon23.setOnClickListener(this);

        shaderIcon24 = findViewById(R.id.sh24);
        shaderIcon24.setOnClickListener(this);

        shaderIcon25 = findViewById(R.id.sh25);
        shaderIcon25.setOnClickListener(this);

        shaderIcon26 = findViewById(R.id.sh26);
        shaderIcon26.setOnClickListener(this);

        shaderIcon27 = findViewById(R.id.sh27);
        shaderIcon27.setOnClickListener(this);

        shaderIcon28 = findViewById(R.id.sh28);
        shaderIcon28.setOnClickListener(this);

        shaderIcon29 = findViewById(R.id.sh29);
        shaderIcon29.setOnClickListener(this);

        shaderIcon30 = findViewById(R.id.sh30);
        shaderIcon30.setOnClickListener(this);

        shaderIcon31 = findViewById(R.id.sh31);
        shaderIcon31.setOnClickListener(this);

        shaderIcon32 = findViewById(R.id.sh32);
        shaderIcon32.setOnClickListener(this);

        shaderIcon33 = findViewById(R.id.sh33);
        shaderIcon33.setOnClickListener(this);

        shaderIcon34 = findViewById(R.id.sh34);
        shaderIcon34.setOnClickListener(this);

        shaderIcon35 = findViewById(R.id.sh35);
        shaderIcon35.setOnClickListener(this);

        shaderIcon36 = findViewById(R.id.sh36);
        shaderIcon36.setOnClickListener(this);

        // sd_color opens the shadow colour picker; iv_done captures the text container and
        // finishes.
        shadowColorButton = findViewById(R.id.sd_color);
        shadowColorButton.setOnClickListener(this);

        doneButton = findViewById(R.id.iv_done);
        doneButton.setOnClickListener(this);

        // setProgress(1) runs before the listener is attached, so ShadowSeekListener is not called
        // for this starting value.
        shadowSeekBar = findViewById(R.id.shadow_seekBar);
        shadowSeekBar.setProgress(1);
        shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));

        // setMax(70) comes before setProgress, so the range is fixed before the starting value 30
        // is applied. As with the shadow bar, the listener is attached last and is not fired for
        // that value.
        sizeSeekBar = findViewById(R.id.size_seek);
        sizeSeekBar.setMax(70);
        sizeSeekBar.setProgress(defaultTextSize);
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
    }

    /**
     * Records the current selection in selectionStart and selectionEnd, hides the cursor, and
     * hides the soft keyboard when the range is not the whole text. The range starts as the whole
     * text, [0, length], and only a focused view replaces it with its own selection, ordered and
     * clamped to at least 0. Example: a focused "hello" with the caret at 3 gives 3 and 3, which
     * is not 0..5, so the keyboard is hidden. An unfocused view keeps 0..5, and the keyboard is
     * left as it is.
     */
    public void clearSelectionAndHideKeyboard() {
        selectionStart = 0;

        selectionEnd = textInput.getText().length();
        // The cursor is hidden on every call, before any other check, so styled text is shown
        // without the caret even when the keyboard stays up.
        textInput.setCursorVisible(false);
        if (textInput.isFocused()) {
            int start = textInput.getSelectionStart();
            int end = textInput.getSelectionEnd();
            // A selection dragged backwards has start greater than end, and with no selection both
            // are -1. min and max put the ends in order, and Math.max(0, …) lifts -1 to 0.
            selectionStart = Math.max(0, Math.min(start, end));
            selectionEnd = Math.max(0, Math.max(start, end));
        }
        // Entered only when the range differs from the whole text. A focused view with everything
        // selected, or an unfocused view, skips both the second read and the keyboard hiding.
        if (selectionStart != 0 || selectionEnd != textInput.length()) {
            // The range is read again in the same way. A caret, where start equals end, skips the
            // tag checks below.
            selectionStart = 0;
            selectionEnd = textInput.getText().length();
            if (textInput.isFocused()) {
                int a = textInput.getSelectionStart();
                int b = textInput.getSelectionEnd();
                selectionStart = Math.max(0, Math.min(a, b));
                selectionEnd = Math.max(0, Math.max(a, b));
                if (selectionStart != selectionEnd) {
                    if (!textInput.getTag().equals("text_tv") && !textInput.getTag().equals("text_tv1")
                            && !textInput.getTag().equals("text_tv2") && !textInput.getTag().equals("text_tv3")) {
                        textInput.getTag().equals("text_tv4");
                    }
                    if (textInput.getTag().equals("text_tv")) {
                        throw null;
                    }
                    if (textInput.getTag().equals("text_tv1")) {
                        throw null;
                    }
                    if (textInput.getTag().equals("text_tv2")) {
                        throw null;
                    }
                    if (textInput.getTag().equals("text_tv3")) {
                        throw null;
                    }
                    if (textInput.getTag().equals("text_tv4")) {
                        throw null;
                    }
                }
            }
            
            // hideSoftInputFromWindow needs the window token of the focused view. With no focused
            // view there is no token to pass, so the keyboard is not hidden.
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Dispatches on the clicked view id. Every case returns except bold, whose break falls through
     * to the invalidate and requestLayout calls after the switch; unknown ids return through
     * default without touching the view. Shader cases decode a drawable, refresh the selection,
     * and then either set the shader on the whole paint or pass the drawable name to
     * applyShaderDrawable, depending on shaderMode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sh1:
                // Decoding comes first, then the selection refresh. MIRROR tiling reflects the
                // image at each edge, so text larger than the drawable is filled without a seam.
                BitmapShader sh1 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh1), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                // Refreshes selectionStart and selectionEnd, and may hide the keyboard, before the
                // shader is applied.
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    // Outside whole-text mode, the drawable is passed by its resource name, which
                    // applyShaderDrawable resolves with getIdentifier.
                    applyShaderDrawable("sh1");
                    return;
                }
                // The view is moved to a software layer before the shader is set, as every shader
                // branch here does. The shader goes on the view's own paint, so it covers all of
                // the text rather than a range.
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh1);
                // Changing the paint object does not by itself redraw the view, so invalidate and
                // requestLayout are called explicitly.
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh10.
            case R.id.sh10:
                BitmapShader sh10 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh10), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh10");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh10);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh11.
            case R.id.sh11:
                BitmapShader sh11 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh11), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh11");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh11);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh12.
            case R.id.sh12:
                BitmapShader sh12 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh12), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh12");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh12);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh13.
            case R.id.sh13:
                BitmapShader sh13 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh13), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh13");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh13);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh14.
            case R.id.sh14:
                BitmapShader sh14 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh14), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh14");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh14);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh15.
            case R.id.sh15:
                BitmapShader sh15 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh15), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh15");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh15);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh16.
            case R.id.sh16:
                BitmapShader sh16 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh16), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh16");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh16);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh17.
            case R.id.sh17:
                BitmapShader sh17 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh17), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh17");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh17);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh18.
            case R.id.sh18:
                BitmapShader sh18 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh18), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh18");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh18);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh19.
            case R.id.sh19:
                BitmapShader sh19 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh19), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh19");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh19);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh2.
            case R.id.sh2:
                BitmapShader sh2 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh2), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh2");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh2);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh20.
            case R.id.sh20:
                BitmapShader sh20 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh20), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh20");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh20);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh21.
            case R.id.sh21:
                BitmapShader sh21 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh21), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh21");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh21);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh22.
            case R.id.sh22:
                BitmapShader sh22 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh22), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh22");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh22);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh23.
            case R.id.sh23:
                BitmapShader sh23 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh23), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh23");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh23);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh24.
            case R.id.sh24:
                BitmapShader sh24 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh24), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh24");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh24);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh25.
            case R.id.sh25:
                BitmapShader sh25 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh25), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh25");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh25);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh26.
            case R.id.sh26:
                BitmapShader sh26 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh26), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh26");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh26);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh27.
            case R.id.sh27:
                BitmapShader sh27 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh27), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh27");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh27);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh28.
            case R.id.sh28:
                BitmapShader sh28 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh28), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh28");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh28);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh29.
            case R.id.sh29:
                BitmapShader sh29 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh29), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh29");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh29);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh3.
            case R.id.sh3:
                BitmapShader sh3 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh3), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh3");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh3);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh30.
            case R.id.sh30:
                BitmapShader sh30 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh30), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh30");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh30);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh31.
            case R.id.sh31:
                BitmapShader sh31 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh31), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh31");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh31);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh32.
            case R.id.sh32:
                BitmapShader sh32 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh32), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh32");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh32);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh33.
            case R.id.sh33:
                BitmapShader sh33 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh33), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh33");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh33);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh34.
            case R.id.sh34:
                BitmapShader sh34 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh34), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh34");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh34);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh35.
            case R.id.sh35:
                BitmapShader sh35 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh35), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh35");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh35);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh36.
            case R.id.sh36:
                BitmapShader sh36 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh36), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh36");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh36);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh4.
            case R.id.sh4:
                BitmapShader sh4 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh4), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh4");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh4);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh5.
            case R.id.sh5:
                BitmapShader sh5 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh5), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh5");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh5);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh6.
            case R.id.sh6:
                BitmapShader sh6 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh6), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh6");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh6);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh7.
            case R.id.sh7:
                BitmapShader sh7 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh7), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh7");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh7);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh8.
            case R.id.sh8:
                BitmapShader sh8 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh8), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh8");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh8);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Same flow as R.id.sh1, using drawable sh9.
            case R.id.sh9:
                BitmapShader sh9 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh9), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("sh9");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(sh9);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            // Removes any paint shader so the solid text colour shows again. Outside whole-text
            // mode the name "null" is passed instead, which applyShaderDrawable takes as no
            // drawable.
            case R.id.sh:
                clearSelectionAndHideKeyboard();
                if (!shaderMode.equals("textshader")) {
                    applyShaderDrawable("null");
                    return;
                }
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(null);
                textInput.invalidate();
                textInput.requestLayout();
                return;
            case R.id.sd_color:
                // In whole-text shadow mode the picker starts from the view's current shadow
                // colour; otherwise it starts from the stored shadowColor.
                if (shadowMode.equals("textshadow")) {
                    shadowColor = textInput.getShadowColor();
                }
                // The dialog is built with its starting colour and a listener, and its alertDialog
                // is shown at once. This case returns right away, before any colour is chosen.
                new ColorPickerDialog(this, shadowColor, new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorSelected(ColorPickerDialog colorPickerDialog, int color) {
                        clearSelectionAndHideKeyboard();
                        if (shadowMode.equals("textshadow")) {
                            // Radius and offsets are read back from the view, so only the colour
                            // changes. shadowColor is updated only when the shadow is actually
                            // applied.
                            textInput.setShadowLayer(textInput.getShadowRadius(), textInput.getShadowDx(), textInput.getShadowDy(), color);
                            shadowColor = color;
                        }
                    }
                    // Cancelling leaves both the shadow and shadowColor as they were.
                    @Override
                    public void onCancel(ColorPickerDialog colorPickerDialog) {
                    }
                }).alertDialog.show();
                return;
            case R.id.iv_done:
                // Focus and any IME composing text are dropped before the capture, so the
                // container is drawn with the final text.
                textInput.clearFocus();
                textInput.clearComposingText();
                // Empty text keeps the editor open, shows an error on the field and sets no
                // result.
                if (textInput.getText().toString().isEmpty()) {
                    textInput.setError("Please Enter Text");
                    return;
                }
                // captureTrimmedBitmap returns null when the container drew no visible pixel.
                // Bitmap.createBitmap inside it throws if the container has zero width or height.
                resultBitmap = captureTrimmedBitmap(textContainer);
                // The caller gets the image from the static resultBitmap, not from a result
                // Intent.
                setResult(RESULT_OK);
                finish();
                return;
            case R.id.underline:
                // The toggle keeps every other paint flag: the AND with the complement clears only
                // that bit.
                if ((textInput.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != Paint.UNDERLINE_TEXT_FLAG) {
                    textInput.setPaintFlags(textInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    return;
                }
                textInput.setPaintFlags(textInput.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                return;
            case R.id.strike:
                // As with underline, only that bit is toggled.
                if ((textInput.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != Paint.STRIKE_THRU_TEXT_FLAG) {
                    textInput.setPaintFlags(textInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    return;
                }
                textInput.setPaintFlags(textInput.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                return;
            case R.id.gradiend_color:
                // The factory is recreated on each tap from the view's current size, so the
                // gradient matches the text box as it is now.
                canvasWidth = textInput.getWidth();
                canvasHeight = textInput.getHeight();
                gradientFactory = new GradientShaderFactory(this, new Point(canvasWidth, canvasHeight));
                // nextInt(3) gives 0, 1 or 2: 0 picks primaryGradient, 1 picks secondaryGradient
                // and 2 picks tertiaryGradient. Repeated taps can therefore return the same
                // gradient.
                int randomGradient = random.nextInt(3);
                if (randomGradient == 0) {
                    currentShader = gradientFactory.primaryGradient();
                } else if (randomGradient == 1) {
                    currentShader = gradientFactory.secondaryGradient();
                } else {
                    currentShader = gradientFactory.tertiaryGradient();
                }
                // This branch does not check shaderMode and does not refresh the selection, so the
                // gradient always goes onto the whole paint.
                textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textInput.getPaint().setShader(currentShader);
                textInput.invalidate();
                return;
            case R.id.bold:
                // The toggle turns bold into normal and bold-italic into italic; any other style
                // gains bold.
                if (textInput.getTypeface().getStyle() == Typeface.BOLD) {
                    // Typeface.create(tf, NORMAL) strips the style from the face. Passing NORMAL
                    // to setTypeface also clears the fake bold and text skew that TextView applies
                    // for styles the font lacks.
                    textInput.setTypeface(Typeface.create(textInput.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    // break, not return: both break paths of this case fall to the redraw calls
                    // after the switch.
                    break;
                } else if (textInput.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    // Bold-italic (3) is first reset to normal (0), so the OR on the next line
                    // gives ITALIC | 0 = 2, italic alone.
                    textInput.setTypeface(Typeface.create(textInput.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    textInput.setTypeface(textInput.getTypeface(), Typeface.ITALIC | textInput.getTypeface().getStyle());
                } else {
                    // Examples: normal 0 becomes 1 (bold), and italic 2 becomes 3 (bold-italic).
                    textInput.setTypeface(textInput.getTypeface(), Typeface.BOLD | textInput.getTypeface().getStyle());
                }
                break;
            // Italic mirrors bold. Italic (2) becomes normal; bold-italic (3) is reset to 0 and
            // then ORed to BOLD (1); any other style gains ITALIC, so bold 1 becomes 3. These
            // branches return without an explicit redraw, since setTypeface requests one itself
            // when the face changes.
            case R.id.italic:
                if (textInput.getTypeface().getStyle() == Typeface.ITALIC) {
                    textInput.setTypeface(Typeface.create(textInput.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    return;
                } else if (textInput.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    textInput.setTypeface(Typeface.create(textInput.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    textInput.setTypeface(textInput.getTypeface(), Typeface.BOLD | textInput.getTypeface().getStyle());
                } else {
                    textInput.setTypeface(textInput.getTypeface(), Typeface.ITALIC | textInput.getTypeface().getStyle());
                }
                return;
            case R.id.la_color:
                // After each tab tap at most one option group is open: the other panels are hidden
                // first, then this one switches between VISIBLE and GONE.
                topOptionPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                if (colorPanel.getVisibility() != View.VISIBLE) {
                    colorPanel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    colorPanel.setVisibility(View.GONE);
                    return;
                }
            case R.id.la_shader:
                // Same hide-then-toggle pattern, for the shader panel.
                opacityPanel.setVisibility(View.GONE);
                topOptionPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                if (shaderPanel.getVisibility() != View.VISIBLE) {
                    shaderPanel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    shaderPanel.setVisibility(View.GONE);
                    return;
                }
            case R.id.la_shadow:
                // Same hide-then-toggle pattern, for the shadow panel.
                opacityPanel.setVisibility(View.GONE);
                topOptionPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);
                if (shadowPanel.getVisibility() != View.VISIBLE) {
                    shadowPanel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    shadowPanel.setVisibility(View.GONE);
                    return;
                }
            case R.id.la_size:
                // The size tab first shows opacityPanel, then toggles it together with
                // topOptionPanel as a pair. Only topOptionPanel is checked: if it is visible both
                // panels are hidden, otherwise both are shown.
                colorPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.VISIBLE);
                shaderPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                if (topOptionPanel.getVisibility() != View.VISIBLE) {
                    topOptionPanel.setVisibility(View.VISIBLE);
                    opacityPanel.setVisibility(View.VISIBLE);
                    return;
                } else {
                    topOptionPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    return;
                }
            case R.id.g1:
                // setGravity replaces the whole gravity value, not only its horizontal part.
                textInput.setGravity(Gravity.LEFT);
                return;
            case R.id.g2:
                textInput.setGravity(Gravity.CENTER_HORIZONTAL);
                return;
            case R.id.g3:
                textInput.setGravity(Gravity.RIGHT);
                return;
            // Colour swatch. Opacity is reset to full (255) first, which calls OpacitySeekListener
            // if the progress changes, and then the colour is applied. In whole-text mode the
            // paint shader is cleared, because a shader on a Paint takes precedence over its solid
            // colour. Otherwise applyShaderDrawable("null") and applyTextColorSpan carry the
            // change.
            case R.id.c1:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(Color.RED);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.RED);
                }
                // selectedColor is recorded only after the colour has been applied, in either
                // mode.
                selectedColor = Color.RED;
                return;
            // Same flow as R.id.c1, with a fixed ARGB colour value.
            case R.id.c11:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(-1702802);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(-1702802);
                }
                selectedColor = -1702802;
                return;
            // Same flow as R.id.c1, with a fixed ARGB colour value.
            case R.id.c12:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(-223198);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(-223198);
                }
                selectedColor = -223198;
                return;
            // Same flow as R.id.c1, with a fixed ARGB colour value.
            case R.id.c13:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(-5366888);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(-5366888);
                }
                selectedColor = -5366888;
                return;
            // Same flow as R.id.c1, with a fixed ARGB colour value.
            case R.id.c14:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(-16238219);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(-16238219);
                }
                selectedColor = -16238219;
                return;
            // Same flow as R.id.c1, with Color.GREEN.
            case R.id.c2:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(Color.GREEN);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.GREEN);
                }
                selectedColor = Color.GREEN;
                return;
            // Same flow as R.id.c1, with Color.BLUE.
            case R.id.c3:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(Color.BLUE);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.BLUE);
                }
                selectedColor = Color.BLUE;
                return;
            // Same flow as R.id.c1, with Color.YELLOW.
            case R.id.c4:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(Color.YELLOW);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.YELLOW);
                }
                selectedColor = Color.YELLOW;
                return;
            // Same flow as R.id.c1, with Color.WHITE.
            case R.id.c5:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(Color.WHITE);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.WHITE);
                }
                selectedColor = Color.WHITE;
                return;
            // Same flow as R.id.c1, with Color.BLACK.
            case R.id.c6:
                clearSelectionAndHideKeyboard();
                opacitySeekBar.setProgress(255);
                if (!textColorMode.equals("textclr")) {
                    applyShaderDrawable("null");
                    applyTextColorSpan(Color.BLACK);
                } else {
                    textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.BLACK);
                }
                selectedColor = Color.BLACK;
                return;
            case R.id.colorpicker:
                clearSelectionAndHideKeyboard();
                // In whole-text colour mode, the dialog starts from the view's current text
                // colour, and the chosen colour is applied through the same two branches the
                // swatches use.
                if (textColorMode.equals("textclr")) {
                    selectedColor = textInput.getCurrentTextColor();
                    new ColorPickerDialog(this, selectedColor, new ColorPickerDialog.OnColorChangedListener() {
                        @Override
                        public void onColorSelected(ColorPickerDialog colorPickerDialog, int color) {
                            // The mode is checked again when a colour is chosen, so the branch
                            // follows the mode in effect at that moment.
                            if (textColorMode.equals("textclr")) {
                                textInput.getPaint().setShader(null);
                                textInput.postInvalidate();
                                textInput.requestLayout();
                                textInput.setTextColor(color);
                            } else {
                                applyShaderDrawable("null");
                                applyTextColorSpan(color);
                            }
                            selectedColor = color;
                            // Here opacity is reset after the colour is applied, the reverse of
                            // the swatch order.
                            opacitySeekBar.setProgress(255);
                        }
                        @Override
                        public void onCancel(ColorPickerDialog colorPickerDialog) {
                        }
                    }).alertDialog.show();
                    return;
                }
                if (!textInput.getTag().equals("text_tv") && !textInput.getTag().equals("text_tv1")
                        && !textInput.getTag().equals("text_tv2") && !textInput.getTag().equals("text_tv3")) {
                    textInput.getTag().equals("text_tv4");
                }
                throw null;
            default:
                return;
        }
        // Reached only from the bold case; every other case returns before this point.
        textInput.invalidate();
        textInput.requestLayout();
    }

    /**
     * Builds its string from textInput.getText().toString(), which drops every span the text
     * carried. When the tag matches none of the five fixed names, the last branch writes a
     * span-free copy of the same characters back into the field.
     */
    public void applyTextColorSpan(int color) {
        SpannableString str = new SpannableString(textInput.getText().toString());
        if (textInput.getTag().equals("text_tv")) {
            throw null;
        } else if (textInput.getTag().equals("text_tv1")) {
            throw null;
        } else if (textInput.getTag().equals("text_tv2")) {
            throw null;
        } else if (textInput.getTag().equals("text_tv3")) {
            throw null;
        } else if (textInput.getTag().equals("text_tv4")) {
            throw null;
        } else {
            SpannableStringBuilder result = new SpannableStringBuilder().append(str);
            textInput.setText(result.subSequence(0, result.length()));
            SpannableStringBuilder result2 = new SpannableStringBuilder().append(str);
            textInput.setText(result2.subSequence(0, result2.length()));
        }
    }

    /**
     * Takes a drawable resource name, where "null" means none, and resolves it among this
     * package's drawables with getIdentifier. Like applyTextColorSpan, it starts from a plain
     * string copy of the text. When the tag matches none of the five fixed names, it writes that
     * copy back into the field.
     */
    public void applyShaderDrawable(String name) {
        SpannableString str = new SpannableString(textInput.getText().toString());
        if (textInput.getTag().equals("text_tv")) {
            throw null;
        } else if (textInput.getTag().equals("text_tv1")) {
            throw null;
        } else if (textInput.getTag().equals("text_tv2")) {
            throw null;
        } else if (textInput.getTag().equals("text_tv3")) {
            throw null;
        } else if (textInput.getTag().equals("text_tv4")) {
            throw null;
        } else {
            if (!name.equals("null")) {
                BitmapShader shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            }
            SpannableStringBuilder result = new SpannableStringBuilder().append(str);
            textInput.setText(result.subSequence(0, result.length()));
        }
    }

    @Override
    public void onBackPressed() {
        // After ExitHelper.handleBack, the editor finishes with no result, as its back icon does.
        ExitHelper.handleBack();
        finish();
    }

    // Renders the view and crops it to the bounds of its non-transparent pixels; null if none.
    public final Bitmap captureTrimmedBitmap(View view) {
        // ARGB_8888 keeps an alpha channel, which the trimming below relies on. With an opaque
        // container background every pixel counts as visible, and the crop keeps the full size.
        Bitmap fullBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(fullBitmap));

        // The bounds start inverted, with the minimums at the size and the maximums at -1, so the
        // first visible pixel sets all four. If no pixel is visible they stay inverted, and the
        // check below returns null.
        int minX = fullBitmap.getWidth();
        int minY = fullBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;

        // Makes one getPixel call per pixel, width × height in total, on the thread that handles
        // the done tap.
        for (int y = 0; y < fullBitmap.getHeight(); y++) {
            for (int x = 0; x < fullBitmap.getWidth(); x++) {
                // The top byte of an ARGB pixel is its alpha. Any value above 0, even a faint
                // antialiased edge, widens the bounds.
                int alpha = (fullBitmap.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        if (maxX < minX || maxY < minY) {
            return null;
        }

        // The bounds are inclusive, hence the +1. Example: visible pixels only at (5,2) and (9,7)
        // give minX 5, maxX 9, minY 2 and maxY 7, so the crop is 5 × 6 starting at (5,2).
        return Bitmap.createBitmap(fullBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
}
