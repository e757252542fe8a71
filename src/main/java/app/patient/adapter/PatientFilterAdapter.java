/*
 * Backs a filterable list of patient names. patients is the full list and displayedPatients the
 * current matches. getCount, getItem and getView read only displayedPatients, which starts empty,
 * so rows appear only after the filter has run. PatientNameFilter matches names case-insensitively
 * as substrings, and publishResults swaps the new list in.
 */
package app.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.model.Patient;

import java.util.ArrayList;

public class PatientFilterAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private Filter filter = new PatientNameFilter();
    public ArrayList<Patient> displayedPatients = new ArrayList<Patient>();
    public ArrayList<Patient> patients;

    public PatientFilterAdapter(Context context, ArrayList<Patient> patients) {
        this.context = context;
        this.patients = patients;
    }

    @Override
    public int getCount() {
        return displayedPatients.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the name rather than the Patient; getItemPatientId gives the id at the same
        // position.
        return displayedPatients.get(position).getPatientName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public String getItemPatientId(int position) {
        return displayedPatients.get(position).getPatientId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        LayoutInflater inflater = LayoutInflater.from(context);
        final PatientViewHolder viewHolder;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.customelable, parent, false);
            viewHolder = new PatientViewHolder();
            viewHolder.nameLabel = (TextView) rowView.findViewById(R.id.customerNameLabel);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (PatientViewHolder) rowView.getTag();
        }

        viewHolder.nameLabel.setText(displayedPatients.get(position).getPatientName());

        return rowView;
    }

    public class PatientNameFilter extends Filter {

        private PatientNameFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence chars) {
            // Builds a new list on the filter worker thread; publishResults swaps it in on the UI
            // thread.
            ArrayList<Patient> matches = new ArrayList<Patient>();

            // A null constraint or null full list yields no matches, not every patient.
            if (patients != null && chars!=null) {
                for(int i=0; i<patients.size(); i++) {
                    // Both sides are lower-cased, so "an" matches both "Anna" and "Ryan".
                    if(patients.get(i).getPatientName().toLowerCase().contains(chars.toString().toLowerCase()))
                        matches.add(patients.get(i));
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            filterResults.count = matches.size();

            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint, FilterResults results) {
            // performFiltering above always supplies a list, so displayedPatients is replaced each
            // time, possibly by an empty one.
            if (results.values != null)
                displayedPatients = (ArrayList<Patient>) results.values;
            // With zero matches the adapter is invalidated instead of refreshed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public static class PatientViewHolder {
        public TextView nameLabel;

        /**
         * Private, yet getView can still call it because nested classes share access.
         */
        private PatientViewHolder() {
        }
    }


}
