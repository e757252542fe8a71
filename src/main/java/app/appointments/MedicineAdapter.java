/*
 * Lists medications in a RecyclerView, each row showing the name, the advice and a dose for each
 * time of day. addData replaces the contents of the list the adapter was built with and then
 * redraws. onBindViewHolder builds a list of time-to-amount entries (Morning, Afternoon, Night,
 * then any extra times decoded from the medication's JSON field). It then inflates one small row
 * per entry into the holder's container. Clicks on a row's more icon or on its body are passed
 * back to the MedicationFragment together with the medication at the clicked position.
 */
package app.appointments;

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

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.clinic.model.Medication;
import e.n.a.font.FontSet;
import app.appointment3.MedicationFragment;
import app.util2.AppUtils;
import app.util2.FontTextInput;
import app.support.view.helper.CommonUtils;

public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives every batch passed to addData and is not cleared here, so it can hold more items
     * than medications.
     */
    private ArrayList<Medication> allItems = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Replaced in the constructor by the caller's own list, so addData's clear and addAll change
     * that list too.
     */
    public List<Medication> medications = new ArrayList<>();
    public Context context;
    public MedicationFragment screen;
    public FontSet fontHelper;


    @SuppressLint("WrongConstant")
    public MedicineAdapter(Context context, MedicationFragment screen, List<Medication> medications) {
        this.inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        this.context = context;
        this.screen = screen;
        this.medications = medications;

        this.fontHelper = new FontSet(context);
    }

    // creates a map entry from a key and a value
    private static <K, V> Map.Entry<K, V> entry(K key, V value) {
        // Returns a mutable SimpleEntry, so the fixed times can share one list with the entries of
        // otherTimes.
        return new AbstractMap.SimpleEntry<>(key, value);
    }

    public void addData(List<Medication> items) {
        try {
            // Clearing first makes items replace the current rows rather than append. If items is
            // the medications list itself, the clear empties it before addAll runs.
            medications.clear();
            medications.addAll(items);

            allItems.addAll(items);

            // Full redraw, since both the count and every position may change.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return medications.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedicineViewHolder medicineViewHolder = (MedicineViewHolder) holder;

        try {
            Medication medication = medications.get(position);
            // The medication name is HTML and is parsed for display.
            medicineViewHolder.medicationText.setText(Html.fromHtml(medication.getMedication()));

            String finalAdvice = "";
            String strmorning = "0";
            String strAfter = "0";
            String strNight = "0";
            // Advice counts as absent when it is null, the text null, or empty. In that case the
            // block below is skipped and the time rows are built only in the second pass.
            if ((medication.getAdvice() == null) || ((medication.getAdvice().equals("null")) || medication.getAdvice().length() <= 0))
            {

            }
            else {
                finalAdvice = finalAdvice + medication.getAdvice();
                medicineViewHolder.adviceText.setText(finalAdvice);

                if (medication.getMorning() != null)
                    strmorning = medication.getMorning().toString();
                else strmorning = "0";

                if (medication.getAfternoon() != null)
                    strAfter = medication.getAfternoon().toString();
                else strAfter = "0";

                if (medication.getNight() != null)
                    strNight = medication.getNight().toString();

                // A fresh list on each bind, so entries from a recycled holder's previous
                // medication do not carry over.
                medicineViewHolder.timeEntries = new ArrayList<>();

                medicineViewHolder.timeEntries.add(0, entry("Morning", strmorning));
                medicineViewHolder.timeEntries.add(1, entry("Afternoon", strAfter));
                medicineViewHolder.timeEntries.add(2, entry("Night", strNight));

                // Extra times are added only when the JSON is present and not the empty object {};
                // they follow the three fixed times in the map's unspecified order.
                if(medication.getOtherTime()!=null && !medication.getOtherTime().equals("{}")) {
                    medicineViewHolder.otherTimes = new HashMap<>();
                    medicineViewHolder.otherTimes.putAll(AppUtils.JSONstringtoMap(medication.getOtherTime()));

                    medicineViewHolder.timeEntries.addAll(medicineViewHolder.otherTimes.entrySet());
                }
                // Clears rows left in the container, then adds one inflated row per entry.
                medicineViewHolder.helperText.removeAllViews();
                for (int i = 0; i < medicineViewHolder.timeEntries.size(); i++) {
                    View backupView = medicineViewHolder.inflater.inflate(
                            R.layout.adapter_medicine_time, null, false);

                    Map.Entry e = (Map.Entry) medicineViewHolder.timeEntries.get(i);

                    TextView amount = (TextView) backupView.findViewById(R.id.txtTitleAmount);
                    TextView time = (TextView) backupView.findViewById(R.id.txtRight);

                    time.setText((CharSequence) e.getKey());
                    amount.setText((CharSequence) e.getValue());

                    medicineViewHolder.helperText.addView(backupView);
                }
            } //for advice ends here

            // Sets the advice even when it is absent (as an empty string), clearing text left from
            // a recycled holder's earlier medication.
            medicineViewHolder.adviceText.setText(finalAdvice);

            // When advice is absent, strmorning and strAfter still hold "0" at this point unless
            // the getter is non-null, the same fallback as Night.
            if (medication.getMorning() != null)
                strmorning = medication.getMorning().toString();

            if (medication.getAfternoon() != null)
                strAfter = medication.getAfternoon().toString();

            if (medication.getNight() != null)
                strNight = medication.getNight().toString();

            // The list is rebuilt unconditionally, so rows drawn by the advice block are replaced
            // below. For example, a morning value printing as 1, a null afternoon and a night
            // value printing as 2 give rows Morning 1, Afternoon 0, Night 2, followed by any
            // decoded extra times.
            medicineViewHolder.timeEntries = new ArrayList<>();

            medicineViewHolder.timeEntries.add(0, entry("Morning", strmorning));
            medicineViewHolder.timeEntries.add(1, entry("Afternoon", strAfter));
            medicineViewHolder.timeEntries.add(2, entry("Night", strNight));

            medicineViewHolder.otherTimes = new HashMap<>();
            // Unlike the advice block, this parse runs without the null and {} checks. If it
            // throws, the catch below skips the rest, and the container keeps the rows it already
            // held.
            medicineViewHolder.otherTimes.putAll(AppUtils.JSONstringtoMap(medication.getOtherTime()));

            medicineViewHolder.timeEntries.addAll(medicineViewHolder.otherTimes.entrySet());
            medicineViewHolder.helperText.removeAllViews();
            for (int i = 0; i < medicineViewHolder.timeEntries.size(); i++) {
                View backupView = medicineViewHolder.inflater.inflate(
                        R.layout.adapter_medicine_time, null, false);

                Map.Entry e = (Map.Entry) medicineViewHolder.timeEntries.get(i);

                TextView amount = (TextView) backupView.findViewById(R.id.txtTitleAmount);
                TextView time = (TextView) backupView.findViewById(R.id.txtRight);

                // The casts to CharSequence hold because every entry here has a String key (the
                // time name) and a String value (the amount).
                time.setText((CharSequence) e.getKey());

                amount.setText((CharSequence) e.getValue());

                medicineViewHolder.helperText.addView(backupView);
            }

        } catch (Exception e) {
            // Binding errors are logged and swallowed, so one bad record does not stop the rest of
            // the list from drawing.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedicineViewHolder(CommonUtils.inflate(parent, R.layout.adapter_medicine, parent, false));
    }

    /**
     * Holds one row's views and its time entries; the per-time rows themselves are built in
     * onBindViewHolder.
     */
    public class MedicineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LayoutInflater inflater;
        public FontTextInput helperText;
        public ArrayList timeEntries;
        public HashMap<String, String> otherTimes;

        public TextView medicationText, adviceText;
        public ImageView moreButton;

        public LinearLayout hideShowLayout;

        @SuppressLint("WrongConstant")
        public MedicineViewHolder(View itemView) {
            super(itemView);

            this.medicationText = itemView.findViewById(R.id.txt_logout);
            this.adviceText = itemView.findViewById(R.id.txt_addpatients);
            this.moreButton = itemView.findViewById(R.id.img_more);
            this.hideShowLayout = itemView.findViewById(R.id.lv_invite_hide_show);
            this.helperText = itemView.findViewById(R.id.textinput_helper_text);

            // Each holder gets its own inflater from the adapter's context, used for the per-time
            // rows.
            inflater = (LayoutInflater) context
                    .getSystemService("layout_inflater");

            medicationText.setTypeface(fontHelper.getFont_Regular());
            adviceText.setTypeface(fontHelper.getFont_Regular());

            // Both the more icon and the row body route to onClick, which tells them apart by view
            // id.
            moreButton.setOnClickListener(this);
            hideShowLayout.setOnClickListener(this);
        }

        /**
         * getAdapterPosition returns NO_POSITION (-1) while the holder is detached or an update is
         * pending. Such clicks are ignored.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (id == R.id.img_more) {
                // The medication is looked up at click time by the current adapter position, so it
                // matches the row even after items move.
                screen.openPopup((ImageView) view, medications.get(position));
            }
            else if (id == R.id.lv_invite_hide_show) {
                screen.DialogMedication(medications.get(position));
            }
        }
    }


}
