/*
 * Shows custom time entries from a map in a RecyclerView, each as a label with an editable value
 * box. The constructor copies the map's entries once. onCreateViewHolder inflates a row,
 * TimeViewHolder looks up its views, and onBindViewHolder fills them and attaches listeners. Both
 * the lookup and the binding happen only when editable is true, so a read-only adapter produces
 * rows that are left unfilled. Pressing Done writes the value as HTML into
 * MedicationFragment.customFields under the row's label and redraws the list; losing focus records
 * the field on the fragment.
 */
package app.appointments;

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

import java.util.ArrayList;
import java.util.Map;

import e.n.a.font.FontSet;
import app.appointment3.MedicationFragment;
import app.support.view.helper.CommonUtils;

public class CustomTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of the map's entries, filled once at construction in the map's iteration order.
     */
    private ArrayList entries = new ArrayList();
    private LayoutInflater inflater;
    private Context context;
    public boolean editable;
    public FontSet fontHelper;
    public Fragment fragment;

    /**
     * fragment stays null with this constructor, while the focus listener bound in editable mode
     * casts and uses it, so editable adapters need the four-argument form.
     */
    public CustomTimeAdapter(Context context, Map<String, String> customMap, boolean editable) {
        this.inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        this.context = context;
        this.editable = editable;
        entries.addAll(customMap.entrySet());

        this.fontHelper = new FontSet(context);
    }

    public CustomTimeAdapter(Context context, Map<String, String> customMap, boolean editable, Fragment fragment) {
        this.inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        this.context = context;
        this.editable = editable;
        entries.addAll(customMap.entrySet());

        this.fontHelper = new FontSet(context);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int i) {
        // Position is used as the id; RecyclerView consults it only when stable ids are enabled.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Delegates to the default, which gives every row the same type, so all rows share one
        // layout.
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeViewHolder timeViewHolder = (TimeViewHolder)holder;
        // Read-only adapters bind nothing here, since TimeViewHolder also skips its lookups when
        // editable is false and leaves its fields null.
        if (editable) {
            try {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) entries.get(position);
                timeViewHolder.syncText.setText(entry.getKey());
                // Values are stored as HTML and parsed for display.
                timeViewHolder.valueEdit.setText(Html.fromHtml(entry.getValue()));

                // on the done action, store the edited value in the fragment's custom fields
                timeViewHolder.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int action_id, KeyEvent event) {
                        if (action_id == EditorInfo.IME_ACTION_DONE) {
                            // Converted back to HTML so the saved value matches the format that
                            // was parsed at bind time.
                            String customValue = Html.toHtml(timeViewHolder.valueEdit
                                    .getText());
                            if ((timeViewHolder.syncText.getText().toString() != null)
                                    && (timeViewHolder.valueEdit.getText().toString() != null)) {
                                // Keyed by the row's label, so this replaces any earlier value
                                // saved under that name in the fragment's static map.
                                MedicationFragment.customFields.put(timeViewHolder.syncText.getText().toString(),
                                        customValue);
                            }
                            notifyDataSetChanged();
                        }

                        // Returning false lets the default Done handling proceed.
                        return false;
                    }
                });

                timeViewHolder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean isFocus) {
                        if (!isFocus) {
                            int id = view.getId();
                            ((MedicationFragment)fragment).focusedField = (EditText) view;
                        }
                    }
                });
            } catch (Exception e) {
                // Errors while binding are logged and swallowed, and the row keeps its previous
                // content.
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeViewHolder(CommonUtils.inflate(parent, R.layout.row_custome_time, parent, false));
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView syncText;
        public EditText valueEdit;
        private TextView titleText;

        public TimeViewHolder(View itemView) {
            super(itemView);

            // editable is read when the holder is created, so changing it later does not give
            // existing holders their views.
            if (editable) {
                this.syncText = itemView
                        .findViewById(R.id.txt_sync_now);
                this.valueEdit = itemView
                        .findViewById(R.id.edt_value);

                syncText.setTypeface(fontHelper.getFont_Regular());
                valueEdit.setTypeface(fontHelper.getFont_Regular());
            }

        }
    }
}
