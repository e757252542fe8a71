/*
 * Lists the medications of one appointment in a RecyclerView, one row_pi_medication1 row per entry
 * of the appointment's medication list. Each bind shows the medication name. When the appointment
 * has a duration date, the bind also shows a start label, an optional day count and a row of dose
 * slots. The dose slots are built by inflating adapter_medicine_time once per slot into
 * helperTextView. The slots are Morning, Afternoon and Night, followed by any extra times parsed
 * from the medication's JSON string. Duration date and days are read from the appointment, so
 * every row shows the same values.
 */
package app.appointments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;

import app.clinic.model.Appointment;
import app.clinic.model.Medication;
import app.util2.AppUtils;
import app.util2.FontTextInput;
import common.CommonUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MedicationAdapter2 extends RecyclerView.Adapter<MedicationAdapter2.ViewHolder> {

    /**
     * The one appointment whose medication list backs every row. It is held by reference, so the
     * item count follows that list's current size.
     */
    private Appointment patientRecord;

    /**
     * Besides cached views, the holder keeps per-bind scratch state. timeSlots and otherTimes are
     * rebuilt on each bind that reaches the dose section.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private Button actionButton;
        public RelativeLayout contentLayout,rightSide;
        public TextView mediaCountText, reasonText,noteText,adviceTitle;
        public View pager;

        public ArrayList timeSlots;
        public HashMap<String, String> otherTimes;
        public RecyclerView timeList;
        public LayoutInflater inflater;
        public FontTextInput helperTextView;

        public ViewHolder(View view) {
            super(view);

            this.contentLayout=(RelativeLayout) view.findViewById(R.id.rlContent);
            this.rightSide=(RelativeLayout) view.findViewById(R.id.right_side);
            this.mediaCountText = (TextView) view.findViewById(R.id.txtMediaCount);
            this.reasonText=(TextView) view.findViewById(R.id.txtAppoReason);
            this.noteText=(TextView) view.findViewById(R.id.txtOtherNote);
            this.adviceTitle=(TextView)view.findViewById(R.id.txtAdviceTitle);
            this.helperTextView = (FontTextInput) view.findViewById(R.id.textinput_helper_text);
            this.timeList = (RecyclerView) view.findViewById(R.id.idRecyclerViewList);
            this.pager =  view.findViewById(R.id.viewpager);
            // The inner class reads the enclosing adapter's context field to get the
            // LayoutInflater used for the dose slot views.
            this.inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);


        }
    }

    public Context context;
    public MedicationAdapter2(Appointment pi_record,Context c) {
        this.patientRecord = pi_record;

        this.context = c;
    }

    @Override
    public int getItemCount() {

        // One row per entry of the appointment's medication list.
        return patientRecord.getArrMedication().size();

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // This cast sits outside the try block, so an element that is not a Medication throws out
        // of onBindViewHolder instead of being printed.
        Medication record = (Medication) patientRecord.getArrMedication().get(position);
        try{

            // These visibilities are reset on every bind so a recycled row starts from the same
            // layout. The content and list are hidden, and the right side, slot container and
            // pager are shown.
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.timeList.setVisibility(View.GONE);
            viewHolder.rightSide.setVisibility(View.VISIBLE);
            viewHolder.mediaCountText.setVisibility(View.GONE);
            viewHolder.helperTextView.setVisibility(View.VISIBLE);
            viewHolder.pager.setVisibility(View.VISIBLE);

            viewHolder.adviceTitle.setText(record.getMedication());

            // The start date, duration and dose slots are filled only when a duration date exists.
            // Otherwise those views are hidden and emptied.
            if(patientRecord.getMedi_duration_date()!=null&& !patientRecord.getMedi_duration_date().equals("")) {
                // Only the part before the first hyphen is shown, so X-Y gives Start From X. A
                // value without a hyphen is shown whole.
                String dateTime[] = patientRecord.getMedi_duration_date().split("-");

                viewHolder.noteText.setVisibility(View.VISIBLE);
                viewHolder.noteText.setText("Start From " + dateTime[0]);
                // The duration label appears only for a non-empty day count; for example, 5 gives
                // Duration : 5 Days.
                if(patientRecord.getMedi_duration_days()!=null&& !patientRecord.getMedi_duration_days().equals("")) {
                    viewHolder.reasonText.setVisibility(View.VISIBLE);
                    viewHolder.reasonText.setText("Duration : " + patientRecord.getMedi_duration_days() + " Days");
                }
                else
                {
                    viewHolder.reasonText.setVisibility(View.GONE);
                }

                // Missing dose values show as 0 rather than leaving the slot blank.
                String morning = "0";
                String afternoon = "0";
                String night = "0";
                if(record.getMorning() != null)
                {
                    morning=record.getMorning().toString();
                }
                if(record.getAfternoon() != null)
                {
                    afternoon=record.getAfternoon().toString();
                }
                if(record.getNight() != null)
                {
                    night=record.getNight().toString();
                }
                // A fresh list on each bind. Indexes 0, 1 and 2 always hold the fixed slots, in
                // Morning, Afternoon, Night order.
                viewHolder.timeSlots = new ArrayList();

                viewHolder.timeSlots.add(0, newEntry("Morning",morning ));
                viewHolder.timeSlots.add(1, newEntry("Afternoon",afternoon ));
                viewHolder.timeSlots.add(2, newEntry("Night", night));


                // An empty JSON object string is skipped. Any other non-null value is parsed to a
                // map, and its entries are appended after the fixed slots in HashMap iteration
                // order, which need not match the JSON order.
                if (record.getOtherTime() != null && !record.getOtherTime().equals("{}")) {
                    viewHolder.otherTimes = new HashMap<String, String>();
                    viewHolder.otherTimes.putAll(AppUtils.JSONstringtoMap(record.getOtherTime()));

                    viewHolder.timeSlots.addAll(viewHolder.otherTimes.entrySet());

                }
                // Slot views left from a recycled row are removed first; without this, slots would
                // pile up across binds.
                viewHolder.helperTextView.removeAllViews();
                for (int i = 0; i < viewHolder.timeSlots.size(); i++) {

                    // With a null root, layout attributes on the slot layout's root view are
                    // ignored when it is inflated.
                    View view1 = viewHolder.inflater.inflate(
                            R.layout.adapter_medicine_time, null, false);
                    // Every element is a Map.Entry with the label as key and the amount as value.
                    // The raw list is cast back here.
                    Map.Entry<String, String> item = (Map.Entry<String, String>) viewHolder.timeSlots.get(i);
                    TextView txtTitleAmount = (TextView) view1.findViewById(R.id.txtTitleAmount);
                    TextView txtRight = (TextView) view1.findViewById(R.id.txtRight);
                    // The key is the slot label, such as Morning or an extra time's key, and the
                    // value is the amount shown beside it.
                    txtRight.setText(item.getKey());
                    txtTitleAmount.setText(item.getValue());

                    viewHolder.helperTextView.addView(view1);
                }
            } else {
                // Without a duration date the labels are hidden and the slots cleared. The
                // medication name set above still shows.
                viewHolder.noteText.setVisibility(View.GONE);
                viewHolder.reasonText.setVisibility(View.GONE);
                viewHolder.helperTextView.removeAllViews();
            }




        }catch (Exception e)
        {
            // Any exception inside the try is only printed, and the row keeps whatever was set
            // before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = CommonUtils.inflate(parent, R.layout.row_pi_medication1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;

    }

    /**
     * Builds a key/value pair so the fixed slots and the parsed map entries can share one list.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<K, V>(key, value);
    }



}
