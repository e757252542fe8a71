/*
 * Lists the medications of one Appointment in a RecyclerView, one row per element of
 * getArrMedication. Each row shows the medication name. When the appointment has a start date, the
 * row also shows that date, an optional duration in days, and one inflated adapter_medicine_time
 * row per dose slot. The dose slots are Morning, Afternoon and Night, followed by any extra times
 * parsed from the medication's otherTime JSON string. The holder keeps its own inflater and the
 * slot lists rebuilt on each bind. Exceptions thrown inside the bind's try block are printed and
 * swallowed.
 */
package app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.model2.Appointment;
import app.model2.Medication;
import app.util.AppUtility;
import app.util.FontTextView;
import com.shared.helpers.util.CommonUtils;

public class MedicationAdapter2 extends RecyclerView.Adapter<MedicationAdapter2.MedicationHolder> {

    public Context context;
    /**
     * Supplies both the row list and the duration fields. The start date and duration are read
     * from the appointment, not the medication, so every row shows the same values.
     */
    private Appointment medicationRecord;

    public MedicationAdapter2(Appointment medicationRecord, Context context) {
        this.medicationRecord = medicationRecord;
        this.context = context;
    }


    @Override
    public MedicationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedicationHolder(CommonUtils.inflate(parent, R.layout.row_pi_medication1, parent, false));
    }

    @Override
    public void onBindViewHolder(final MedicationHolder holder, int position) {

        // This cast sits outside the try block, so a list element that is not a Medication throws
        // out of onBindViewHolder instead of being printed.
        Medication medicationPojo = (Medication) medicationRecord.getArrMedication().get(position);

        try {
            // These visibilities are reset on every bind, so a recycled holder never keeps them
            // from an earlier row.
            holder.contentLayout.setVisibility(View.GONE);
            holder.timesList.setVisibility(View.GONE);
            holder.rightSide.setVisibility(View.VISIBLE);
            holder.mediaCount.setVisibility(View.GONE);
            holder.timesLayout.setVisibility(View.VISIBLE);


            holder.pager.setVisibility(View.VISIBLE);
            holder.adviceTitle.setText(medicationPojo.getMedication());

            // the duration and dosage times are only shown when a start date is set
            if(medicationRecord.getMedi_duration_date() != null &&
                    !medicationRecord.getMedi_duration_date().equals("")){
                // Only the first dash-separated piece is shown; for a value such as "01-02-03" the
                // note reads "Start From 01".
                String startDate[] = medicationRecord.getMedi_duration_date().split("-");
                holder.noteText.setVisibility(View.VISIBLE);
                holder.noteText.setText("Start From" +" " + startDate[0]);

                if(medicationRecord.getMedi_duration_days() != null &&
                    !medicationRecord.getMedi_duration_days().equals("")){
                    holder.reasonText.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("Duration :" +" " + medicationRecord.getMedi_duration_days()+" " +"Days");
                } else{
                    holder.reasonText.setVisibility(View.GONE);
                }



                // A missing slot becomes "0", so every fixed slot always gets a row; non-null
                // values are turned into text with toString.
                final String morning  = (medicationPojo.getMorning() != null)? medicationPojo.getMorning()
                        .toString() : "0";

                final String afternoon  = (medicationPojo.getAfternoon() != null)?
                        medicationPojo.getAfternoon().toString() : "0";

                final String night = (medicationPojo.getNight() != null)? medicationPojo.getNight().toString() : "0";

                // A fresh list per bind, filled in the fixed order Morning, Afternoon, Night, so
                // slots from the previously bound item never carry over.
                holder.timeSlots = new ArrayList();
                holder.timeSlots.add(0, entryOf("Morning", morning));
                holder.timeSlots.add(1, entryOf("Afternoon", afternoon));
                holder.timeSlots.add(2, entryOf("Night",night));

                // Extra times are parsed only when otherTime is present and not the empty JSON
                // object "{}". They are appended after the three fixed slots in HashMap iteration
                // order, which is not defined.
                if(medicationPojo.getOtherTime() != null && !medicationPojo.getOtherTime().equals("{}")){

                    holder.otherTimes = new HashMap<>();
                    holder.otherTimes.putAll(AppUtility.JSONstringtoMap(medicationPojo.getOtherTime()));
                    holder.timeSlots.addAll(holder.otherTimes.entrySet());

                }

                // Clearing first stops a recycled row from keeping the time rows of its earlier
                // item alongside the new ones.
                holder.timesLayout.removeAllViews();

                for(int i = 0;i<holder.timeSlots.size();i++){
                    View view =  holder.inflater.inflate(R.layout.adapter_medicine_time, null, false);
                    // Each entry's key becomes the label in txtRight and its value the amount in
                    // txtTitleAmount. For example, morning "1" yields a row showing "Morning" and
                    // "1". Both are cast to CharSequence, so any non-text key or value throws, and
                    // the try block catches it.
                    Map.Entry entry = (Map.Entry) holder.timeSlots.get(i);
                    TextView txtTitleAmount            = (TextView) view.findViewById(R.id.txtTitleAmount);
                    TextView txtRight                  = (TextView) view.findViewById(R.id.txtRight);

                    txtRight.setText((CharSequence) entry.getKey());
                    txtTitleAmount.setText((CharSequence) entry.getValue());

                    holder.timesLayout.addView(view);
                }
            } else {
                // Without a start date, no time rows are shown, and the duration is hidden even
                // when one is set.
                holder.noteText.setVisibility(View.GONE);
                holder.reasonText.setVisibility(View.GONE);
                holder.timesLayout.removeAllViews();
            }

        }catch (Exception e){
            // An exception stops the bind partway, leaving this row with whatever views were
            // already set.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // getArrMedication must not be null here or in onBindViewHolder.
        return medicationRecord.getArrMedication().size();
    }


    public class MedicationHolder extends RecyclerView.ViewHolder {

        private TextView headerText;
        private Button button;
        public RecyclerView timesList;
        public TextView adviceTitle, noteText,reasonText;
        public RelativeLayout contentLayout, rightSide;
        public View pager;
        public TextView mediaCount;
        public FontTextView timesLayout;

        public LayoutInflater inflater;
        public HashMap<String, String> otherTimes;
        public ArrayList                timeSlots;

        public MedicationHolder(View view) {
            super(view);

            contentLayout     = (RelativeLayout) view.findViewById(R.id.rlContent);
            rightSide         = (RelativeLayout) view.findViewById(R.id.right_side);
            mediaCount       = (TextView) view.findViewById(R.id.txtMediaCount);

            reasonText = (TextView) view.findViewById(R.id.txtAppoReason);
            noteText = (TextView) view.findViewById(R.id.txtOtherNote);
            adviceTitle=(TextView) view.findViewById(R.id.txtAdviceTitle);
            timesLayout = (FontTextView) view.findViewById(R.id.textinput_helper_text);

            timesList = (RecyclerView) view.findViewById(R.id.idRecyclerViewList);
            pager            = (View) view.findViewById(R.id.viewpager);
            // MedicationHolder is an inner class, so this uses the enclosing adapter's context to
            // get the inflater shared by that holder's time rows.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        }
    }

    /**
     * Wraps a key and value in a SimpleEntry so the fixed slots can sit in the same list as the
     * Map.Entry objects from otherTimes.
     */
    private static <K,V> Map.Entry<K,V> entryOf(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key,value);
    }


}
