/*
 * Shows one row per medication of a single Appointment. Each row always shows the medication text.
 * When the appointment has a duration date, the row also shows a start label, an optional day
 * count and a table of dose times. Rows come from appointment.getArrMedication(), which also sets
 * the item count. Binding builds holder.timeSlots as Map.Entry pairs, first Morning, Afternoon and
 * Night and then any extra times parsed from the medication's otherTime JSON, and inflates one
 * adapter_medicine_time view per pair into timeContainer. The start date and duration belong to
 * the whole appointment, so they read the same on every row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;

import app.clinic.data.Appointment;
import app.clinic.data.Medication;
import app.common.AppUtils;
import app.common.FontTextView;

import common.helpers.CommonUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MedicationAdapter2 extends RecyclerView.Adapter<MedicationAdapter2.MedicationHolder> {
    private Appointment appointment;
    public Context context;

    public class MedicationHolder extends RecyclerView.ViewHolder {
        private Button button;
        public RelativeLayout contentLayout;
        public FontTextView timeContainer;
        public LayoutInflater inflater;
        public TextView mediaCountText;
        public TextView adviceText;
        public HashMap<String, String> otherTimes;
        public RecyclerView recyclerView;
        public TextView reasonText;
        public RelativeLayout rightSide;
        public TextView noteText;
        public View pager;
        private TextView titleText;
        /**
         * A raw list of Map.Entry pairs, rebuilt on every bind that has a duration date.
         */
        public ArrayList timeSlots;

        public MedicationHolder(View view) {
            super(view);
            this.contentLayout = (RelativeLayout) view.findViewById(R.id.rlContent);
            this.rightSide = (RelativeLayout) view.findViewById(R.id.right_side);
            this.mediaCountText = (TextView) view.findViewById(R.id.txtMediaCount);
            this.reasonText = (TextView) view.findViewById(R.id.txtAppoReason);
            this.noteText = (TextView) view.findViewById(R.id.txtOtherNote);
            this.adviceText = (TextView) view.findViewById(R.id.txtAdviceTitle);
            this.timeContainer = (FontTextView) view.findViewById(R.id.textinput_helper_text);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.idRecyclerViewList);
            this.pager = view.findViewById(R.id.viewpager);
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The adapter's
            // context is read here, and the adapter's constructor sets it before any holder can be
            // created.
            this.inflater = (LayoutInflater) MedicationAdapter2.this.context.getSystemService("layout_inflater");
        }
    }

    public MedicationAdapter2(Appointment appointment, Context context) {
        this.appointment = appointment;
        this.context = context;
    }

    public MedicationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedicationHolder(CommonUtils.inflateLayout(parent, R.layout.row_pi_medication1, parent, false));
    }

    /**
     * Any exception during binding is printed and the row's time views are cleared, so no stale or
     * partial time slots are shown.
     */
    public void onBindViewHolder(MedicationHolder holder, int position) {
        MedicationHolder medicationHolder = holder;
        int i = position;
        Medication medi = (Medication) this.appointment.getArrMedication().get(i);
        // Each slot shows "0" when the medication has no value for that time of day.
        String morning = "0";
        String afternoon = "0";
        String night = "0";
        try {
            // These visibilities are the same for every row, which resets whatever a recycled
            // holder showed before.
            medicationHolder.contentLayout.setVisibility(View.GONE);
            medicationHolder.recyclerView.setVisibility(View.GONE);
            medicationHolder.rightSide.setVisibility(View.VISIBLE);
            medicationHolder.mediaCountText.setVisibility(View.GONE);
            medicationHolder.timeContainer.setVisibility(View.VISIBLE);
            medicationHolder.pager.setVisibility(View.VISIBLE);
            medicationHolder.adviceText.setText(medi.getMedication());
            // Start date, duration and dose rows are filled only when a duration date is set.
            // Otherwise those views are hidden and emptied.
            if (this.appointment.getMedi_duration_date() != null && !this.appointment.getMedi_duration_date().equals("")) {
                String dates = this.appointment.getMedi_duration_date();
                // Only the part before the first "-" is shown: "A-B" gives "Start From A", and a
                // value with no "-" is shown whole.
                String[] splitDate = dates.split("-");
                medicationHolder.noteText.setVisibility(View.VISIBLE);
                medicationHolder.noteText.setText("Start From " + splitDate[0]);
                if (this.appointment.getMedi_duration_days() != null && !this.appointment.getMedi_duration_days().equals("")) {
                    medicationHolder.reasonText.setVisibility(View.VISIBLE);
                    // A days value of "5" reads "Duration : 5 Days". An empty or null value hides
                    // the label instead.
                    medicationHolder.reasonText.setText("Duration : " + this.appointment.getMedi_duration_days() + " Days");
                } else {
                    medicationHolder.reasonText.setVisibility(View.GONE);
                }
                if (medi.getMorning() != null) {
                    morning = medi.getMorning().toString();
                }
                if (medi.getAfternoon() != null) {
                    afternoon = medi.getAfternoon().toString();
                }
                if (medi.getNight() != null) {
                    night = medi.getNight().toString();
                }
                // A new list on each bind keeps out the entries of the row this holder showed
                // before.
                medicationHolder.timeSlots = new ArrayList();
                medicationHolder.timeSlots.add(0, newEntry("Morning", morning));
                medicationHolder.timeSlots.add(1, newEntry("Afternoon", afternoon));
                medicationHolder.timeSlots.add(2, newEntry("Night", night));
                // The parse is skipped only for null or the exact text "{}"; any other string,
                // even "{ }", goes to the parser.
                if (!(medi.getOtherTime() == null || medi.getOtherTime().equals("{}"))) {
                    String jsonData = medi.getOtherTime();
                    medicationHolder.otherTimes = new HashMap();
                    medicationHolder.otherTimes.putAll(AppUtils.JSONstringtoMap(jsonData));
                    // otherTimes is a HashMap, so the extra slots follow its iteration order, not
                    // the order in the JSON text.
                    medicationHolder.timeSlots.addAll(medicationHolder.otherTimes.entrySet());
                }
                // Cleared first so that a recycled row does not stack new slot views on top of the
                // old ones.
                medicationHolder.timeContainer.removeAllViews();
                for (i = 0; i < medicationHolder.timeSlots.size(); i++) {
                    // With a null parent, the inflated root's layout attributes are not applied,
                    // and addView gives it default layout parameters.
                    View view = medicationHolder.inflater.inflate(R.layout.adapter_medicine_time, null, false);
                    Map.Entry entry = (Map.Entry) medicationHolder.timeSlots.get(i);
                    TextView timeTotle = (TextView) view.findViewById(R.id.txtTitleAmount);
                    ((TextView) view.findViewById(R.id.txtRight)).setText((CharSequence) entry.getKey());
                    // Keys and values are cast to CharSequence. If a parsed value is not one, the
                    // ClassCastException is caught below and the time views are cleared.
                    timeTotle.setText((CharSequence) entry.getValue());
                    medicationHolder.timeContainer.addView(view);
                }
            } else {
                // Without a duration date, the row keeps the medication text but shows no start
                // date, duration or dose slots.
                medicationHolder.noteText.setVisibility(View.GONE);
                medicationHolder.reasonText.setVisibility(View.GONE);
                medicationHolder.timeContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
            medicationHolder.timeContainer.removeAllViews();
        }
    }

    public int getItemCount() {
        return this.appointment.getArrMedication().size();
    }

    /**
     * Wraps a fixed slot in the same Map.Entry shape as the HashMap entries, so the bind loop
     * reads both kinds alike.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }
}
