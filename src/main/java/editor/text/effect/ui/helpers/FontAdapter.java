/*
 * A spinner adapter over a list of typefaces. Position i stands for fonts.get(i) both as the item
 * and as its id. Each row is a plain TextView drawn in that row's font.
 */
package editor.text.effect.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One spinner row per font: the label and the font's number, written in that font.
 */
public class FontAdapter extends BaseAdapter {

    public Context context;
    /**
     * The adapter keeps the caller's list itself rather than a copy, so later changes to that list
     * show up here.
     */
    public ArrayList<Typeface> fonts;
    public String label;

    public FontAdapter(Context context, ArrayList<Typeface> fonts, String label) {
        this.context = context;
        this.fonts = fonts;
        this.label = label;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Every property is set again below,
        // so no older row leaks into this one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is given in pixels, and the text size in sp.
        row.setPadding(16, 16, 16, 16);
        row.setTextSize(18);
        // Row numbers are 1-based, so with the label "Font", position 0 shows "Font 1".
        row.setText(label + " " + (position + 1));
        row.setTypeface(fonts.get(position));
        return row;
    }
}
