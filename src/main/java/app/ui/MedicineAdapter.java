/*
 * Lists Medication items in a RecyclerView, each row showing the medication text as HTML, its
 * advice, and a stack of dose rows built at bind time. The dose rows start with Morning, Afternoon
 * and Night, followed by any extra times parsed from the medication's otherTime JSON string. The
 * adapter shows the caller's list directly, and addData replaces its contents. Taps on a row's
 * more button or action area are passed with the row's Medication to the MedicationFragment
 * callback.
 */
package app.ui;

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

import app.appointment2.MedicationFragment;
import app.clinic.data.Medication;
import app.common.AppUtils;
import app.common.FontTextView;
import app.font3.FontLoader;
import util.CommonUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row taps; openPopup and DialogMedication are called with the tapped Medication.
     */
    public MedicationFragment callback;
    public FontLoader fontHelper;
    private LayoutInflater inflater;
    public Context context;
    /**
     * The list passed to the constructor is kept by reference, so addData and the caller work on
     * the same list.
     */
    public List<Medication> medicines = new ArrayList<>();
    /**
     * Collects every list passed to addData, appending each time without clearing.
     */
    private ArrayList<Medication> allMedicines = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public MedicineAdapter(Context context, MedicationFragment callback, List<Medication> medicines) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.callback = callback;
        this.medicines = medicines;
        fontHelper = new FontLoader(context);
    }

    /**
     * Builds a key/value pair so the fixed time slots can sit in the same list as the otherTime
     * map entries.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }

    /**
     * Because medicines is cleared first, list must not be the same object as medicines, or the
     * adapter ends up empty; notifyDataSetChanged then redraws all rows.
     */
    public void addData(List<Medication> list) {
        try {
            medicines.clear();
            medicines.addAll(list);
            allMedicines.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return medicines.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedicineViewHolder myViewHolder = (MedicineViewHolder) holder;
        try {
            Medication medication = medicines.get(position);
            myViewHolder.logoutView.setText(Html.fromHtml(medication.getMedication()));

            String advice = "";
            // Advice shows only when it is present, not the text "null", and non-empty; otherwise
            // the empty string set after this block clears any advice left on a recycled row.
            if (medication.getAdvice() != null && !medication.getAdvice().equals("null") && medication.getAdvice().length() > 0) {
                advice = "" + medication.getAdvice();
                myViewHolder.addPatientsView.setText(advice);
                String Morning = (medication.getMorning() != null) ? medication.getMorning().toString() : "0";
                String Afternoon = (medication.getAfternoon() != null) ? medication.getAfternoon().toString() : "0";
                final String Night = (medication.getNight() != null) ? medication.getNight().toString() : "0";
                myViewHolder.timeEntries = new ArrayList<>();

                myViewHolder.timeEntries.add(0, newEntry("Morning", Morning));

                myViewHolder.timeEntries.add(1, newEntry("Afternoon", Afternoon));

                myViewHolder.timeEntries.add(2, newEntry("Night", Night));


                // An absent or "{}" otherTime adds no extra rows in this pass.
                if (medication.getOtherTime() != null && !medication.getOtherTime().equals("{}")) {
                    myViewHolder.otherTimes = new HashMap<>();
                    myViewHolder.otherTimes.putAll(AppUtils.JSONstringtoMap(medication.getOtherTime()));
                    myViewHolder.timeEntries.addAll(myViewHolder.otherTimes.entrySet());
                }
                // Old dose rows are removed first because a recycled holder still carries the rows
                // of its previous medication.
                myViewHolder.fontText.removeAllViews();
                for (int i = 0; i < myViewHolder.timeEntries.size(); i++) {
                    // Inflating with a null parent ignores the row layout's root layout_
                    // attributes, so addView gives it the container's default layout parameters.
                    View itemView = myViewHolder.rowInflater.inflate(R.layout.adapter_medicine_time, null, false);
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) myViewHolder.timeEntries.get(i);
                    TextView amount = (TextView) itemView.findViewById(R.id.txtTitleAmount);
                    TextView time = (TextView) itemView.findViewById(R.id.txtRight);
                    time.setText(entry.getKey());
                    amount.setText(entry.getValue());
                    myViewHolder.fontText.addView(itemView);
                }
            }
            myViewHolder.addPatientsView.setText(advice);


            // The time rows are rebuilt here regardless of the branch above, and this pass decides
            // what finally shows; a null Morning, Afternoon or Night falls back to "0".
            final String Morning = (medication.getMorning() != null) ? medication.getMorning().toString() : "0";
            final String Afternoon = (medication.getAfternoon() != null) ? medication.getAfternoon().toString() : "0";
            final String Night = (medication.getNight() != null) ? medication.getNight().toString() : "0";
            myViewHolder.timeEntries = new ArrayList<>();


            myViewHolder.timeEntries.add(0, newEntry("Morning", Morning));

            myViewHolder.timeEntries.add(1, newEntry("Afternoon", Afternoon));

            myViewHolder.timeEntries.add(2, newEntry("Night", Night));


            // Here otherTime is parsed with no null or "{}" check, so the extra rows come from
            // whatever JSONstringtoMap returns for it.
            myViewHolder.otherTimes = new HashMap<>();
            myViewHolder.otherTimes.putAll(AppUtils.JSONstringtoMap(medication.getOtherTime()));
            // Extra times follow the three fixed slots in HashMap iteration order, which need not
            // match the JSON order; for example Morning 1, Afternoon null, Night 2 and otherTime
            // {"Bedtime":"1"} give rows Morning 1, Afternoon 0, Night 2, Bedtime 1.
            myViewHolder.timeEntries.addAll(myViewHolder.otherTimes.entrySet());

            myViewHolder.fontText.removeAllViews();
            for (int i = 0; i < myViewHolder.timeEntries.size(); i++) {
                View itemView = myViewHolder.rowInflater.inflate(R.layout.adapter_medicine_time, null, false);
                Map.Entry<String, String> entry = (Map.Entry<String, String>) myViewHolder.timeEntries.get(i);
                TextView amount = (TextView) itemView.findViewById(R.id.txtTitleAmount);
                TextView time = (TextView) itemView.findViewById(R.id.txtRight);
                time.setText(entry.getKey());
                amount.setText(entry.getValue());
                myViewHolder.fontText.addView(itemView);
            }
        } catch (Exception e) {
            // An exception anywhere in binding is printed, and the row keeps whatever was set
            // before it, which may include content from a recycled medication.
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout because getItemViewType keeps the default single type.
        View itemView = CommonUtils.inflate(parent, R.layout.adapter_medicine, parent, false);
        MedicineViewHolder pvh = new MedicineViewHolder(itemView);


        return pvh;
    }

    /**
     * Caches a row's views and holds its dose-row state; otherTimes and timeEntries are rebuilt on
     * every bind.
     */
    public class MedicineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView logoutView;
        public TextView addPatientsView;
        public ImageView moreButton;
        public LinearLayout actionLayout;
        public FontTextView fontText;
        public HashMap<String, String> otherTimes;
        public LayoutInflater rowInflater;
        public ArrayList timeEntries;

        @SuppressLint("WrongConstant")
        public MedicineViewHolder(View view) {
            super(view);

            logoutView = (TextView) view.findViewById(R.id.txt_logout);
            addPatientsView = (TextView) view.findViewById(R.id.txt_addpatients);
            moreButton = (ImageView) view.findViewById(R.id.img_more);
            actionLayout = (LinearLayout) view.findViewById(R.id.lv_invite_hide_show);
            fontText = (FontTextView) view.findViewById(R.id.textinput_helper_text);
            // An inflater from the adapter's context, used by onBindViewHolder for each dose row.
            rowInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            logoutView.setTypeface(fontHelper.getFont_Regular());
            addPatientsView.setTypeface(fontHelper.getFont_Regular());
            // One listener handles both click targets and tells them apart by view id in onClick.
            moreButton.setOnClickListener(this);
            actionLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            switch (v.getId()) {
                case R.id.img_more:
                    // getAdapterPosition is read at click time so the item matches the row's
                    // current position after list changes; NO_POSITION clicks are ignored above.
                    callback.openPopup((ImageView) v, medicines.get(position));
                    break;
                case R.id.lv_invite_hide_show: {
                    // A tap on the action area opens the medication dialog for this row's item.
                    callback.DialogMedication(medicines.get(position));
                }
                break;
            }
        }

    }
}
