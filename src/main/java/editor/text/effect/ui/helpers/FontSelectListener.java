package editor.text.effect.ui.helpers;

import android.view.View;
import android.widget.AdapterView;

import org.beltavex.accessories.Filter.AddText.TextEffectActivity;

public class FontSelectListener implements AdapterView.OnItemSelectedListener {

    public TextEffectActivity activity;

    public FontSelectListener(TextEffectActivity activity) {
        this.activity = activity;
    }

    // The spinner's positions follow fontList, so the chosen row's font goes on the text.
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.textInput.setTypeface(activity.fontList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
