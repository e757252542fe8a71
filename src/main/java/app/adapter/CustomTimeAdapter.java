/*
 * Shows a map of named times as RecyclerView rows, each a title with an editable HTML value.
 * Entries are copied from the map into a list at construction. onCreateViewHolder inflates the
 * row, and the inner holder looks up its views and fonts using the adapter's isEditable and
 * fontHelper. When isEditable is true, onBindViewHolder fills a row and attaches listeners: on
 * Done the value is written back as HTML into MedicationFragment.customTimes, and on focus loss
 * the field is recorded on the fragment. Rows are still inflated when isEditable is false, but
 * binding leaves them untouched.
 */
package app.adapter;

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

import app.appointment.MedicationFragment;
import app.font2.FontLoader;

import java.util.ArrayList;
import java.util.Map;

public class CustomTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    public boolean isEditable;
    public FontLoader fontHelper;
    /**
     * Raw list of map entries in the map's iteration order; the row count is fixed at
     * construction.
     */
    private ArrayList entries = new ArrayList();
    public Fragment fragment;
    public CustomTimeAdapter(Context context, Map<String, String> map, boolean isEditale){
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.context = context;
        this.isEditable = isEditale;
        this.entries.addAll(map.entrySet());

        this.fontHelper = new FontLoader(context);
    }

    /**
     * Editable rows need this constructor, since the focus listener casts fragment to
     * MedicationFragment.
     */
    public CustomTimeAdapter(Context context, Map<String, String> map, boolean isEditale,Fragment fragment){
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.context = context;
        this.isEditable = isEditale;
        this.entries.addAll(map.entrySet());

        this.fontHelper = new FontLoader(context);
        this.fragment=fragment;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public int getItemViewType(int i) {
        // This falls through to the default, so every row shares one view type and any holder can
        // be recycled for any position.
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final CustomTimeViewHolder holder = (CustomTimeViewHolder) viewHolder;
        if(isEditable){
            try {
                // The cast from the raw list is unchecked; a failure here or later in this block
                // is printed, and the row keeps its previous contents.
                final Map.Entry<String,String> currentItem = (Map.Entry<String,String>)entries.get(i);

                holder.titleView.setText(currentItem.getKey());
                holder.valueEdit.setText(Html.fromHtml(currentItem.getValue()));

                // Each bind replaces the listener left from the holder's previous position; the
                // title and text are read when the action fires, not at bind time.
                holder.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE){
                            CharSequence value =  Html.toHtml(holder.valueEdit.getText());
                            if(holder.titleView.getText().toString() !=null && holder.valueEdit.getText().toString() !=null)
                                MedicationFragment.customTimes.put(holder.titleView.getText().toString(),value.toString());
                            // All rows rebind, reading from entries rather than customTimes.
                            // Returning false leaves the keyboard's default Done behavior in
                            // place.
                            notifyDataSetChanged();
                        }
                        return false;
                    }

                });

                holder.valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(!hasFocus){
                            // The switch has only a default branch, so any field that loses focus
                            // becomes the fragment's editText.
                            switch (v.getId()){
                                default:
                                    ((MedicationFragment)fragment).editText=(EditText)v;
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_custome_time,viewGroup, false);
        return new CustomTimeViewHolder(view);
    }

    public class CustomTimeViewHolder extends RecyclerView.ViewHolder{
        public EditText valueEdit;
        private TextView valueView;
        public TextView titleView;

        public CustomTimeViewHolder(View view) {
            super(view);
            // Views are looked up only in editable mode; otherwise titleView and valueEdit stay
            // null, which is why onBindViewHolder touches them only when isEditable is true.
            if(isEditable){
                titleView = (TextView)view.findViewById(R.id.txt_time_title);
                valueEdit =  (EditText)view.findViewById(R.id.edt_value);

                titleView.setTypeface(fontHelper.getFont_Regular());
                valueEdit.setTypeface(fontHelper.getFont_Regular());
            }
        }
    }
}
