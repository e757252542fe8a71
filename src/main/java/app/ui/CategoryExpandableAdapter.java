/*
 * Shows categories as an expandable list: each FormatCategory in groups becomes a bold header, and
 * its getSubCategory list supplies that header's child rows. Both kinds of row use the same layout
 * with the divider hidden. Tapping a child's text opens a popup menu, and the item chosen there
 * starts TemplatePreviewActivity2 for that child's category id, in preview or non-preview mode.
 * Counts and binding read groups on every call, so changes to that list show up once the list is
 * refreshed.
 */
package app.ui;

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

import app.clinic.data.FormatCategory;
import app.font3.FontLoader;
import app.resources4.TemplatePreviewActivity2;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    
    // Global variables
    private LayoutInflater inflater;
    public Context context;

    /**
     * Supplies the regular font that is set on each newly inflated row.
     */
    public FontLoader fontProvider;
    /**
     * The constructor replaces this with the caller's list, which it stores as given rather than
     * copying.
     */
    public List<FormatCategory> groups = new ArrayList<FormatCategory>();

    /**
     * ViewHolder
     */
    public class ChildViewHolder
    {
        /**
         * Both holders cache the two views that are looked up once per inflated row and stored as
         * the row's tag.
         */
        public TextView typeText;
        public ImageView imageDivider;
    }

    /**
     * GroupViewHolder
     */
    public class GroupViewHolder
    {
        public TextView typeText;
        public ImageView imageDivider;
    }
    
    /**
     * Constructor
     */
    public CategoryExpandableAdapter(Context context, List<FormatCategory> groups) {
        
        // Create inflater
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Assign group values
        this.groups = groups;
        this.fontProvider = new FontLoader(context);
    }
    
    @Override
    public boolean hasStableIds() { return false; }
    
    @Override
    public Object getGroup(int groupPosition) { return null; }

    @Override
    public Object getChild(int groupPosition, int childPosition) { return null; }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }
    
    @Override
    public long getGroupId(int groupPosition) { return 0; }
    
    @Override
    public int getGroupCount() {
        return this.groups.size();
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws NullPointerException if the group's subcategory list is null.
        return this.groups.get(groupPosition).getSubCategory().size();
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Children report that they are not selectable; taps are handled by the listener on the
        // row's text instead.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        FormatCategory gen = groups.get(groupPosition);
        // Only a new row is inflated and given the regular font; a recycled row gets its holder
        // back from the tag.
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new GroupViewHolder();
            holder.typeText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            holder.imageDivider = (ImageView) convertView.findViewById(R.id.imageDivider);
            holder.typeText.setTypeface(this.fontProvider.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        try {
            holder.imageDivider.setVisibility(View.GONE);
            holder.typeText.setText(gen.getCategory());
            // Passing a null face with BOLD selects the default bold typeface, which replaces the
            // regular font set at inflation, so headers appear bold in the default family.
            holder.typeText.setTypeface(null, Typeface.BOLD);

        } catch (Exception ex) {
            // Any failure while binding is only printed, and the row is still returned.
            ex.printStackTrace();
        }

        return convertView;
    }
    
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Indexes the child inside its group's subcategory list, not in groups itself.
        final FormatCategory gen = groups.get(groupPosition).getSubCategory().get(childPosition);
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ChildViewHolder();
            holder.typeText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            holder.imageDivider = (ImageView) convertView.findViewById(R.id.imageDivider);
            holder.typeText.setTypeface(this.fontProvider.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        try {
            holder.imageDivider.setVisibility(View.GONE);
            holder.typeText.setText(gen.getCategory());
            // A new listener is set on every bind, so a recycled row opens the popup for the child
            // it now shows rather than the one it was first made for.
            holder.typeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPopup(holder.typeText, String.valueOf(gen.getCategoryId()));
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    /**
     * Anchors the menu to the tapped text and hides the up and delete_template items, so only the
     * remaining items can be chosen.
     */
    public void openPopup(final TextView view, final String categoryId) {
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.subcategory_popup_menu, popup.getMenu());
        MenuItem item = popup.getMenu().findItem(R.id.up);
        item.setVisible(false);
        MenuItem itemTemp = popup.getMenu().findItem(R.id.delete_template);
        itemTemp.setVisible(false);
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The chosen item is matched by its title: the strPracManag entry opens the
                // preview with isPreview true, and any other visible item opens it with isPreview
                // false. isFixed is true either way, and the id is passed as a string.
                if(item.getTitle().equals(context.getString(R.string.strPracManag))) {
                    context.startActivity(new Intent(context, TemplatePreviewActivity2.class)
                            .putExtra("selCategory", categoryId).putExtra("isPreview", true).putExtra("isFixed", true));
                } else {
                    context.startActivity(new Intent(context, TemplatePreviewActivity2.class)
                            .putExtra("selCategory", categoryId).putExtra("isPreview", false).putExtra("isFixed", true));
                }
                // Returning true marks the click as handled.
                return true;
            }
        });

        popup.show();
    }
}
