/*
 * Backs a filterable list of patient names. patients is the full source and filteredList is what
 * the list shows. Counts, items and views all read filteredList, which starts empty, so nothing is
 * listed until a filter has run. PatientFilter builds the match list off the main thread, and
 * publishResults swaps it in.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.model4.PatientRecord;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;

public class PatientListAdapter2 extends BaseAdapter implements Filterable
{
    private Context context;

    public ArrayList<PatientRecord> patients;

    public ArrayList<PatientRecord> filteredList = new ArrayList<PatientRecord>();

    private Filter filter = new PatientFilter();

    public PatientListAdapter2(Context context, ArrayList<PatientRecord> patients)
    {
        this.context = context;
        this.patients = patients;
    }

    @Override
    public int getCount()
    {
        return filteredList.size();
    }

    @Override
    public String getItem(int position)
    {
        // Returns the patient's name, not the record; getItemPatientId gives the id at the same
        // position.
        return filteredList.get(position).getPatientName();
    }

    public String getItemPatientId(int position) { return filteredList.get(position).getPatientId(); }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        PatientViewHolder holder;

        // A row is inflated only when none is recycled, and the holder kept on the tag saves the
        // view lookup.
        if (v == null)
        {
            v = inflater.inflate(R.layout.customelable, parent, false);
            holder = new PatientViewHolder();

            holder.nameLabel = (TextView) v.findViewById(R.id.customerNameLabel);

            v.setTag(holder);
        }
        else
        {
            holder = (PatientViewHolder) v.getTag();
        }

        holder.nameLabel.setText(filteredList.get(position).getPatientName());

        return v;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public class PatientFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Builds a new list on the filter thread; publishResults swaps it in.
            ArrayList<PatientRecord> matches = new ArrayList<PatientRecord>();
            if(patients != null) {
                // A null constraint matches nothing, while an empty one matches every patient,
                // because every name contains the empty string.
                if (constraint != null) {
                    for (int i = 0; i < patients.size(); i++) {
                        // Case-insensitive substring match: the constraint "an" keeps both "Anna"
                        // and "Ivan".
                        if (patients.get(i).getPatientName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            matches.add(patients.get(i));
                        }
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
                    return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is always the list built in performFiltering, so filteredList is
            // always replaced, even by an empty list.
            if (results.values != null)
                filteredList = (ArrayList<PatientRecord>) results.values;
            // When there are no matches, the adapter invalidates its data instead of only
            // reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }

    public static class PatientViewHolder
    {
        public TextView nameLabel;
    }
}
