/*
 * Shows a map of named medication times in a RecyclerView, one editable field per entry when
 * editable is true. Entries are copied from the map at construction and read by position in
 * onBindViewHolder. Pressing Done in a field stores its text as HTML in
 * MedicationFragment.otherTimes under the row's label and redraws the list. A field losing focus
 * is recorded on the owning MedicationFragment. With editable false, holders look up no views and
 * binding sets nothing.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;

import app.appointment2.MedicationFragment;
import app.font3.FontLoader;
import util.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

public class CustomTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Snapshot of the map's entries in its iteration order; keys added to the map later get no
     * row.
     */
    private ArrayList entries = new ArrayList();
    private LayoutInflater inflater;
    public FontLoader fontHelper;
    public boolean editable;
    /**
     * Only the four-argument constructor sets it; the focus listener casts it to
     * MedicationFragment.
     */
    public Fragment fragment;

    public class CustomTimeViewHolder extends RecyclerView.ViewHolder {
        public EditText valueEdit;
        public TextView syncView;
        private TextView labelView;


        public CustomTimeViewHolder(View view) {
            super(view);
            // Views are looked up only in editable mode, which is also the only mode
            // onBindViewHolder fills in.
            if (editable) {
                syncView = (TextView) view.findViewById(R.id.txt_sync_now);
                valueEdit = (EditText) view.findViewById(R.id.edt_value);

                syncView.setTypeface(fontHelper.getFont_Regular());
                valueEdit.setTypeface(fontHelper.getFont_Regular());

            }
        }
    }

    public CustomTimeAdapter(Context c, Map<String, String> customFields, boolean editable) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        this.editable = editable;
        entries.addAll(customFields.entrySet());
        fontHelper = new FontLoader(c);
    }

    public CustomTimeAdapter(Context c, Map<String, String> customFields, boolean editable, Fragment fragment) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        this.editable = editable;
        entries.addAll(customFields.entrySet());
        fontHelper = new FontLoader(c);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(final int position) {
        return super.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        View itemView = CommonUtils.inflate((ViewGroup) viewGroup, R.layout.row_custome_time, (ViewGroup) viewGroup, false);
        CustomTimeViewHolder holder = new CustomTimeViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CustomTimeViewHolder holder = (CustomTimeViewHolder) viewHolder;
        if (editable) {
            try {
                // The stored value is HTML: it is rendered with Html.fromHtml and saved back with
                // Html.toHtml, so the format round-trips.
                Map.Entry<String, String> myDrugData = (Map.Entry<String, String>) entries.get(position);
                holder.syncView.setText(myDrugData.getKey());
                holder.valueEdit.setText(Html.fromHtml(myDrugData.getValue()));
                // Set on each bind so the listener refers to the holder now showing this entry;
                // returning false lets the default Done handling continue.
                holder.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            String view = Html.toHtml(holder.valueEdit.getText());
                            if (holder.syncView.getText().toString() != null && holder.valueEdit.getText().toString() != null) {
                                // The label text is the key, so saving a label that already exists
                                // replaces its time value.
                                MedicationFragment.otherTimes.put(holder.syncView.getText().toString(), view);
                            }
                            notifyDataSetChanged();
                        }
                        return false;
                    }
                });
                holder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // Losing focus hands the field to the fragment as its current medication
                        // field.
                        if (!hasFocus) {
                            view.getId();
                            ((MedicationFragment) fragment).medicationEditText = (EditText) view;
                        }
                    }
                });

            } catch (Exception e) {
                // Binding errors are printed and the row keeps what was set before the failure.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
