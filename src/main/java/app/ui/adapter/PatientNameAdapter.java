/*
 * Backs a filterable list of patient names and shows only the names that contain the typed text.
 * patientList holds all patients from the constructor and patients holds the current matches;
 * patients stays empty until the first filter pass publishes. NameFilter scans patientList
 * ignoring case on the filtering thread and swaps the new match list in on publish. getView and
 * getItemPatientId then read that list by position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.model5.PatientInfo;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;

public class PatientNameAdapter extends BaseAdapter implements Filterable {
    /**
     * The shown list. Each filter result replaces it as a whole, and no code here changes it in
     * place.
     */
    public ArrayList<PatientInfo> patients = new ArrayList();
    public ArrayList<PatientInfo> patientList;
    private Context context;
    private Filter filter = new NameFilter();

    public PatientNameAdapter(Context context, ArrayList<PatientInfo> patients) {
        this.context = context;
        this.patientList = patients;
    }

    public int getCount() {
        return this.patients.size();
    }

    public String getItem(int position) {
        return patients.get(position).getPatientName();
    }

    /**
     * Every row reports id 0; callers map a position to a patient through getItemPatientId.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reads the shown list, so the position must refer to the latest published matches.
     */
    public String getItemPatientId(int position) {
        return ((PatientInfo) this.patients.get(position)).getPatientId();
    }

    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        NameViewHolder holder;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            convertView = inflater.inflate(R.layout.customelable, parent, false);
            holder = new NameViewHolder();
            holder.nameLabel = (TextView) convertView.findViewById(R.id.customerNameLabel);
            convertView.setTag(holder);
        } else {
            holder = (NameViewHolder) convertView.getTag();
        }
        holder.nameLabel.setText(patients.get(position).getPatientName());
        return convertView;
    }

    public static class NameViewHolder {
        public TextView nameLabel;

        private NameViewHolder() {
        }
    }

    public class NameFilter extends Filter {
        private NameFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // A new list is filled on the filtering thread and handed over in publishResults.
            ArrayList<PatientInfo> matches = new ArrayList();
            int i;
            // A null source list or a null constraint yields an empty result rather than all
            // patients.
            if (!(PatientNameAdapter.this.patientList == null || constraint == null)) {
                for (i = 0; i < PatientNameAdapter.this.patientList.size(); i++) {
                    // Substring match that ignores case: typing "an" matches both "Anna" and
                    // "Ryan".
                    if (((PatientInfo) PatientNameAdapter.this.patientList.get(i)).getPatientName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matches.add(PatientNameAdapter.this.patientList.get(i));
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null)
                PatientNameAdapter.this.patients = (ArrayList) results.values;
            // With zero matches, the adapter reports itself invalidated instead of changed.
            if (results.count > 0) {
                PatientNameAdapter.this.notifyDataSetChanged();
            } else {
                PatientNameAdapter.this.notifyDataSetInvalidated();
            }
        }
    }
}
