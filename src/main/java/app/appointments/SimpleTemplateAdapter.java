/*
 * Backs a plain list of template categories, one row_nonfixed_temp row per template, with no click
 * handling. Rows are recycled through a ViewHolder kept in the view tag, and each bind sets the
 * category text and the bold font.
 */
package app.appointments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.appointment3.TemplateSearchFragment;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.NonFixedFormate;
import e.n.a.font.FontSet;
import app.util2.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class SimpleTemplateAdapter extends BaseAdapter {

    /**
     * Taken by reference from the caller and also stored in originalTemplates, so both fields
     * refer to one list.
     */
    public List<NonFixedFormate> templates = new ArrayList<NonFixedFormate>();
    public List<NonFixedFormate> originalTemplates = new ArrayList<NonFixedFormate>();
    public List<NonFixedFormate> backupList = new ArrayList<NonFixedFormate>();

    public DatabaseHelper templateRepository;
    private LayoutInflater inflater;
    private Context context;

    public TemplateSearchFragment presenter;

    public FontSet fontManager;
    public AppPreferences helper;
    public boolean editMode;
    public boolean showUseThis;

    public class ViewHolder {
        public TextView categoryText;
    }

    public SimpleTemplateAdapter(Context mContext, TemplateSearchFragment templateSearchFragment, List<NonFixedFormate> templates, boolean useThis) {
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = mContext;
        this.presenter = templateSearchFragment;
        this.fontManager = new FontSet(mContext);
        this.templates = templates;
        this.originalTemplates = templates;
        this.showUseThis = useThis;
        this.helper=new AppPreferences();
    }

    @Override
    public int getCount() {
        return this.templates.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the template.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        NonFixedFormate item = this.templates.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ViewHolder();
            holder.categoryText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            // This regular font is replaced by the bold one on every bind below, so rows always
            // end up bold.
            holder.categoryText.setTypeface(this.fontManager.getFont_Regular());
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.categoryText.setText(item.getCategory());
        holder.categoryText.setTypeface(this.fontManager.getFont_bold());

        return convertView;
    }

}
