/*
 * Shows a map of time labels to HTML values as RecyclerView rows, all using one row layout. Views
 * are looked up and bound only when editable is true. Pressing Done stores the edited text as HTML
 * in MedicationFragment.otherTimes under the row's label and redraws the list, and a field that
 * loses focus becomes the fragment's medicineInput. With editable false, rows are inflated but
 * nothing is bound.
 */
package app.patient.adapter;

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

import app.font.FontManager;
import app.fragments.MedicationFragment;
import common.ui.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

public class CustomTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Fragment fragment;
    public FontManager fontManager;
    private Context context;
    private LayoutInflater inflater;
    public boolean editable;
    /**
     * Copy of the map's entries in entrySet order, taken once at construction; later changes to
     * the map's size do not alter the row count.
     */
    private ArrayList items = new ArrayList<Map.Entry<String, String>>();

    public CustomTimeAdapter(Context context, Map<String, String> map, boolean editable) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.editable = editable;
        items.addAll(map.entrySet());
        fontManager = new FontManager(context);

    }

    /**
     * Editable rows need this constructor with a MedicationFragment, since losing focus casts
     * fragment to that type.
     */
    public CustomTimeAdapter(Context context, Map<String, String> map, boolean editable, Fragment fragment) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.editable = editable;
        items.addAll(map.entrySet());
        fontManager = new FontManager(context);
        this.fragment = fragment;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // The default type is 0, so every row shares one view type and layout.
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomTimeViewHolder viewHolder = (CustomTimeViewHolder) holder;
        // Nothing is bound when not editable; the holder's fields are null then, because the
        // holder only looks up its views in editable mode.
        if (editable) {
            try {
                final Map.Entry<String, String> item = (Map.Entry<String, String>) items.get(position);
                viewHolder.syncText.setText(item.getKey());
                // The value is rendered from HTML here and turned back into HTML on Done, so the
                // stored markup can differ from what was loaded.
                viewHolder.valueEdit.setText(Html.fromHtml(item.getValue()));
                viewHolder.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                        if (i == EditorInfo.IME_ACTION_DONE) {
                            String newText = Html.toHtml( viewHolder.valueEdit.getText());
                            if (viewHolder.syncText.getText().toString()  !=null && viewHolder.valueEdit.getText().toString()  !=null){
                                // Keyed by the label text on screen and written to the fragment's
                                // static map; items is not changed, so the rebind below reads the
                                // entries held since construction.
                                MedicationFragment.otherTimes.put(viewHolder.syncText.getText().toString() , newText);
                            }

                            notifyDataSetChanged();
                        }
                        // Returning false keeps the editor's default handling of the action.
                        return false;
                    }
                });
               // Set again on every bind so a recycled holder's listeners act on the row now
               // shown.
               viewHolder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                   @Override
                   public void onFocusChange(View v, boolean b) {
                       if (!b){
                           v.getId();
                           MedicationFragment frament= (MedicationFragment) fragment;
                           frament.medicineInput= (EditText)v;
                       }
                   }
               });

            } catch (Exception e) {
                // Bind failures are printed, and the row stays as far as it was bound.
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CustomTimeViewHolder(CommonUtils.inflate(viewGroup, R.layout.row_custome_time, viewGroup, false));
    }

    /**
     * Inner class so it can read the adapter's editable flag and fontManager when created.
     */
    public class CustomTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView syncText;
        private TextView labelText;
        public EditText valueEdit;

        public CustomTimeViewHolder(View view) {
            super(view);
            // editable is read when the holder is created, so holders built while it was false
            // never get their views.
            if (editable) {
                syncText = (TextView) itemView.findViewById(R.id.txt_sync_now);
                valueEdit = (EditText) itemView.findViewById(R.id.edt_value);

                syncText.setTypeface(fontManager.getFont_Regular());
                valueEdit.setTypeface(fontManager.getFont_Regular());

            }

        }
    }
}
