/*
 * Presents the entries of a string map as list rows, each a title paired with an HTML-formatted
 * value, in either read-only or editable form. The constructors copy the map's entries into a list
 * once. getView inflates one of two row layouts depending on isEditable and caches the found views
 * in a CustomFieldViewHolder stored as the view's tag. In editable mode, pressing Done writes the
 * edited value back as HTML into PersonalInfoFragment.customFields under the row's title, and
 * losing focus records the field on the owning fragment.
 */
package app.adapter;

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

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.R;

import app.appointment.PersonalInfoFragment;
import app.font2.FontLoader;

import java.util.ArrayList;
import java.util.Map;

public class CustomFieldAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public boolean isEditable;
    public Fragment fragment;

    public FontLoader fontHelper;
    /**
     * Raw list of the map's entries in the map's iteration order; getItem and getView index into
     * it by position, and later additions to or removals from the map do not change the row count.
     */
    private ArrayList entries = new ArrayList();

    public CustomFieldAdapter(Context context,Map<String, String> map, boolean isEditale){
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.context = context;
        this.isEditable = isEditale;
        this.entries.addAll(map.entrySet());

        this.fontHelper = new FontLoader(context);
    }

    /**
     * Editable rows need this constructor, because the focus listener casts this fragment to
     * PersonalInfoFragment.
     */
    public CustomFieldAdapter(Context context,Map<String, String> map, boolean isEditale, Fragment fragment){
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.context = context;
        this.isEditable = isEditale;
        this.entries.addAll(map.entrySet());

        this.fontHelper = new FontLoader(context);
        this.fragment= fragment;
    }

    public int getCount(){
        return this.entries.size();
    }

    public Map.Entry<String, String> getItem(int i){
        return (Map.Entry<String, String>)this.entries.get(i);
    }

    public long getItemId(int i){
        // The position doubles as the id, so ids follow the row order of entries.
        return (long)i;
    }

    public View getView(final int i, View view, ViewGroup viewgroup){
        final CustomFieldViewHolder holder;
        // A null view means there is no row to recycle, so the layout is chosen here from
        // isEditable; a recycled view keeps that layout, so the binding branch below relies on
        // isEditable not having changed since the rows were created.
        if(view == null){
            holder = new CustomFieldViewHolder();
            if(isEditable){
                view = this.inflater.inflate(R.layout.row_customefield, null);
                holder.titleView = (TextView)view.findViewById(R.id.txt_name);
                holder.valueEdit =  (EditText)view.findViewById(R.id.edt_value);

                holder.titleView.setTypeface(this.fontHelper.getFont_bold());
                holder.valueEdit.setTypeface(this.fontHelper.getFont_Regular());

                // The id is set only when the row is first inflated, so a recycled row keeps the
                // position it was created for, not the one it currently shows.
                holder.valueEdit.setId(i);

            }else{
                view = this.inflater.inflate(R.layout.row_customefield2, null);
                holder.titleView =  (TextView)view.findViewById(R.id.txt_name);
                holder.valueView = (TextView) view.findViewById(R.id.txt_value);

                holder.titleView.setTypeface(this.fontHelper.getFont_Regular());
                holder.valueView.setTypeface(this.fontHelper.getFont_Regular());
                // On tablets both texts switch to bold, overriding the regular faces set just
                // above.
                if((DoctorAppointment.isTablet())) {
                    holder.titleView.setTypeface(this.fontHelper.getFont_bold());
                    holder.valueView.setTypeface(this.fontHelper.getFont_bold());
                }
            }
            view.setTag(holder);
        }else{
            holder = (CustomFieldViewHolder)view.getTag();
        }

        if(isEditable){
            try {

                holder.titleView.setText(getItem(i).getKey());
                // Stored values are HTML, so they are parsed into styled text for editing and
                // converted back with Html.toHtml when saved.
                holder.valueEdit.setText(Html.fromHtml(getItem(i).getValue()));

                // A new listener is set on every bind, replacing the one from the row's previous
                // position; it reads the title and the text when the action fires, so the key
                // written is whatever title the row shows at that moment.
                holder.valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE){
                            CharSequence value =  Html.toHtml(holder.valueEdit.getText());
                            if(holder.titleView.getText().toString() !=null && holder.valueEdit.getText().toString() !=null)
                                PersonalInfoFragment.customFields.put(holder.titleView.getText().toString(),value.toString());
                            // Every row rebinds, reading from entries rather than from
                            // customFields. Returning false lets the keyboard's default Done
                            // handling still run.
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
                            // becomes the fragment's currentNoteField.
                            switch (v.getId()){
                                default:
                                    ((PersonalInfoFragment)fragment).currentNoteField=(EditText)v;
                            }
                        }
                    }
                });

            } catch (Exception e) {
               e.printStackTrace();
            }
        }else{
            holder.titleView.setText(getItem(i).getKey());
            holder.valueView.setText(Html.fromHtml(getItem(i).getValue()));
        }

        return  view;
    }

    public class CustomFieldViewHolder{
        public EditText valueEdit;
        public TextView titleView,valueView;
    }

}
