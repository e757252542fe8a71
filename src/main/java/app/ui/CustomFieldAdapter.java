/*
 * Shows a map of custom field names and values as list rows, either as read-only text or as
 * editable fields. The constructor copies the map's entries into a list that getCount, getItem and
 * getView read by position. When editable, pressing Done in a row's field stores its text,
 * converted to HTML, in PersonalInfoFragment.customFields under the row's title and asks the list
 * to redraw. A field losing focus is recorded on the owning fragment.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import app.resources4.MainApplication;
import app.appointment2.PersonalInfoFragment;
import app.font3.FontLoader;

import java.util.ArrayList;
import java.util.Map;

public class CustomFieldAdapter extends BaseAdapter {
    private Context context;
    /**
     * Snapshot of the map's entries taken at construction, in the map's iteration order; keys
     * added to the map later get no row.
     */
    private ArrayList entries = new ArrayList();
    private LayoutInflater inflater;
    public FontLoader fontHelper;
    public boolean editable;
    /**
     * Left null by the three-argument constructor; the focus listener casts it to
     * PersonalInfoFragment, so editable rows need the four-argument constructor with such a
     * fragment.
     */
    public Fragment fragment;

    public class FieldViewHolder {
        public EditText valueEdit;
        public TextView titleView;
        public TextView valueView;
    }

    public CustomFieldAdapter(Context c, Map<String, String> customFields, boolean editable) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        this.editable = editable;
        entries.addAll(customFields.entrySet());
        fontHelper = new FontLoader(c);
    }

    public CustomFieldAdapter(Context c, Map<String, String> customFields, boolean editable, Fragment fragment) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        this.editable = editable;
        entries.addAll(customFields.entrySet());
        fontHelper = new FontLoader(c);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Map.Entry<String, String> getItem(int position) {
        return (Map.Entry<String, String>) entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final FieldViewHolder holder;

        // A new row is inflated only when no recycled view is passed; the layout depends on
        // editable, and the holder stored in the tag lets later calls skip findViewById.
        if (convertView == null) {
            holder = new FieldViewHolder();

            if (editable) {
                rowView = inflater.inflate(R.layout.row_customefield, null);

                holder.titleView = (TextView) rowView.findViewById(R.id.txt_mother_name);
                holder.valueEdit = (EditText) rowView.findViewById(R.id.edt_value);
                holder.titleView.setTypeface(fontHelper.getFont_bold());
                holder.valueEdit.setTypeface(fontHelper.getFont_Regular());
                holder.valueEdit.setId(position);
            } else {

                rowView = inflater.inflate(R.layout.row_customefield2, null);

                holder.titleView = (TextView) rowView.findViewById(R.id.txt_mother_name);
                holder.valueView = (TextView) rowView.findViewById(R.id.txt_user_pass);
                holder.titleView.setTypeface(fontHelper.getFont_Regular());
                holder.valueView.setTypeface(fontHelper.getFont_Regular());
                // On tablets both read-only texts switch to the bold font, overriding the regular
                // one set just above.
                if (MainApplication.isTablet()) {
                    holder.titleView.setTypeface(fontHelper.getFont_bold());
                    holder.valueView.setTypeface(fontHelper.getFont_bold());
                }
            }
            rowView.setTag(holder);
        } else {
            holder = (FieldViewHolder) rowView.getTag();
        }

        if (editable) {
            try {
                holder.titleView.setText(getItem(position).getKey());
                // Values are held as HTML, so they are rendered through Html.fromHtml here and
                // converted back with Html.toHtml when saved.
                holder.valueEdit.setText(Html.fromHtml(getItem(position).getValue()));
                // The listeners are set again on every bind, replacing those of the row's earlier
                // position, so each one acts on the holder for the entry now shown.
                holder.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    String view = Html.toHtml(holder.valueEdit.getText());
                                    if (holder.titleView.getText().toString() != null && holder.valueEdit.getText().toString() != null) {
                                        // The row's title is the key, so saving under an existing
                                        // title overwrites that field's value rather than adding
                                        // another.
                                        PersonalInfoFragment.customFields.put(new StringBuilder().append("").append(holder.titleView.getText().toString()).toString(), view);
                                    }
                                    notifyDataSetChanged();
                                }
                                // Returning false leaves the action unconsumed, so the default
                                // Done handling still runs.
                                return false;
                            }
                        });
                        holder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                // When the field loses focus the fragment keeps a reference to it
                                // as the last edited field.
                                if (!hasFocus) {
                                    view.getId();
                                    ((PersonalInfoFragment) fragment).focusedEdit = (EditText) view;
                                }
                            }
                        });
            } catch (Exception e) {
                // Any failure while binding is only printed, leaving the row with whatever was set
                // before it.
                e.printStackTrace();
            }
        } else {
            holder.titleView.setText(getItem(position).getKey());
            holder.valueView.setText(Html.fromHtml(getItem(position).getValue()));
        }
        return rowView;
    }
}
