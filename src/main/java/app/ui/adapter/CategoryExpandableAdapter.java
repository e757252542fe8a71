/*
 * Shows categories as an expandable list. Each entry of groups is a header row, and the entries of
 * its sub-category list are that header's children. Both row kinds inflate the same layout, keep
 * their views in a holder stored as the view's tag, hide the divider and show the category name in
 * the regular font; headers are then made bold. Tapping a child's title opens a popup menu, and
 * the chosen item starts TemplatePreviewActivity2 with the child's category id, a preview flag and
 * isFixed set to true.
 */
package app.ui.adapter;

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

import app.resources6.TemplatePreviewActivity2;
import app.data.model.FormateCategory;
import app.fonts.FontManager;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    /**
     * Replaced by the list passed to the constructor. Each element's getSubCategory list supplies
     * that group's children, so it must not be null for any group that is counted or shown.
     */
    public List<FormateCategory> groups = new ArrayList();
    public FontManager fontHelper;
    /**
     * Taken from the constructor's context and used for both row kinds; rows are inflated without
     * a parent.
     */
    private LayoutInflater inflater;

    public CategoryExpandableAdapter(Context context,
                                     List<FormateCategory> listGroupHeaders) {
        super();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        groups = listGroupHeaders;
        fontHelper = new FontManager(context);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Reads child childPosition of group groupPosition, so with groups [A (sub: x, y)] the
        // position (0, 1) yields y.
        final FormateCategory childInfo = ((FormateCategory) groups.get(
                groupPosition).getSubCategory().get(childPosition));

        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_nonfixed_temp,
                    null);
            holder = new ChildViewHolder();
            holder.titleText = convertView.findViewById(R.id.txt_bloodtype);
            holder.dividerImage = convertView.findViewById(R.id.imageDivider);
            // The regular font is applied only when the row is first inflated; reused rows keep
            // it.
            holder.titleText.setTypeface(fontHelper.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        try {
            holder.dividerImage.setVisibility(View.GONE);

            holder.titleText.setText(childInfo.getCategory());
            // The listener is set again on every bind, so a reused row opens the popup for the
            // child it now shows, not the one it was inflated for.
            holder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPopup(holder.titleText, String.valueOf(childInfo.getCategoryId()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Counts the group's sub-category entries, which are the same indexes getChildView reads.
     */
    public int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).getSubCategory().size();
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getGroupCount() {

        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final FormateCategory group = (FormateCategory) groups.get(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_nonfixed_temp,
                    null);
            holder = new GroupViewHolder();
            holder.titleText = convertView.findViewById(R.id.txt_bloodtype);
            holder.dividerImage = convertView.findViewById(R.id.imageDivider);
            holder.titleText.setTypeface(fontHelper.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        try {
            holder.dividerImage.setVisibility(View.GONE);
            holder.titleText.setText(group.getCategory());
            // A null typeface makes TextView use the platform default font in bold, which replaces
            // the regular font set at inflation.
            holder.titleText.setTypeface(null, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children are not selectable through the list; a tap reaches only the listener set on the
     * title text.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Builds a popup anchored at the tapped title from the sub-category menu, with two of its
     * items hidden; the chosen item decides whether TemplatePreviewActivity2 opens in preview
     * mode.
     */
    public void openPopup(TextView textView, final String categoryId) {
        PopupMenu popupMenu = new PopupMenu(context, textView);
        popupMenu.getMenuInflater().inflate(R.menu.subcategory_popup_menu, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.up).setVisible(false);
        popupMenu.getMenu().findItem(R.id.delete_template).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are told apart by comparing their titles with the string resource. Only
                // the item titled strPracManag opens with isPreview true, and every other visible
                // item opens with it false.
                if (item.getTitle().equals(context.getString(R.string.strPracManag))) {
                    context.startActivity(new Intent(context, TemplatePreviewActivity2.
                            class).putExtra("selCategory", categoryId).putExtra("isPreview", true).putExtra("isFixed", true));
                } else {
                    context.startActivity(new Intent(context, TemplatePreviewActivity2.
                            class).putExtra("selCategory", categoryId).putExtra("isPreview", false).putExtra("isFixed", true));
                }
                return true;
            }
        });
        popupMenu.show();
    }

    public class ChildViewHolder {
        public ImageView dividerImage;
        public TextView titleText;
    }

    public class GroupViewHolder {
        public ImageView dividerImage;
        public TextView titleText;
    }
}
