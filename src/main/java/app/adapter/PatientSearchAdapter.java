/*
 * Backs a filterable list of Patient names. Rows come only from filteredPatients, which starts
 * empty and is replaced when PatientFilter publishes a result, so nothing shows until a filter has
 * run. getItem returns the name and getItemPatientId returns the id. Both index into the filtered
 * list, so a chosen position maps back to the matching patient.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.model3.Patient;

import java.util.ArrayList;

public class PatientSearchAdapter extends BaseAdapter
        implements Filterable {
    public ArrayList<Patient> patients;

    /**
     * Holds the rows currently shown; publishResults replaces this field with a new list object
     * rather than editing the existing one.
     */
    public ArrayList<Patient> filteredPatients = new ArrayList<>();
    private Context context;

    public PatientSearchAdapter(Context context, ArrayList<Patient> appointments) {

        this.context = context;
        this.patients = appointments;

    }

    public int getCount() {

        return filteredPatients.size();
    }

    public String getItem(int position) {

        return filteredPatients.get(position).getPatientName();
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; getItemPatientId gives the
        // patient's id for a position.
        return 0;
    }

    public String getItemPatientId(int position) {
        return filteredPatients.get(position).getPatientId();
    }

        public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.customelable, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.nameLabel = (TextView) convertView.findViewById(R.id.customerNameLabel);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameLabel.setText(filteredPatients.get(position).getPatientName());
        return convertView;

    }

    public static class ViewHolder {
        public TextView nameLabel;

        private ViewHolder() {
        }

    }

    /**
     * One filter instance is made per adapter and returned by each getFilter call.
     */
    private Filter filter = new PatientFilter();

    public Filter getFilter() {

        return filter;
    }

    public class PatientFilter extends Filter {
        private PatientFilter() {
        }

        public FilterResults performFiltering(CharSequence constraint) {
            // Builds a new list on the worker thread; the adapter keeps showing the old rows until
            // publishResults swaps it in.
            ArrayList<Patient> result = new ArrayList<>();
            // Matching is a case-insensitive substring test on the name, so the constraint "an"
            // keeps "Anita" and "Joanna". A null constraint or a null source list yields an empty
            // result.
            if (patients != null && constraint != null) {
                for (int k = 0; k < patients.size(); k++) {
                    if (patients.get(k).getPatientName().toLowerCase().contains(constraint.toString().toLowerCase()))
                        result.add(patients.get(k));
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            filterResults.count = result.size();
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null)
                filteredPatients = (ArrayList<Patient>) results.values;
            // A non-empty result refreshes the rows; an empty one invalidates the data set
            // instead.
            if (results.count > 0) {
                notifyDataSetChanged();
                return;
            }
            notifyDataSetInvalidated();
        }
    }

}
