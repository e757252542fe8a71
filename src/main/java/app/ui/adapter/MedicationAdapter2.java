/*
 * Shows one row per medication in an AppointmentItem, titled with the medication name. The
 * schedule part of each row comes from prescription-wide values, the duration date and days, which
 * are the same for every row. It also uses that medication's morning, afternoon and night amounts
 * and any extra times given as a JSON object. These time slots are gathered into the holder's
 * timeSlots list, and each is inflated as a small key/value view inside timeContainer. Any
 * exception during binding is printed, and the row stays as far as it had been set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;

import app.data.model.AppointmentItem;
import app.data.model.Medication;
import app.util3.FontLayout;
import app.util3.Utility;
import app.shared.common.util.CommonUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MedicationAdapter2 extends RecyclerView.Adapter<MedicationAdapter2.MedicationViewHolder> {
    public Context context;
    private AppointmentItem prescription;

    public MedicationAdapter2(AppointmentItem patientPrescription2, Context context2) {
        this.prescription = patientPrescription2;
        this.context = context2;
    }

    /**
     * Builds a mutable key/value pair, so the fixed slots and the entries from the parsed map can
     * sit in one list and be read the same way.
     */
    private static <K, V> Map.Entry<K, V> entryOf(K k, V v) {
        return new AbstractMap.SimpleEntry<>(k, v);
    }

    public int getItemCount() {
        // Read from the prescription on every call, so the count follows its current medication
        // list.
        return this.prescription.getArrMedication().size();
    }

    public void onBindViewHolder(MedicationViewHolder medicationViewHolder, int i) {
        // The list element is cast to Medication, so the list must hold only Medication objects.
        Medication medication = (Medication) this.prescription.getArrMedication().get(i);
        try {
            // These visibilities are set on every bind, so a recycled holder starts from the same
            // layout whichever branch follows.
            medicationViewHolder.contentLayout.setVisibility(View.GONE);
            medicationViewHolder.timeList.setVisibility(View.GONE);
            medicationViewHolder.rightSide.setVisibility(View.VISIBLE);
            medicationViewHolder.mediaCountText.setVisibility(View.GONE);
            medicationViewHolder.timeContainer.setVisibility(View.VISIBLE);
            medicationViewHolder.pager.setVisibility(View.VISIBLE);
            medicationViewHolder.adviceTitleText.setText(medication.getMedication());
            // Schedule details are shown only when a duration date is present; without one,
            // noteText, reasonText and the time slots are hidden and emptied.
            if (!(this.prescription.getMedi_duration_date() == null || this.prescription.getMedi_duration_date().equals(""))) {
                String medi_duration_date = this.prescription.getMedi_duration_date();
                // Only the text before the first hyphen is shown: a value "start-end" gives "Start
                // From start", and a value with no hyphen is shown whole.
                String[] split2 = medi_duration_date.split("-");
                medicationViewHolder.noteText.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("Start From ");
                int index = 0;
                sb.append(split2[0]);
                medicationViewHolder.noteText.setText(sb.toString());
                // The duration line is shown only when the days value is non-empty; for example, 7
                // gives "Duration : 7 Days".
                if (this.prescription.getMedi_duration_days() == null || this.prescription.getMedi_duration_days().equals("")) {
                    medicationViewHolder.reasonText.setVisibility(View.GONE);
                } else {
                    medicationViewHolder.reasonText.setVisibility(View.VISIBLE);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Duration : ");
                    sb2.append(this.prescription.getMedi_duration_days());
                    sb2.append(" Days");
                    medicationViewHolder.reasonText.setText(sb2.toString());
                }
                // A missing amount shows as "0"; any other value is shown through String.valueOf.
                String morning = medication.getMorning() != null ? String.valueOf(medication.getMorning()) : "0";
                String afternoon = medication.getAfternoon() != null ? String.valueOf(medication.getAfternoon()) : "0";
                String night = medication.getNight() != null ? String.valueOf(medication.getNight()) : "0";
                // A fresh list on each bind keeps slots from the holder's previous medication from
                // piling up; the three fixed slots always come first, in this order.
                medicationViewHolder.timeSlots = new ArrayList();
                medicationViewHolder.timeSlots.add(0, entryOf("Morning", morning));
                medicationViewHolder.timeSlots.add(1, entryOf("Afternoon", afternoon));
                medicationViewHolder.timeSlots.add(2, entryOf("Night", night));
                // Extra times are added only when the field is present and not the empty object.
                // The parsed entries follow the fixed ones in HashMap iteration order, which need
                // not match the order in the JSON.
                if (!(medication.getOtherTime() == null || medication.getOtherTime().equals("{}"))) {
                    medicationViewHolder.otherTimes = new HashMap<>();
                    medicationViewHolder.otherTimes.putAll(Utility.JSONstringtoMap(medication.getOtherTime()));
                    medicationViewHolder.timeSlots.addAll(medicationViewHolder.otherTimes.entrySet());
                }
                // Cleared before adding, so a recycled row does not keep the slot views of an
                // earlier bind.
                medicationViewHolder.timeContainer.removeAllViews();
                while (index < medicationViewHolder.timeSlots.size()) {
                    View inflate = medicationViewHolder.inflater.inflate(R.layout.adapter_medicine_time, null, false);
                    Map.Entry entry = (Map.Entry) medicationViewHolder.timeSlots.get(index);
                    TextView txtTitleAmount = (TextView) inflate.findViewById(R.id.txtTitleAmount);
                    TextView txtRight = (TextView) inflate.findViewById(R.id.txtRight);
                    // Each slot shows its label in txtRight and its amount in txtTitleAmount, e.g.
                    // Morning and 1. Both must be CharSequence values, or the cast throws and the
                    // catch below ends the bind.
                    txtRight.setText((CharSequence) entry.getKey());
                    txtTitleAmount.setText((CharSequence) entry.getValue());
                    medicationViewHolder.timeContainer.addView(inflate);
                    index++;
                }
            } else {
                // With no duration date the slot views are removed, but timeContainer itself stays
                // visible, as set above.
                medicationViewHolder.noteText.setVisibility(View.GONE);
                medicationViewHolder.reasonText.setVisibility(View.GONE);
                medicationViewHolder.timeContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MedicationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MedicationViewHolder(CommonUtils.inflate(viewGroup, R.layout.row_pi_medication1, viewGroup, false));
    }

    public class MedicationViewHolder extends RecyclerView.ViewHolder {

        private Button button;
        public RelativeLayout contentLayout;
        public TextView adviceTitleText;
        public TextView noteText;
        public TextView reasonText;
        public RelativeLayout rightSide;
        public TextView mediaCountText;
        public FontLayout timeContainer;
        private TextView unusedText;
        public RecyclerView timeList;
        public View pager;
        public HashMap<String, String> otherTimes;
        public ArrayList timeSlots;
        /**
         * Taken from the outer adapter's context when the holder is built, and used to inflate
         * each time slot view.
         */
        public LayoutInflater inflater = ((LayoutInflater) MedicationAdapter2.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        public MedicationViewHolder(View view) {
            super(view);
            this.contentLayout = (RelativeLayout) view.findViewById(R.id.rlContent);
            this.rightSide = (RelativeLayout) view.findViewById(R.id.right_side);
            this.mediaCountText = (TextView) view.findViewById(R.id.txtMediaCount);
            this.reasonText = (TextView) view.findViewById(R.id.txtAppoReason);
            this.noteText = (TextView) view.findViewById(R.id.txtOtherNote);
            this.adviceTitleText = (TextView) view.findViewById(R.id.txtAdviceTitle);
            this.timeContainer = (FontLayout) view.findViewById(R.id.textinput_helper_text);
            this.timeList = (RecyclerView) view.findViewById(R.id.idRecyclerViewList);
            this.pager = view.findViewById(R.id.viewpager);
        }
    }
}
