/*
 * Lists medications in a RecyclerView, each row showing the medication name, its advice and a set
 * of dose-time chips. The fragment passed in supplies the item list and receives clicks: the more
 * button opens its popup, and a tap on the row opens its medication dialog, both resolved from the
 * holder's current adapter position. addData replaces the shown items and redraws the list. For
 * each row, binding builds a list of label–value entries from the morning, afternoon and night
 * doses plus any extra times parsed from a JSON string. It then inflates one chip per entry into
 * the row's TagLayout.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.TagLayout;

import app.appointment.MedicationFragment;
import app.core.AppUtils;
import app.font2.FontLoader;
import app.realm.model.Medication;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public MedicationFragment listener;
    /**
     * The constructor stores the caller's list object itself, so addData's clear and addAll change
     * that caller's list too.
     */
    public  List<Medication> items = new ArrayList<Medication>();
    private ArrayList<Medication> allItems= new ArrayList<>();
    public FontLoader fontHelper;
    private LayoutInflater inflater;

    @SuppressLint("WrongConstant")
    public MedicineAdapter(Context context,MedicationFragment listener,List<Medication> items){
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.context = context;
        this.listener=listener;
        this.items=items;
        fontHelper = new FontLoader(context);
    }


    /**
     * The contents are replaced in place rather than by swapping the list, and then every row is
     * redrawn. An exception is printed and can leave the list partly filled.
     */
    public void addData(List<Medication> items){
        try {
            this.items.clear();
            this.items.addAll(items);
            allItems.addAll(items);
            this.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MedicineViewHolder holder = (MedicineViewHolder) viewHolder;
        try {

            // Any exception during binding, including from parsing the extra times, is caught
            // below; the row then keeps whatever was set before the failure.
            final Medication ACItem=items.get(i);
            holder.medicationView.setText(Html.fromHtml(ACItem.getMedication()));

            // Doses default to "0", so a medication without a given time still shows a chip with
            // that value.
            String morning = "0";
            String afternoon = "0";
            String night = "0";
            String advice = "";

            // Advice counts as present only when it is non-null, not the literal string "null" and
            // not empty.
            if(ACItem.getAdvice()!=null && !ACItem.getAdvice().equals("null") && ACItem.getAdvice().length()>0){
                advice = advice + ACItem.getAdvice();
                holder.adviceView.setText(advice);

                if (ACItem.getMorning()!= null)
                    morning = ACItem.getMorning().toString();
                if(ACItem.getAfternoon()!=null)
                    afternoon=ACItem.getAfternoon().toString();
                if(ACItem.getNight()!=null)
                    night=ACItem.getNight().toString();

                // The order is fixed: Morning, Afternoon and Night take indices 0 to 2 before any
                // extra times are appended.
                holder.entries = new ArrayList<Map.Entry<String, String>>();
                holder.entries.add(0, newEntry("Morning", morning));
                holder.entries.add(1, newEntry("Afternoon", afternoon));
                holder.entries.add(2, newEntry("Night", night));

                // An absent value or an empty JSON object means there are no extra times.
                if(ACItem.getOtherTime()!=null &&
                        !ACItem.getOtherTime().equals("{}")
                ){
                    holder.otherTimes = new HashMap<String, String>();
                    holder.otherTimes.putAll(AppUtils.JSONstringtoMap(ACItem.getOtherTime()));
                    holder.entries.addAll(holder.otherTimes.entrySet());
                }


                // A recycled holder still carries the previous row's chips, so they are removed
                // before new ones are added.
                holder.tagLayout.removeAllViews();

                for (int j = 0; j < holder.entries.size(); j++) {
                    // Inflating with a null parent means the chip's root layout attributes are not
                    // applied; TagLayout gives it default layout parameters when it is added.
                    View view1 = holder.inflater.inflate(R.layout.adapter_medicine_time, (ViewGroup)null, false);

                    final Map.Entry<String,String> currentItem = (Map.Entry<String,String>) holder.entries.get(j);
                    ((TextView) view1.findViewById(R.id.txtValue)).setText(currentItem.getValue());
                    ((TextView) view1.findViewById(R.id.txtTitle)).setText(currentItem.getKey());

                    (holder.tagLayout).addView(view1);
                }
            } else {
                morning = "0";
                afternoon = "0";
            }


            // The advice is set even when empty, so a recycled holder does not show the previous
            // medication's advice.
            holder.adviceView.setText(advice);

            // Doses whose time is unset keep their "0" value.
            if (ACItem.getMorning() != null)
                morning = ACItem.getMorning().toString();
            if (ACItem.getAfternoon() != null)
                afternoon = ACItem.getAfternoon().toString();
            if (ACItem.getNight()!= null)
                night = ACItem.getNight().toString();

            // For example, if getMorning() gives 1, getAfternoon() is null and getNight() gives 2,
            // the entries become Morning 1, Afternoon 0, Night 2, followed by any extra times.
            holder.entries = new ArrayList<Map.Entry<String, String>>();
            holder.entries.add(0, newEntry("Morning", morning));
            holder.entries.add(1, newEntry("Afternoon", afternoon));
            holder.entries.add(2, newEntry("Night", night));


            // Extra times come from AppUtils.JSONstringtoMap and are appended in HashMap iteration
            // order, which need not match their order in the stored string.
            holder.otherTimes = new HashMap<String, String>();
            holder.otherTimes.putAll(AppUtils.JSONstringtoMap(ACItem.getOtherTime()));
            holder.entries.addAll(holder.otherTimes.entrySet());


            holder.tagLayout.removeAllViews();

            // One chip is inflated per entry, with the entry's key as the title and its value as
            // the text.
            for (int j = 0; j < holder.entries.size(); j++) {
                View view1 = holder.inflater.inflate(R.layout.adapter_medicine_time, (ViewGroup)null, false);

                final Map.Entry<String,String> currentItem = (Map.Entry<String,String>) holder.entries.get(j);
                ((TextView) view1.findViewById(R.id.txtValue)).setText(currentItem.getValue());
                ((TextView) view1.findViewById(R.id.txtTitle)).setText(currentItem.getKey());

                (holder.tagLayout).addView(view1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_medicine,viewGroup, false);
        return new MedicineViewHolder(view);
    }

    /**
     * Builds a key–value pair, so the fixed labels can share one entries list with the parsed
     * extra-time entries.
     */
    private static <K,V> Map.Entry<K,V> newEntry(K key, V value){
        return new AbstractMap.SimpleEntry<K,V>(key, value);
    }

    /**
     * As an inner class, the holder reaches the adapter's context, fontHelper, items and listener
     * directly.
     */
    public class MedicineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ArrayList entries;
        public ImageView moreButton;
        public TextView medicationView,adviceView;
        public LinearLayout itemLayout;
        public TagLayout tagLayout;
        public HashMap<String, String> otherTimes;

        public LayoutInflater inflater;
        @SuppressLint("WrongConstant")
        public MedicineViewHolder(View view) {
            super(view);

            medicationView=(TextView)view.findViewById(R.id.txt_medication);
            adviceView=(TextView)view.findViewById(R.id.txt_advice);
            moreButton=(ImageView)view.findViewById(R.id.img_more);
            itemLayout=(LinearLayout)view.findViewById(R.id.lv_item);
            tagLayout=(TagLayout)view.findViewById(R.id.tgLayout);

            // Each holder keeps its own inflater, obtained from the adapter's context, for the
            // chip views.
            inflater=(LayoutInflater)context.getSystemService("layout_inflater");

            medicationView.setTypeface(fontHelper.getFont_Regular());
            adviceView.setTypeface(fontHelper.getFont_Regular());

            moreButton.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            // The more button opens the fragment's popup anchored to that button, and a tap on the
            // item layout opens the medication dialog; both pass the medication at the current
            // position.
            switch (view.getId()) {
                case R.id.img_more:
                    // getAdapterPosition can be NO_POSITION while a change is pending, so such
                    // clicks are ignored above.
                    listener.openPopup((ImageView)view,items.get(position));
                    break;
                case R.id.lv_item:
                    listener.DialogMedication(items.get(position));
                    break;
            }
        }
    }
}
