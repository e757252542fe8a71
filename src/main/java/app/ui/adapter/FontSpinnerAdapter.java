/*
 * Shows a list of strings in a spinner in the app's regular font, both in the closed view and in
 * the drop-down rows. Each view comes from ArrayAdapter and is cast to TextView, so the root of
 * the layout resource must be a TextView.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.fonts.FontManager;

import java.util.List;

public class FontSpinnerAdapter extends ArrayAdapter<String> {
    public FontManager fontHelper;

    public FontSpinnerAdapter(Context context, int i, List<String> list) {
        super(context, i, list);
        this.fontHelper = new FontManager(context);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTypeface(this.fontHelper.getFont_Regular());
        return view;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(this.fontHelper.getFont_Regular());
        return view;
    }
}
