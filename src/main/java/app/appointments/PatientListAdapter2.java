package app.appointments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import e.n.a.model.PatientInfo;

import java.util.ArrayList;

/**
 * Shows only filteredItems, which starts empty. Nothing is visible until a filter has run.
 */
public class PatientListAdapter2 extends BaseAdapter implements Filterable {
    private Context context;
    public ArrayList<PatientInfo> patients;

    public static class PatientViewHolder {
        public TextView nameLabel;
    }

    private Filter filter;
    public ArrayList<PatientInfo> filteredItems;
    public PatientListAdapter2(Context context, ArrayList<PatientInfo> patients) {
        this.filter = new PatientFilter();
        this.filteredItems = new ArrayList<>();
        this.context = context;
        this.patients = patients;
    }

    @Override
    public int getCount() {
        return this.filteredItems.size();
    }

    /**
     * Returns the patient name, not the object; use getItemPatientId for the id at the same
     * position.
     */
    @Override
    public String getItem(int pos) {
        return this.filteredItems.get(pos).getPatientName();
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PatientViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // This a new view we inflate the new layout
        if (convertView == null) {
            //The second parameter of inflate is the ViewGroup parent
            view = inflater.inflate(R.layout.customelable, parent, false);

            holder = new PatientViewHolder();

            //Cache the views
            holder.nameLabel = (TextView) view.findViewById(R.id.customerNameLabel);
            //Link the cache to the view object
            view.setTag(holder);
        } else {
            //Just re-use the holder and update values
            holder = (PatientViewHolder) view.getTag();
        }

        //Get the patient
        holder.nameLabel.setText(this.filteredItems.get(position).getPatientName());
        return view;
    }

    public String getItemPatientId(int pos) {
        return this.filteredItems.get(pos).getPatientId();
    }

    public class PatientFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Matches are collected into a new list on the filter's worker thread and swapped in on
            // the UI thread. A null constraint or null source list leaves it empty.
            ArrayList<PatientInfo> matches = new ArrayList<>();
            if(patients != null && constraint != null){
                for(int i = 0 ; i < patients.size() ; i++) {
                    // Case-insensitive substring match; for example "an" matches "Ann" and
                    // "Diana".
                    if(patients.get(i).getPatientName().toLowerCase().contains(constraint.toString().toLowerCase())){
                        matches.add(patients.get(i));
                    }
                }
            }


            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }


        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null)
                filteredItems = (ArrayList<PatientInfo>) results.values;
            // An empty result invalidates the list instead of just refreshing it.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
