/*
 * Shows a two-level list where each group row is one Formate's category text in bold and each
 * child row is one entry of that Formate's getSubCategory() list. Both levels inflate the same row
 * layout, cache its views in a holder kept in the view tag, and hide the divider image. Tapping a
 * child's title opens a popup menu anchored to that title. The chosen item launches
 * TemplatePreviewActivity2 with the child's category id, isFixed set to true, and isPreview set to
 * true only for the item titled with the strPracManag string.
 */
package app.appointments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.selmerex.mrpatient.R;

import app.clinic.model.Formate;
import app.resources5.TemplatePreviewActivity2;
import e.n.a.font.FontSet;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * The constructor stores the list reference it is given, so group and child counts reflect
     * whatever that list holds at the moment the list view asks for them.
     */
    public List<Formate> categories;
    public FontSet fontHelper;
    public Context context;

    public CategoryExpandableAdapter(Context context, List<Formate> categories) {
        // This one inflater builds rows for both groups and children.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context  = context;
        this.categories = new ArrayList<>();
        this.categories = categories;
        this.fontHelper = new FontSet(context);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public class ChildViewHolder {
        public TextView titleText;
        public ImageView dividerImage;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        // Looked up before the try block, so an out-of-range index or a null sub-category list
        // throws instead of being logged. For example, group 1 and child 0 read
        // categories.get(1).getSubCategory().get(0).
        final Formate subCategory = categories.get(groupPosition).getSubCategory().get(childPosition);
        // A fresh row is inflated without a parent and given a new holder. A recycled row reuses
        // the holder stored in its tag, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);

            childViewHolder = new ChildViewHolder();
            childViewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            childViewHolder.dividerImage = (ImageView) convertView.findViewById(R.id.imageDivider);
            // The font is set only when the row is created, because a recycled row keeps its
            // typeface.
            childViewHolder.titleText.setTypeface(fontHelper.getFont_Regular());
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();

        }

        try {
            childViewHolder.dividerImage.setVisibility(View.GONE);

            // set name description on each row
            childViewHolder.titleText.setText(subCategory.getCategory());

            // childViewHolder is assigned in two branches, so it is not effectively final and the
            // anonymous listener needs this final copy to capture it.
            final ChildViewHolder finalChildViewHolder = childViewHolder;

            // The listener is replaced on every bind, so a recycled row opens the popup for its
            // current sub-category rather than the one it showed before.
            childViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric id is passed as text. An id of 12 becomes "12" in the
                    // selCategory extra.
                    openPopup(finalChildViewHolder.titleText, String.valueOf(subCategory.getCategoryId()));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getSubCategory().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return 0;
    }

    public class GroupViewHolder {
        public TextView titleText;
        public ImageView dividerImage;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Unlike the child lookup, only one index is needed here, and it must lie within the
        // categories list.
        Formate category = categories.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_bloodtype);
            groupViewHolder.dividerImage = (ImageView) convertView.findViewById(R.id.imageDivider);
            groupViewHolder.titleText.setTypeface(fontHelper.getFont_Regular());
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        try {
            groupViewHolder.dividerImage.setVisibility(View.GONE);

            // set name description on each row
            groupViewHolder.titleText.setText(category.getCategory());
            // Passing a null typeface with BOLD switches the title to the platform's default bold
            // face on each bind, replacing the regular font applied when the row was inflated.
            groupViewHolder.titleText.setTypeface(null, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Child taps still work, because they go through the title's own click listener set in
        // getChildView.
        return false;
    }

    /**
     * Builds a new popup menu on each tap. Two of the inflated menu items are hidden, so only the
     * remaining items can be chosen.
     */
    public void openPopup(TextView textView, final String categoryId) {
        PopupMenu popupMenu = new PopupMenu(context, textView);
        popupMenu.getMenuInflater().inflate(R.menu.subcategory_popup_menu, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.up).setVisible(false);
        popupMenu.getMenu().findItem(R.id.delete_template).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The choice is made by comparing the item's title with the localized string. Any
                // other visible item falls through to the non-preview launch.
                if (item.getTitle().equals(context.getString(R.string.strPracManag))) {
                    context.startActivity(new Intent(context, TemplatePreviewActivity2.class)
                            .putExtra("selCategory", categoryId)
                            .putExtra("isPreview", true)
                            .putExtra("isFixed", true));
                } else {
                    context.startActivity(new Intent(context, TemplatePreviewActivity2.class)
                            .putExtra("selCategory", categoryId)
                            .putExtra("isPreview", false)
                            .putExtra("isFixed", true));
                }
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
        popupMenu.show();
    }


}
