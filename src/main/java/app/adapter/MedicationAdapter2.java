/*
 * Lists the medications of one prescription, one row per entry in its medication list. Each row
 * shows the medicine name and, when the prescription has a duration date, a start date, an
 * optional duration and a set of dose tags. The date and duration come from the prescription, so
 * they are the same on every row. The dose tags come from each Medication: fixed Morning,
 * Afternoon and Night values followed by any extra times parsed from a JSON string, each inflated
 * as a tag through the holder's LayoutInflater.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.TagLayout;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util4.CommonUtils;
import app.core.AppUtils;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Medication;

public class MedicationAdapter2  extends RecyclerView.Adapter<MedicationAdapter2.MedicationViewHolder>{
    public Context context;
    private AppointmentsRealm prescription;

/**
 * An inner, non-static class, so it reads the enclosing adapter's context field; the constructor
 * sets that field before RecyclerView can ask for any holder.
 */
public class MedicationViewHolder extends RecyclerView.ViewHolder {
    private Button button;
    private TextView textView;
    public RelativeLayout headerLayout, contentLayout;
    public TextView reasonText, startDateText, durationText, otherNoteText;
    public TagLayout tagLayout;
    public RecyclerView listView;
    public View dividerView;
    public LayoutInflater inflater;
    /**
     * Rebuilt on every bind that has a duration date; timeEntries holds Map.Entry pairs of label
     * and dose text, read back with an unchecked cast in the tag loop.
     */
    public HashMap<String, String> otherTimes;
    public ArrayList timeEntries;

    public MedicationViewHolder(View view) {
        super(view);
        this.headerLayout = (RelativeLayout) view.findViewById(R.id.rlHeader);
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.rlContent);
        this.otherNoteText = (TextView) view.findViewById(R.id.txtOtherNote);
        this.durationText = (TextView) view.findViewById(R.id.txtDuration);
        this.startDateText = (TextView) view.findViewById(R.id.txtStartDate);
        this.reasonText = (TextView) view.findViewById(R.id.txtAppoReason);
        this.tagLayout = (TagLayout) view.findViewById(R.id.tgLayout);
        this.listView = (RecyclerView) view.findViewById(R.id.idRecyclerViewList);
        this.dividerView = (View) view.findViewById(R.id.vwDivider);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}

    public MedicationAdapter2(AppointmentsRealm prescription, Context context) {
        this.prescription = prescription;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return prescription.getArrMedication().size();
    }
    /**
     * Wraps a label and value as a map entry so the fixed dose times can sit in the same list as
     * the entries copied from the extra-times map.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }
    @Override
    public void onBindViewHolder(MedicationAdapter2.MedicationViewHolder holder, int position) {
        Medication medication = prescription.getArrMedication().get(position);
        try {
            // Visibilities are set explicitly on every bind because holders are recycled between
            // positions.
            holder.headerLayout.setVisibility(View.GONE);
            holder.listView.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.otherNoteText.setVisibility(View.GONE);
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.reasonText.setText(medication.getMedication());
            if (prescription.getMedi_duration_date() != null && !prescription.getMedi_duration_date().equals("")) {
                // Only the part before the first hyphen is shown, so a value of A-B displays Start
                // From A; a value without a hyphen is shown whole.
                String[] arr_date = prescription.getMedi_duration_date().split("-");
                holder.startDateText.setVisibility(View.VISIBLE);
                holder.startDateText.setText("Start From " + arr_date[0]);
                if (prescription.getMedi_duration_days() == null || prescription.getMedi_duration_days().equals("")) {
                    holder.durationText.setVisibility(View.GONE);
                } else {
                    holder.durationText.setVisibility(View.VISIBLE);
                    holder.durationText.setText("Duration : " + prescription.getMedi_duration_days() + " Days");
                }
                // Doses default to 0, so a null field still yields a tag with a value.
                String morning = "0", noon = "0", night = "0";

                if (medication.getMorning() != null) {
                    morning = medication.getMorning().toString();
                }

                if (medication.getAfternoon() != null) {
                    noon = medication.getAfternoon().toString();
                }

                if (medication.getNight() != null) {
                    night = medication.getNight().toString();
                }
                holder.timeEntries = new ArrayList();
                holder.timeEntries.add(0, newEntry("Morning", morning));
                holder.timeEntries.add(1, newEntry("Afternoon", noon));
                holder.timeEntries.add(2, newEntry("Night", night));

                // The string {} is treated like null and adds no extra times; otherwise the parsed
                // pairs follow the three fixed entries in HashMap iteration order, which is not
                // sorted.
                if (medication.getOtherTime() != null && !medication.getOtherTime().equals("{}")) {

                    holder.otherTimes = new HashMap<>();
                    holder.otherTimes.putAll(AppUtils.JSONstringtoMap(medication.getOtherTime()));
                    holder.timeEntries.addAll(holder.otherTimes.entrySet());
                }

                // Tag views from the previous bind of this recycled holder are removed first;
                // otherwise tags would accumulate.
                holder.tagLayout.removeAllViews();
                for (int i = 0; i < holder.timeEntries.size(); i++) {
                    View view1 = holder.inflater.inflate(R.layout.adapter_medicine_time, null, false);
                    Map.Entry<String, String> entries = (Map.Entry<String, String>) holder.timeEntries.get(i);
                    TextView value = (TextView) view1.findViewById(R.id.txtValue);
                    TextView label = (TextView) view1.findViewById(R.id.txtTitle);
                    label.setText(entries.getKey());
                    value.setText(entries.getValue());
                    holder.tagLayout.addView(view1);
                }
            } else {
                holder.startDateText.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                // Without a duration date no dose tags are shown, even if the medication has dose
                // values.
                holder.tagLayout.removeAllViews();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public MedicationAdapter2.MedicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedicationViewHolder(CommonUtils.inflate(parent, R.layout.row_pi_medication1, parent, false));
    }
}
