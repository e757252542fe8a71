/*
 * Shows a map of custom time labels to HTML-formatted values as RecyclerView rows, and in editable
 * mode lets the user change each value. The constructors copy the map's entries into a list once,
 * so row order is the map's iteration order at that moment. Binding fills each row and attaches
 * two listeners. On the keyboard's Done action, one writes the edited value back as HTML into
 * MedicationFragment.customTimes under the row's label. The other records the last field to lose
 * focus on the fragment.
 */
package app.ui.adapter;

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

import app.core.view.support.CommonUtils;
import app.clinic.profile.MedicationFragment;
import app.fonts.FontManager;

import java.util.ArrayList;
import java.util.Map;

public class CustomTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList entries = new ArrayList();
    /**
     * When false, holders look up no views and binding does nothing, so rows stay as inflated.
     */
    public boolean editable;

    public FontManager fontHelper;
    public Fragment fragment;
    private LayoutInflater inflater;

    public class CustomTimeViewHolder extends RecyclerView.ViewHolder {
        private TextView valueText;
        public TextView syncText;
        public EditText valueEdit;


        /**
         * Views are looked up only in editable mode; otherwise syncText and valueEdit stay null,
         * and onBindViewHolder never touches them because it checks editable too.
         */
        public CustomTimeViewHolder(View itemView) {
            super(itemView);
            if (CustomTimeAdapter.this.editable) {
                this.syncText = (TextView) itemView.findViewById(R.id.txt_sync_now);
                this.valueEdit = (EditText) itemView.findViewById(R.id.edt_value);
                this.syncText.setTypeface(CustomTimeAdapter.this.fontHelper.getFont_Regular());
                this.valueEdit.setTypeface(CustomTimeAdapter.this.fontHelper.getFont_Regular());
            }
        }
    }

    public CustomTimeAdapter(Context context, Map<String, String> items, boolean editable) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.editable = editable;
        this.entries.addAll(items.entrySet());
        this.fontHelper = new FontManager(context);
    }
    /**
     * Use this constructor when rows are editable: the focus listener casts fragment to
     * MedicationFragment, so it must be one.
     */
    public CustomTimeAdapter(Context context, Map<String, String> items, boolean editable, Fragment fragment) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.editable = editable;
        this.entries.addAll(items.entrySet());
        this.fontHelper = new FontManager(context);
        this.fragment=fragment;
    }
    public int getItemCount() {
        return this.entries.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CustomTimeViewHolder current = (CustomTimeViewHolder) viewHolder;
        if (this.editable) {
            try {
                Map.Entry<String, String> entry = (Map.Entry) this.entries.get(i);
                current.syncText.setText(entry.getKey());
                final CustomTimeViewHolder finalCurrent = current;
                // Stored values are HTML; fromHtml renders them and the Done handler turns the
                // edited text back with toHtml, so a value round-trips in that format.
                current.valueEdit.setText(Html.fromHtml(entry.getValue()));
                // A recycled holder gets its listeners replaced on each bind, so they refer to the
                // row currently bound.
                current.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            String content = Html.toHtml(finalCurrent.valueEdit.getText());

                            if (!(finalCurrent.syncText.getText().toString() == null || finalCurrent.valueEdit.getText().toString() == null)) {
                                // The key is the displayed label, so an entry with the same label
                                // is overwritten rather than added.
                                MedicationFragment.customTimes.put(finalCurrent.syncText.getText().toString(), content);
                            }

                            CustomTimeAdapter.this.notifyDataSetChanged();
                        }
                        // Returning false leaves the Done action unconsumed, so the platform's
                        // default handling still runs.
                        return false;
                    }
                });

                finalCurrent.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Only a lost focus is recorded, so medicineInput holds the last field the
                        // user left, not the one being typed in.
                        if (!hasFocus) {
                            ((MedicationFragment) CustomTimeAdapter.this.fragment).medicineInput=(EditText) v;
                        }
                    }
                });
            } catch (Exception e) {
                // A failure leaves the row partly bound; the exception is only printed.
                e.printStackTrace();
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View CustomeField = CommonUtils.inflateLayout(viewGroup, R.layout.row_custome_time, viewGroup, false);
        return new CustomTimeViewHolder(CustomeField);
    }
}
