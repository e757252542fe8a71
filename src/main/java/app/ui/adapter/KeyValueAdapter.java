/*
 * Feeds a ListView with rows built from a map of field names to HTML-formatted values, shown
 * either as editable fields or as read-only text. Entries are copied from the map into a list once
 * at construction, in the map's iteration order. getView uses the view-holder pattern: it inflates
 * a row and stores its holder as the tag only when no recycled view is passed, then rebinds the
 * text on every call. In editable mode, pressing Done writes the field back as HTML into
 * PersonalInfoFragment.customFieldValues under the row's name, and a field losing focus is
 * recorded on the fragment.
 */
package app.ui.adapter;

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

import app.clinic.profile.PersonalInfoFragment;
import app.fonts.FontManager;
import app.resources6.MainApplication;

import java.util.ArrayList;
import java.util.Map;

public class KeyValueAdapter extends BaseAdapter {
    
    private Context context;
    private ArrayList entries = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Picks both the row layout at inflation and the binding branch; a recycled view is assumed to
     * match the current mode, since its holder only has the views of the layout it was built with.
     */
    public boolean editable;
    public FontManager fontHelper;
    public Fragment fragment;

    public class KeyValueViewHolder {
        public TextView nameText;
        public EditText valueEdit;
        public TextView valueText;
    }

    public KeyValueAdapter(Context context, Map<String, String> items, boolean editable) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.editable = editable;
        this.entries.addAll(items.entrySet());
        this.fontHelper = new FontManager(context);
    }

    /**
     * Needed for editable mode, where the focus listener casts fragment to PersonalInfoFragment.
     */
    public KeyValueAdapter(Context context, Map<String, String> items, boolean editable, Fragment fragment) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.editable = editable;
        this.entries.addAll(items.entrySet());
        this.fontHelper = new FontManager(context);
        this.fragment = fragment;
    }

    public int getCount() {
        return this.entries.size();
    }

    /**
     * Entries are stored raw, so this cast is what gives callers a typed key and value.
     */
    public Map.Entry<String, String> getItem(int position) {
        return (Map.Entry) this.entries.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        KeyValueViewHolder holder;
        if (view == null) {
            holder = new KeyValueViewHolder();
            if (this.editable) {
                // Inflated with no parent, so the inflater does not apply the layout root's layout
                // parameters.
                view = this.inflater.inflate(R.layout.row_customefield, null);
                holder.nameText = (TextView) view.findViewById(R.id.txt_mother_name);
                holder.valueEdit = (EditText) view.findViewById(R.id.edt_value);
                holder.nameText.setTypeface(this.fontHelper.getFont_bold());
                holder.valueEdit.setTypeface(this.fontHelper.getFont_Regular());
                // The id is the position the view was first created for; a recycled row keeps that
                // id when it is shown at another position.
                holder.valueEdit.setId(position);
            } else {
                view = this.inflater.inflate(R.layout.row_customefield2, null);
                holder.nameText = (TextView) view.findViewById(R.id.txt_mother_name);
                holder.valueText = (TextView) view.findViewById(R.id.txt_user_pass);
                holder.nameText.setTypeface(this.fontHelper.getFont_Regular());
                holder.valueText.setTypeface(this.fontHelper.getFont_Regular());
                // On tablets the bold font replaces the regular one set just above.
                if (MainApplication.isTablet()) {
                    holder.nameText.setTypeface(this.fontHelper.getFont_bold());
                    holder.valueText.setTypeface(this.fontHelper.getFont_bold());
                }
            }
            view.setTag(holder);
        } else {
            holder = (KeyValueViewHolder) view.getTag();
        }
        if (this.editable) {
            final KeyValueViewHolder current = holder;
            try {
                holder.nameText.setText(getItem(position).getKey());

                holder.valueEdit.setText(Html.fromHtml(getItem(position).getValue()));
                // Listeners are replaced on every call, so on a recycled view they act on the row
                // now shown.
                holder.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            String content = Html.toHtml(current.valueEdit.getText());


                            if (!(current.nameText.getText().toString() == null || current.valueEdit.getText().toString() == null)) {
                                // Keyed by the visible name, so rows with the same name write to
                                // one entry.
                                PersonalInfoFragment.customFieldValues.put(current.nameText.getText().toString(), content);
                            }

                            KeyValueAdapter.this.notifyDataSetChanged();
                        }
                        // Returning false lets the default Done handling run after the value is
                        // saved.
                        return false;
                    }
                });
                holder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            ((PersonalInfoFragment) KeyValueAdapter.this.fragment).focusedNoteField = (EditText) v;
                        }
                    }
                });
            } catch (Exception e) {
                // An exception leaves the row with whatever text it already had; it is only
                // printed.
                e.printStackTrace();
            }
        } else {
            holder.nameText.setText(getItem(position).getKey());

            holder.valueText.setText(Html.fromHtml(getItem(position).getValue()));
        }
        return view;
    }
}
