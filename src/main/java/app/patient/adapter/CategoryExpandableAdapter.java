/*
 * Shows template categories as an expandable list. Each Formate in categories is a group, and the
 * entries of its sub-category list are its children. Groups and children share one row layout with
 * the divider hidden, and group labels are bold. Tapping a child label opens a popup menu, and its
 * choice starts TemplatePreviewActivity2 with that child's category id, in preview mode or not.
 */
package app.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.selmerex.mrpatient.R;

import app.resources.TemplatePreviewActivity2;
import app.model2.Formate;
import app.font.FontManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Groups in display order; child counts and child rows index into each group's getSubCategory
     * list.
     */
    public List<Formate> categories =new ArrayList<>();

    private LayoutInflater inflater;
    public FontManager fontManager;
    public Context context;

    public CategoryExpandableAdapter(Context context, List<Formate> categories) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.categories = categories;
        fontManager = new FontManager(context);
    }

    public class GroupViewHolder {
        public TextView label;
        public ImageView divider;
    }

    public class ChildViewHolder {
        public TextView label;
        public ImageView divider;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getSubCategory().size();
    }

    public int getGroupCount() {
        return categories.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Children are not selectable, so taps reach only the label listener set in getChildView.
     */
    public boolean isChildSelectable(int gPos, int cPos) {
        return false;
    }

    /**
     * False, because every id here is 0 and so cannot identify a row across data changes.
     */
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Inflates and tags a new row only when convertView is null; a recycled row reuses its tagged
     * holder and only gets new text.
     */
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final GroupViewHolder holder;
        final Formate group = categories.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new GroupViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            holder.divider = (ImageView) convertView.findViewById(R.id.imageDivider);
            // The regular font is set only at inflation; the bold style below replaces it on every
            // bind.
            holder.label.setTypeface(fontManager.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        try {
            holder.divider.setVisibility(View.GONE);
            holder.label.setText(group.getCategory());
            // A null typeface with BOLD applies the default family in bold.
            holder.label.setTypeface(null, Typeface.BOLD);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // The element is cast to Formate; any other type in the sub-category list throws
        // ClassCastException here.
        final Formate child = (Formate) categories.get(groupPosition).getSubCategory().get(childPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ChildViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            holder.divider = (ImageView) convertView.findViewById(R.id.imageDivider);
            holder.label.setTypeface(fontManager.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        try {
            holder.divider.setVisibility(View.GONE);
            holder.label.setText(child.getCategory());


            // A fresh listener on every bind makes a recycled row open the popup for the child it
            // now shows.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openPopup(holder.label, String.valueOf(child.getCategoryId()));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * Hides the menu's up and delete items, so only the remaining items can start the preview
     * activity with isFixed true.
     */
    public void openPopup(TextView bloodtype,final String categoryid){
        PopupMenu popup = new PopupMenu(context, bloodtype);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.subcategory_popup_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.up).setVisible(false);
        popup.getMenu().findItem(R.id.delete_template).setVisible(false);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Matches on the item title: the item titled strPracManag opens with isPreview
                // true, every other visible item with isPreview false.
                if (item.getTitle().equals(context.getString(R.string.strPracManag)))
                    context.startActivity(new Intent(context, TemplatePreviewActivity2.class).putExtra("selCategory", categoryid).putExtra("isPreview", true).putExtra("isFixed",true));
                else
                    context.startActivity(new Intent(context, TemplatePreviewActivity2.class).putExtra("selCategory", categoryid).putExtra("isPreview", false).putExtra("isFixed",true));
                return true;
            }
        });

        popup.show();
    }
}
