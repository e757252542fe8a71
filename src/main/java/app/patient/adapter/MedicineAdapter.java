/*
 * Binds a list of Medication objects to RecyclerView rows, each showing the medication name as
 * HTML, its advice text and a vertical list of dose times. For every row the adapter builds
 * entries for Morning, Afternoon and Night, using "0" for a missing dose. It then appends the
 * extra times parsed from the medication's JSON otherTime string and inflates one small view per
 * entry into the row's layout. Taps on a row's more button or on its time list are passed back to
 * the MedicationFragment with the Medication at that position.
 */
package app.patient.adapter;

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

import app.font.FontManager;
import app.fragments.MedicationFragment;
import app.model2.Medication;
import app.util.AppUtility;
import app.util.FontTextView;
import common.ui.CommonUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Refilled together with medications in addData.
     */
    private ArrayList<Medication> allMedications = new ArrayList<Medication>();
    public List<Medication> medications = new ArrayList<Medication>();
    public MedicationFragment callback;
    public FontManager fontManager;
    private LayoutInflater inflater;

    @SuppressLint("WrongConstant")
    public MedicineAdapter(Context context, MedicationFragment callback, List<Medication> list) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.callback = callback;
        // Keeps the caller's list itself, not a copy, so addData's clear and refill also change
        // that list.
        this.medications = list;
        fontManager = new FontManager(context);
    }

    /**
     * Wraps a label and value in a SimpleEntry so the fixed dose times can share one list with the
     * otherTimes map entries.
     */
    private static <K, V> Map.Entry<K, V> makeEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<K, V>(key, value);
    }

    /**
     * Replaces the shown rows with the given list; allMedications is cleared and refilled with it
     * too. Any exception is printed and the previous state may be left half-updated.
     */
    public void addData(List<Medication> list) {

        try {

            medications.clear();
            medications.addAll(list);
            allMedications.clear();
            allMedications.addAll(list);
            // Rebinds every row, since the whole list may have changed.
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
        // The id is just the position, so it changes when rows shift.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MedicineViewHolder holder = (MedicineViewHolder) viewHolder;
        try {
            Medication medication = medications.get(i);

            // The medication name is stored as HTML and rendered with fromHtml.
            holder.medicationText.setText(Html.fromHtml(medication.getMedication()));
            String advice = "";
            String morning;
            String afternoon;
            // Advice counts as present only when it is non-null, is not the literal text "null"
            // and is non-empty.
            if (medication.getAdvice() != null && !medication.getAdvice().equals("null") && medication.getAdvice().length() > 0) {
                TextView textView = holder.adviceText;
                StringBuilder sb = new StringBuilder();
                sb.append((CharSequence) "");
                sb.append(medication.getAdvice());
                advice = sb.toString();
                textView.setText(advice);
                if (medication.getMorning() != null) {
                    morning = medication.getMorning().toString();
                } else {
                    morning = "0";
                }
                if (medication.getAfternoon() != null) {
                    afternoon = medication.getAfternoon().toString();
                } else {
                    afternoon = "0";
                }
                if (medication.getMorning() != null && medication.getNight() != null) {
                    morning = medication.getNight().toString();
                }
                if (medication.getAfternoon() != null && medication.getNight() != null) {
                    afternoon = medication.getNight().toString();
                }
                String night = medication.getNight() != null ? medication.getNight().toString() : "0";
                holder.timeEntries = new ArrayList();
                holder.timeEntries.add(0, makeEntry("Morning", morning));
                holder.timeEntries.add(1, makeEntry("Afternoon", afternoon));
                holder.timeEntries.add(2, makeEntry("Night", night));
                if (medication.getOtherTime() != null && !medication.getOtherTime().equals("{}")) {
                    holder.otherTimes = new HashMap();
                    holder.otherTimes.putAll(AppUtility.JSONstringtoMap(medication.getOtherTime()));
                    holder.timeEntries.addAll(holder.otherTimes.entrySet());
                }
                holder.dialogLayout.removeAllViews();
                for (int s = 0; s < holder.timeEntries.size(); s++) {
                    View inflate = holder.inflater.inflate(R.layout.adapter_medicine_time, null, false);
                    Map.Entry entry = (Map.Entry) holder.timeEntries.get(s);
                    TextView txt_medicine = (TextView) inflate.findViewById(R.id.txtTitleAmount);
                    TextView txtRight = (TextView) inflate.findViewById(R.id.txtRight);
                    txtRight.setText((CharSequence) entry.getKey());
                    txt_medicine.setText((CharSequence) entry.getValue());
                    holder.dialogLayout.addView(inflate);
                }
            } else {
                // Without advice, morning and afternoon fall back to "0" here, as night does.
                morning = "0";
                afternoon = "0";
            }
            // Set on every bind, to "" when there is no advice, so a recycled row does not keep
            // another medication's advice.
            holder.adviceText.setText(advice);
            // Each fixed time shows its own value, or "0" when absent; for example, morning 1, no
            // afternoon and night 2 give Morning 1, Afternoon 0, Night 2.
            String morningValue = medication.getMorning() != null ? medication.getMorning().toString() : morning;
            String afternoonValue = medication.getAfternoon() != null ? medication.getAfternoon().toString() : afternoon;
            String nightValue = medication.getNight() != null ? medication.getNight().toString() : "0";
            holder.timeEntries = new ArrayList();
            holder.timeEntries.add(0, makeEntry("Morning", morningValue));
            holder.timeEntries.add(1, makeEntry("Afternoon", afternoonValue));
            holder.timeEntries.add(2, makeEntry("Night", nightValue));
            // Extra times parsed from the otherTime JSON string are appended after the three fixed
            // ones, in HashMap iteration order rather than the string's order.
            holder.otherTimes = new HashMap();
            holder.otherTimes.putAll(AppUtility.JSONstringtoMap(medication.getOtherTime()));
            holder.timeEntries.addAll(holder.otherTimes.entrySet());
            // Holders are recycled, so the previous medication's time views are removed first;
            // otherwise rows would pile up.
            holder.dialogLayout.removeAllViews();
            for (int s = 0; s < holder.timeEntries.size(); s++) {
                // One small view per entry: the label goes to txtRight and the amount to
                // txtTitleAmount.
                View inflate = holder.inflater.inflate(R.layout.adapter_medicine_time, null, false);
                Map.Entry entry = (Map.Entry) holder.timeEntries.get(s);
                TextView txt_medicine = (TextView) inflate.findViewById(R.id.txtTitleAmount);
                TextView txtRight = (TextView) inflate.findViewById(R.id.txtRight);
                txtRight.setText((CharSequence) entry.getKey());
                txt_medicine.setText((CharSequence) entry.getValue());
                holder.dialogLayout.addView(inflate);
            }
        } catch (Exception ex) {
            // A failure is printed and leaves the row as far as it was bound, possibly with time
            // views from an earlier medication.
            ex.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, whatever the view type.
        return new MedicineViewHolder(CommonUtils.inflate(viewGroup, R.layout.adapter_medicine, viewGroup, false));
    }

    /**
     * Inner class so its constructor and click handling can reach the adapter's context,
     * fontManager, callback and medications.
     */
    public class MedicineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ArrayList timeEntries;
        public FontTextView fontTextView;
        public HashMap<String, String> otherTimes;
        public LayoutInflater inflater;
        public TextView medicationText;
        public TextView adviceText;
        public ImageView moreButton;
        public LinearLayout dialogLayout;

        @SuppressLint("WrongConstant")
        public MedicineViewHolder(View view) {
            super(view);
            medicationText = (TextView) view.findViewById(R.id.txt_logout);
            adviceText = (TextView) view.findViewById(R.id.txt_addpatients);
            moreButton = (ImageView) view.findViewById(R.id.img_more);
            dialogLayout = (LinearLayout) view.findViewById(R.id.lv_invite_hide_show);
            fontTextView= (FontTextView) view.findViewById(R.id.textinput_helper_text);
            // Each holder gets its own inflater from the adapter's context for the time views
            // built in onBindViewHolder.
            this.inflater = (LayoutInflater) MedicineAdapter.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            medicationText.setTypeface(fontManager.getFont_Regular());
            adviceText.setTypeface(fontManager.getFont_Regular());
            // The more button and the time list both route to onClick, which tells them apart by
            // view id.
            moreButton.setOnClickListener(this);
            dialogLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Both clicks look up the medication by adapter position; a holder that is no longer
            // bound reports NO_POSITION (-1), and such clicks are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            switch (view.getId()) {
                case R.id.img_more:
                    // Passes the tapped ImageView and the medication at this position to the
                    // fragment's openPopup.
                    callback.openPopup((ImageView) view, medications.get(position));
                    break;
                case R.id.lv_invite_hide_show:
                    // A tap on the time list hands the medication to the fragment's
                    // DialogMedication.
                    callback.DialogMedication(medications.get(position));
                    break;
                default:
                    break;
            }
        }
    }
}
