/*
 * Binds a list of NonFixedFormateCategory rows to a ListView, showing one title per row in the
 * row_nonfixed_temp layout. The constructor keeps the caller's list by reference, and getView
 * reads it by position. The list must therefore not shrink between getCount and the row binding
 * that follows. Recycled rows carry a ViewHolder in their tag, so each row view is inflated and
 * its title looked up only once.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.appointment.TemplateListFragment;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.NonFixedFormateCategory;
import app.core.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    public List<NonFixedFormateCategory> categories = new ArrayList<NonFixedFormateCategory>();
    public List<NonFixedFormateCategory> allCategories = new ArrayList<NonFixedFormateCategory>();
    public List<NonFixedFormateCategory> backupList = new ArrayList<NonFixedFormateCategory>();
    public boolean enabled;
    public TemplateListFragment controller;
    public FontLoader fontManager;
    private LayoutInflater inflater;
    public boolean isFixed;
    public DatabaseHelper templateStore;
    private Context context;
    public UserSession helper;

    public CategoryAdapter(Context context, TemplateListFragment categoryFragment, List<NonFixedFormateCategory> list, boolean isFixed) {
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.controller = categoryFragment;
        this.fontManager = new FontLoader(context);
        // categories and allCategories are set to the same list object, so a change made through
        // either field is seen by both fields and by the caller.
        this.categories = list;
        this.allCategories = list;
        this.isFixed = isFixed;
        this.helper = new UserSession();
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the category; the row's data must be read from
        // categories by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NonFixedFormateCategory rowItem = categories.get(position);
        ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ViewHolder();


            holder.titleView = (TextView) convertView
                    .findViewById(R.id.txt_category);
            holder.titleView.setTypeface(fontManager.getFont_Regular());
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(rowItem.getCategory());
        // This bold face is set on every bind and replaces the regular face set at inflation, so
        // titles always show bold.
        holder.titleView.setTypeface(fontManager.getFont_bold());
        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;


    }


}
