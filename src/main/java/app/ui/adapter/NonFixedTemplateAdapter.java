/*
 * Backs a plain list view that shows the category name of each NonFixedFormateCategory in the
 * given list, one row per entry. getView reuses a row's holder through the view tag, so each row's
 * TextView is looked up once.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.realm.migration3.PatientDatabase;
import app.data.model.NonFixedFormateCategory;
import app.fonts.FontManager;
import app.clinic.profile.TemplateListFragment;
import app.util3.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class NonFixedTemplateAdapter extends BaseAdapter {
    public List<NonFixedFormateCategory> categories = new ArrayList<>();
    public List<NonFixedFormateCategory> allCategories = new ArrayList<>();
    public List<NonFixedFormateCategory> pendingCategories = new ArrayList<>();
    public TemplateListFragment host;
    private LayoutInflater inflater;
    private Context context;
    public boolean readOnly;
    public boolean showFlag;
    public PatientDatabase templateStore;
    public FontManager fonts;
    public AppPreferences sessionHelper;

    public NonFixedTemplateAdapter(Context context, TemplateListFragment fragmentHost,
                                   List<NonFixedFormateCategory> nonFixedArrayList, boolean readOnly) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.host = fragmentHost;
        this.fonts = new FontManager(context);
        // categories and allCategories both point at the caller's list, so a change made through
        // either one is seen by both and by the caller.
        this.categories = nonFixedArrayList;
        this.allCategories = nonFixedArrayList;
        this.readOnly = readOnly;
        this.sessionHelper = new AppPreferences();
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the category; callers that need the item read
        // categories directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NonFixedFormateCategory nonFixedFormateCategory = this.categories.get(i);
        NonFixedViewHolder nonFixedViewHolder;
        // A new row is inflated only when no recycled view is given; otherwise the holder stored
        // in its tag is reused.
        if (view == null) {
            view = this.inflater.inflate(R.layout.row_nonfixed_temp, null);
            nonFixedViewHolder = new NonFixedViewHolder();
            nonFixedViewHolder.categoryText = (TextView) view.findViewById(R.id.txt_bloodtype);
            nonFixedViewHolder.categoryText.setTypeface(this.fonts.getFont_Regular());
            view.setTag(nonFixedViewHolder);
        } else {
            nonFixedViewHolder = (NonFixedViewHolder) view.getTag();
        }
        nonFixedViewHolder.categoryText.setText(nonFixedFormateCategory.getCategory());
        // Set on every bind, so this bold face replaces the regular one applied when the row was
        // created.
        nonFixedViewHolder.categoryText.setTypeface(this.fonts.getFont_bold());
        return view;
    }

    public class NonFixedViewHolder {
        public TextView categoryText;

        public NonFixedViewHolder() {
        }
    }
}
