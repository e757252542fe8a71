/*
 * Lists NonFixedFormat items as plain rows that show each item's category, for a ListView or
 * another adapter-backed view. getView fills one row_nonfixed_temp row per position from
 * templates, and reuses a recycled row's RowHolder stored in its tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.appointment2.NonFixedTemplateFragment;
import app.db.migration.DatabaseHelper;
import app.clinic.data.NonFixedFormat;
import app.common.PreferenceStore;
import app.font3.FontLoader;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleTemplateAdapter extends BaseAdapter {
    private Context context;
    public NonFixedTemplateFragment dataSource;
    public boolean enabled;
    public FontLoader fonts;
    private LayoutInflater inflater;
    public DatabaseHelper repository;
    public boolean showUpItem = false;
    public PreferenceStore utils;
    /**
     * The constructor points templateCopy and templates at the same list passed in, so a change
     * made through either one is seen by both.
     */
    public List<NonFixedFormat> templateCopy = new ArrayList();
    public List<NonFixedFormat> filteredTemplates = new ArrayList();
    public List<NonFixedFormat> templates = new ArrayList();

    public class RowHolder {
        public TextView categoryText;
    }

    public SimpleTemplateAdapter(Context context, NonFixedTemplateFragment dataSource, List<NonFixedFormat> objects, boolean showUpItem) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.dataSource = dataSource;
        this.fonts = new FontLoader(context);
        this.templates = objects;
        this.templateCopy = objects;
        this.showUpItem = showUpItem;
        this.utils = new PreferenceStore();
    }

    public int getCount() {
        return this.templates.size();
    }

    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the NonFixedFormat. The item itself is
        // read from templates.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        NonFixedFormat category = (NonFixedFormat) this.templates.get(position);
        if (convertView == null) {
            holder = new RowHolder();
            // Inflated without a parent, so the root's layout attributes are not applied.
            convertView = this.inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder.categoryText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            holder.categoryText.setTypeface(this.fonts.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        holder.categoryText.setText(category.getCategory());
        // The regular typeface set when the row was created is replaced here on every bind, so the
        // rows show the bold face.
        holder.categoryText.setTypeface(this.fonts.getFont_bold());
        return convertView;
    }
}
