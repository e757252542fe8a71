/*
 * Lists medications in a RecyclerView, with each row showing the name, any advice and a block of
 * dose times. The adapter works on the list passed to its constructor by reference, and addData
 * replaces that list's contents in place before refreshing every row. Binding builds the time
 * block from Morning, Afternoon and Night counts plus extra named times parsed from a JSON string,
 * inflating one small view per time. Taps on a row's more button or its body go to the
 * MedicationFragment listener together with the Medication at the tapped position.
 */
package app.ui.adapter;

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

import app.core.view.support.CommonUtils;
import app.clinic.profile.MedicationFragment;
import app.data.model.Medication;
import app.fonts.FontManager;
import app.util3.FontLayout;
import app.util3.Utility;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public MedicationFragment listener;
    public FontManager fontHelper;
    /**
     * Accumulates every batch given to addData, appended without being cleared, unlike medicines.
     */
    private ArrayList<Medication> items = new ArrayList();
    private LayoutInflater inflater;
    public List<Medication> medicines = new ArrayList();

    public class MedicineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView adviceText;
        /**
         * Raw list of Map.Entry pairs, label to count, rebuilt on each bind before the time views
         * are made from it.
         */
        public ArrayList entries;
        public HashMap<String, String> illnesCombined;
        public LayoutInflater inflater;
        public ImageView moreButton;
        public TextView medicationText;

        public LinearLayout hideShowLayout;
        public FontLayout timeContainer;

        @SuppressLint("WrongConstant")
        public MedicineViewHolder(View itemView) {
            super(itemView);
            this.medicationText = (TextView) itemView.findViewById(R.id.txt_logout);
            this.adviceText = (TextView) itemView.findViewById(R.id.txt_addpatients);
            this.moreButton = (ImageView) itemView.findViewById(R.id.img_more);

            this.hideShowLayout = (LinearLayout) itemView.findViewById(R.id.lv_invite_hide_show);
            this.timeContainer = (FontLayout) itemView.findViewById(R.id.textinput_helper_text);
            // Taken from the adapter's context so the holder can inflate time rows while binding.
            this.inflater = (LayoutInflater) MedicineAdapter.this.context.getSystemService("layout_inflater");
            this.medicationText.setTypeface(MedicineAdapter.this.fontHelper.getFont_Regular());
            this.adviceText.setTypeface(MedicineAdapter.this.fontHelper.getFont_Regular());


            this.moreButton.setOnClickListener(this);

            this.hideShowLayout.setOnClickListener(this);
        }

        
        /**
         * The position is read at click time rather than captured at bind, so it matches the row
         * after inserts or moves. NO_POSITION means the row is being removed or not yet laid out,
         * and the click is then ignored.
         */
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            switch (v.getId()) {
                case R.id.img_more:
                    MedicineAdapter.this.listener.openPopup((ImageView) v,medicines.get(position));
                    break;

                case R.id.lv_invite_hide_show:
                    MedicineAdapter.this.listener.DialogMedication(medicines.get(position));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * data is kept as is, not copied, so later addData calls clear and refill the caller's list
     * too.
     */
    public MedicineAdapter(Context context, MedicationFragment mListener, List<Medication> data) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.listener = mListener;
        this.medicines = data;
        this.fontHelper = new FontManager(context);
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new MedicineViewHolder(CommonUtils.inflateLayout(viewGroup, R.layout.adapter_medicine, viewGroup, false));
    }

    /**
     * data must be a different list from medicines, because medicines is cleared before data is
     * copied into it.
     */
    public void addData(List<Medication> data) {
        try {
            this.medicines.clear();
            this.medicines.addAll(data);
            this.items.addAll(data);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MedicineViewHolder holder = (MedicineViewHolder) viewHolder;
        try {
            Medication medicine = (Medication) this.medicines.get(i);
            holder.medicationText.setText(Html.fromHtml(medicine.getMedication()));
            String timeText = "";
            String morningCount="0",afternoonCount="0",nightCount="0";
            // Advice counts as present only when it is non-null, not the literal text "null", and
            // non-empty.
            if (medicine.getAdvice() != null && !medicine.getAdvice().equals("null") && medicine.getAdvice().length() > 0) {
                holder.adviceText.setText(timeText = new StringBuilder().append((CharSequence) timeText).append(medicine.getAdvice()).toString());
                morningCount = medicine.getMorning() != null ? medicine.getMorning().toString() : "0";
                afternoonCount = medicine.getAfternoon() != null ? medicine.getAfternoon().toString() : "0";

                nightCount = medicine.getNight() != null ? medicine.getNight().toString() : "0";

                holder.entries=new ArrayList();
                holder.entries.add(0, MedicineAdapter.newEntry("Morning",morningCount ));
                holder.entries.add(1,newEntry("Afternoon",afternoonCount));
                holder.entries.add(2,newEntry("Night",nightCount));
                // An empty JSON object "{}" is skipped here; the second pass below parses
                // otherTime without this check.
                if (medicine.getOtherTime() != null && !medicine.getOtherTime().equals("{}")) {
                    holder.illnesCombined = new HashMap();
                    holder.illnesCombined.putAll(Utility.JSONstringtoMap(medicine.getOtherTime()));
                    holder.entries.addAll(holder.illnesCombined.entrySet());
                }
                // Old time views are removed first because the holder may be recycled from another
                // medicine.
                holder.timeContainer.removeAllViews();
                for (int j = 0; j < holder.entries.size(); j++) {
                    View v = holder.inflater.inflate(R.layout.adapter_medicine_time, null, false);

                    Map.Entry<String, String> key = (Map.Entry) holder.entries.get(j);
                    TextView txttitleamount = (TextView) v.findViewById(R.id.txtTitleAmount);
                    TextView txtRight= (TextView) v.findViewById(R.id.txtRight);
                    txtRight.setText(key.getKey());
                    txttitleamount.setText(key.getValue());
                    holder.timeContainer.addView(v);
                }

            }
            // Runs for every row, so a row without advice gets empty text instead of advice left
            // from a recycled holder.
            holder.adviceText.setText(timeText);

            // fall back to the counts worked out above when a time has no value
            morningCount = medicine.getMorning() != null ? medicine.getMorning().toString() : morningCount;
            afternoonCount = medicine.getAfternoon() != null ? medicine.getAfternoon().toString() : afternoonCount;
            nightCount = medicine.getNight() != null ? medicine.getNight().toString() : "0";

            // This second pass rebuilds the time block on every bind that reaches it, replacing
            // the views made above. For example, morning 1, afternoon null and night 2, with
            // otherTime parsing to one pair Bedtime to 1, give rows Morning 1, Afternoon 0, Night
            // 2 and Bedtime 1.
            holder.entries=new ArrayList();
            holder.entries.add(0, MedicineAdapter.newEntry("Morning",morningCount ));
            holder.entries.add(1,newEntry("Afternoon",afternoonCount));
            holder.entries.add(2,newEntry("Night",nightCount));

            holder.illnesCombined = new HashMap();
            holder.illnesCombined.putAll(Utility.JSONstringtoMap(medicine.getOtherTime()));
            // The named times come after the three fixed ones, in the HashMap's iteration order
            // rather than the order in the JSON.
            holder.entries.addAll(holder.illnesCombined.entrySet());
            holder.timeContainer.removeAllViews();

            for (int j = 0; j < holder.entries.size(); j++) {
                // Inflated with no parent, so the inflater does not apply the time layout root's
                // layout parameters.
                View v = holder.inflater.inflate(R.layout.adapter_medicine_time, null, false);

                Map.Entry<String, String> key = (Map.Entry) holder.entries.get(j);
                TextView txttitleamount = (TextView) v.findViewById(R.id.txtTitleAmount);
                TextView txtRight= (TextView) v.findViewById(R.id.txtRight);
                txtRight.setText(key.getKey());
                txttitleamount.setText(key.getValue());
                holder.timeContainer.addView(v);
            }

        } catch (Exception e) {
            // A failure stops the bind and leaves the row partly filled; the exception is only
            // printed.
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        return this.medicines.size();
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Wraps a pair in a mutable SimpleEntry so the fixed times share the Map.Entry type of the
     * parsed entries.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }
}
