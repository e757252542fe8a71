/*
 * Shows the entries of a string map as list rows, each a title and an HTML-formatted value, in one
 * of two layouts chosen by editable. Read-only rows render the value as text. Editable rows put
 * the value in an EditText; pressing Done writes the edited text back as HTML into
 * PersonalInfoFragment.customFields under the row's title, then redraws the list. When an editable
 * field loses focus, it is handed to the fragment as currentNoteEdit.
 */
package app.patient.adapter;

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

import app.DeviceUtils;
import app.font.FontManager;
import app.fragments.PersonalInfoFragment;

import java.util.ArrayList;
import java.util.Map;

public class CustomFieldAdapter extends BaseAdapter {
    public Fragment fragment;
    public FontManager fontManager;
    private Context context;
    private LayoutInflater inflater;
    public boolean editable;
    /**
     * Raw list of the map's Map.Entry objects, filled once in a constructor; getItem casts each
     * element back to Map.Entry<String, String>.
     */
    private ArrayList items = new ArrayList<Map.Entry<String, String>>();

    /**
     * Leaves fragment null, so it suits read-only use only: an editable field that loses focus
     * casts and dereferences fragment.
     */
    public CustomFieldAdapter(Context context, Map<String, String> map, boolean editable) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.editable = editable;
        // Rows follow the map's entrySet iteration order, and entries added to or removed from the
        // map later do not change the row count.
        items.addAll(map.entrySet());
        fontManager = new FontManager(context);

    }

    public CustomFieldAdapter(Context context, Map<String, String> map, boolean editable, Fragment fragment) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.editable = editable;
        items.addAll(map.entrySet());
        fontManager = new FontManager(context);
        this.fragment = fragment;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Map.Entry<String, String> getItem(int position) {
        return (Map.Entry<String, String>) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomFieldViewHolder viewHolder;
        View rowView = convertView;

        // A null convertView means a new row: the layout is picked by editable, and the holder is
        // kept in the view's tag so recycled rows skip the findViewById lookups.
        if (rowView == null) {
            viewHolder = new CustomFieldViewHolder();
            if (editable) {
                rowView = inflater.inflate(R.layout.row_customefield, null);
                viewHolder.titleText = (TextView) rowView.findViewById(R.id.txt_mother_name);
                viewHolder.valueEdit = (EditText) rowView.findViewById(R.id.edt_value);
                viewHolder.titleText.setTypeface(fontManager.getFont_bold());
                viewHolder.valueEdit.setTypeface(fontManager.getFont_Regular());
                // Set only when the row is first inflated, so a recycled row keeps the id of the
                // position it was created for.
                viewHolder.valueEdit.setId(position);

            } else {
                rowView = inflater.inflate(R.layout.row_customefield2, null);
                viewHolder.titleText = (TextView) rowView.findViewById(R.id.txt_mother_name);
                viewHolder.valueText = (TextView) rowView.findViewById(R.id.txt_user_pass);
                viewHolder.titleText.setTypeface(fontManager.getFont_Regular());
                viewHolder.valueText.setTypeface(fontManager.getFont_Regular());

                // On tablets both texts switch from the regular font to the bold one.
                if (DeviceUtils.isTablet()) {
                    viewHolder.titleText.setTypeface(fontManager.getFont_bold());
                    viewHolder.valueText.setTypeface(fontManager.getFont_bold());
                }
            }

            rowView.setTag(viewHolder);

        } else {
            viewHolder = (CustomFieldViewHolder) rowView.getTag();
        }

        if (editable) {

            // Listeners are set again on every bind so they refer to the holder of the row now
            // shown.
            try {
                viewHolder.titleText.setText(getItem(position).getKey());
                // Values are stored as HTML; fromHtml here and toHtml on Done convert between the
                // stored string and styled text, so the saved markup may differ from what was
                // loaded.
                viewHolder.valueEdit.setText(Html.fromHtml(getItem(position).getValue()));

                viewHolder.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                        // Only the Done action saves; returning false leaves the editor's default
                        // handling in place.
                        if (i == EditorInfo.IME_ACTION_DONE) {
                            String newText = Html.toHtml(viewHolder.valueEdit.getText());
                            if (viewHolder.titleText.getText().toString() != null && viewHolder.valueEdit.getText().toString() != null) {
                                // The edit is keyed by the displayed title and goes to the
                                // fragment's static map, not to items; notifyDataSetChanged then
                                // rebinds every row from items.
                                PersonalInfoFragment.customFields.put(viewHolder.titleText.getText().toString(), newText);
                            }

                            notifyDataSetChanged();
                        }
                        return false;
                    }
                });
                viewHolder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean b) {
                        if (!b) {
                            v.getId();
                            // Requires fragment to be a PersonalInfoFragment, as passed to the
                            // four-argument constructor.
                            PersonalInfoFragment frament = (PersonalInfoFragment) fragment;
                            frament.currentNoteEdit = (EditText) v;
                        }
                    }
                });


            } catch (Exception e) {
                // A failure while binding an editable row is printed, and the partly bound row is
                // still returned.
                e.printStackTrace();
            }


        } else {
            viewHolder.titleText.setText(getItem(position).getKey());
            viewHolder.valueText.setText(Html.fromHtml(getItem(position).getValue()));

        }

        return rowView;
    }

    /**
     * valueEdit is set only in editable rows and valueText only in read-only ones; the other field
     * stays null.
     */
    public class CustomFieldViewHolder {
        public TextView titleText;
        public TextView valueText;
        public EditText valueEdit;


    }
}
