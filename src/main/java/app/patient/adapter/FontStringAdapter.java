/*
 * Array adapter for strings that gives every row the regular font from FontManager, in both the
 * closed view and the drop-down list.
 */
package app.patient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.font.FontManager;

public class FontStringAdapter extends ArrayAdapter<String> {

    public FontManager fontManager;
    public FontStringAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        fontManager = new FontManager(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass must produce a TextView for this resource; any other root view makes the
        // cast throw.
        final TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setTypeface(fontManager.getFont_Regular());
        return tv;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
        tv.setTypeface(fontManager.getFont_Regular());
        return tv;
    }
}
