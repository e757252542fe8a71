/*
 * Lets ArrayAdapter build the spinner's closed view and its dropdown rows from the given layout,
 * then applies the regular FontSet typeface to each. The layout's root must be a TextView, or the
 * casts fail.
 */
package app.appointments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import e.n.a.font.FontSet;

import java.util.List;

public class FontSpinnerAdapter extends ArrayAdapter<String> {
    public FontSet fontHelper;

    public FontSpinnerAdapter(Context context, int resource, List<String> objects) {

        super(context, resource, objects);

        this.fontHelper = new FontSet(context);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // A recycled view comes back through super, so the typeface is applied again on every
        // call.
        TextView text = (TextView) super.getDropDownView(position, cnvtView, prnt);
        text.setTypeface(this.fontHelper.getFont_Regular());
        return text;
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        TextView text = (TextView) super.getView(pos, cnvtView, prnt);
        text.setTypeface(this.fontHelper.getFont_Regular());
        return text;
    }
}
