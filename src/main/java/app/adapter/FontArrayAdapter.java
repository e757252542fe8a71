/*
 * Extends a string ArrayAdapter so that both the closed view and the dropdown rows use
 * FontLoader's regular font. Each override lets the superclass build or recycle the row, then
 * changes only its typeface.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.font2.FontLoader;

import java.util.List;

public class FontArrayAdapter extends ArrayAdapter<String> {
    public FontLoader fontManager;

    public FontArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.fontManager = new FontLoader(context);
    }

    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // The cast relies on the constructor's resource being a layout whose root is a TextView,
        // which ArrayAdapter requires when no field id is given.
        TextView textview = (TextView) super.getDropDownView(position,
                convertView, parent);
        textview.setTypeface(this.fontManager.getFont_Regular());
        return textview;
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {
        TextView textview = (TextView) super.getView(position, convertView,
                parent);
        textview.setTypeface(this.fontManager.getFont_Regular());
        return textview;
    }
}
