/*
 * Shows a list of strings in a spinner and gives both the selected view and each drop-down row the
 * regular font from FontLoader.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.font3.FontLoader;

import java.util.List;

public class FontSpinnerAdapter extends ArrayAdapter<String> {
    public FontLoader fontProvider;


    public FontSpinnerAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.fontProvider = new FontLoader(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Cast the drop down items (popup items) as text view
        TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
        // The cast works only if resource is a layout whose root is a TextView; the font is
        // reapplied on every call because rows may be recycled.
        tv.setTypeface(this.fontProvider.getFont_Regular());
        return tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setTypeface(this.fontProvider.getFont_Regular());
        return tv;
    }
}
