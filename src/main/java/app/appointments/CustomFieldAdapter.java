/*
 * Lists the entries of a custom field map as ListView rows, either as a label with an editable
 * value box or as two read-only labels. The constructor copies the map's entries into a list once.
 * getView inflates one of two layouts depending on editable, keeps the found views in a
 * FieldViewHolder tag, and rebinds them on every call. Values are shown by parsing HTML. When the
 * user presses Done in an editable row, the value is written back as HTML into
 * PersonalInfoFragment.customFields under the row's label, and the whole list is then redrawn.
 */
package app.appointments;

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

import java.util.ArrayList;
import java.util.Map;

import app.resources5.BackupApplication;
import e.n.a.font.FontSet;
import app.appointment3.PersonalInfoFragment;

/**
 * Adapter that shows custom key/value fields, either editable or read-only.
 */
public class CustomFieldAdapter extends BaseAdapter {
    /**
     * Raw list of Map.Entry objects, filled once in the constructor in the map's iteration order,
     * so keys added to the map later never appear here.
     */
    private ArrayList entries = new ArrayList();
    private LayoutInflater inflater;
    private Context context;
    public boolean editable;
    public FontSet fontHelper;
    public Fragment fragment;

    /**
     * With this constructor fragment stays null, but the focus listener bound in editable rows
     * casts and writes to fragment, so editable lists need the four-argument constructor.
     */
    public CustomFieldAdapter(Context context,
                              Map<String, String> customMap, boolean editable) {
        this.inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        this.context = context;
        this.editable = editable;
        entries.addAll(customMap.entrySet());

        this.fontHelper = new FontSet(context);
    }

    /**
     * When editable is true, fragment must be a PersonalInfoFragment, because the focus listener
     * casts it to that type.
     */
    public CustomFieldAdapter(Context context,
                              Map<String, String> customMap, boolean editable, Fragment fragment) {
        this.inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        this.context = context;
        this.editable = editable;
        entries.addAll(customMap.entrySet());

        this.fontHelper = new FontSet(context);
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
        // The position doubles as the id, so ids follow rows rather than entries and shift when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FieldViewHolder holder;
        // A null convertView means there is no row to recycle. The layout is chosen by the current
        // value of editable, and the found views are kept in the tag so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new FieldViewHolder();

            if (editable) {
                convertView = inflater.inflate(R.layout.row_customefield, null);

                holder.nameText = (TextView) convertView
                        .findViewById(R.id.txt_mother_name);
                holder.valueEdit = (EditText) convertView
                        .findViewById(R.id.edt_value);

                holder.nameText.setTypeface(fontHelper.getFont_bold());
                holder.valueEdit.setTypeface(fontHelper.getFont_Regular());

                // Gives the value box the id of the position it was created for; a recycled row
                // keeps that id when it is later bound to another position.
                holder.valueEdit.setId(position);
            } else {
                convertView = inflater.inflate(R.layout.row_customefield2, null);

                holder.nameText = (TextView) convertView
                        .findViewById(R.id.txt_mother_name);
                holder.passText = (TextView) convertView
                        .findViewById(R.id.txt_user_pass);

                holder.nameText.setTypeface(fontHelper.getFont_Regular());
                holder.passText.setTypeface(fontHelper.getFont_Regular());

                // On tablets both labels switch to bold, overriding the regular faces just set.
                if (BackupApplication.isTablet()) {
                    holder.nameText.setTypeface(fontHelper.getFont_bold());
                    holder.passText.setTypeface(fontHelper.getFont_bold());
                }
            }
            convertView.setTag(holder);
        }
        else {
            holder = (FieldViewHolder) convertView.getTag();
        }

        if (editable) {
            try {
                holder.nameText.setText(((Map.Entry<String, String>) getItem(position)).getKey());
                // The stored value is HTML, so it is parsed for display; for example a stored a
                // &amp; b shows as a & b.
                holder.valueEdit.setText(Html.fromHtml(((Map.Entry<String, String>) getItem(position)).getValue()));
                FieldViewHolder rowHolder = holder;

                // on the done action, store the edited value in the fragment's custom fields
                rowHolder.valueEdit
                        .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int action_id, KeyEvent event) {
                                if (action_id == EditorInfo.IME_ACTION_DONE) {
                                    // Converts the edited text back to HTML, so the saved value
                                    // uses the same format that is parsed when the row is bound.
                                    String customValue = Html.toHtml(rowHolder.valueEdit
                                            .getText());
                                    if ((rowHolder.nameText.getText().toString() != null)
                                            && (rowHolder.valueEdit.getText().toString() != null)) {
                                        // The row's label is the key, so this replaces any value
                                        // saved under that name in the fragment's static map, not
                                        // in this adapter's entries.
                                        PersonalInfoFragment.customFields.put(rowHolder.nameText.getText().toString(),
                                                customValue);
                                    }
                                    // Redraws every row from the adapter's entries, which this
                                    // listener does not change itself.
                                    notifyDataSetChanged();
                                }

                                // Returning false leaves the event unconsumed, so the keyboard's
                                // default Done handling still runs.
                                return false;
                            }
                        });

                rowHolder.valueEdit
                        .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean isFocus) {
                                // Only focus loss is handled: the field that just lost focus is
                                // recorded on the fragment.
                                if (!isFocus) {
                                    int id = view.getId();
                                    ((PersonalInfoFragment)fragment).focusedNoteField = (EditText) view;
                                }
                            }
                        });
            } catch (Exception e) {
                // A failure while binding an editable row is logged and swallowed, so the row
                // keeps whatever it showed before.
                e.printStackTrace();
            }
        } else {
            holder.nameText.setText(((Map.Entry<String, String>) getItem(position)).getKey());
            holder.passText.setText(Html.fromHtml(((Map.Entry<String, String>) getItem(position)).getValue()));
        }

        return convertView;
    }

    /**
     * Caches one row's views. Editable rows fill nameText and valueEdit, read-only rows fill
     * nameText and passText, and the unused field stays null.
     */
    public class FieldViewHolder {
        public TextView nameText;
        public TextView passText;
        public EditText valueEdit;

    }
}
