/*
 * Drives an ExpandableListView of FormateCategory items: each top-level category is a group, and
 * its getSubCategory list supplies that group's children. Both levels use the row_nonfixed_temp
 * layout with its divider hidden. Group titles are drawn bold, while child titles carry a click
 * listener that opens a popup menu. Choosing a menu entry starts MrDoctor_TemplatePreview for the
 * child's category id, marked as a fixed template, in preview or non-preview mode depending on the
 * entry. Children are not selectable in the list itself, so all interaction goes through the title
 * click.
 */
package app.adapter;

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

import com.selmerex.mrpatient.MrDoctor_TemplatePreview;
import com.selmerex.mrpatient.R;

import app.font2.FontLoader;
import app.realm.model.FormateCategory;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends BaseExpandableListAdapter {
    public List<FormateCategory> categories = new ArrayList<>();
    public FontLoader fontManager;
    private LayoutInflater inflater;
    public Context context;

    public SubCategoryAdapter(Context context, List<FormateCategory> categoryList) {
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.categories = categoryList;
        this.fontManager = new FontLoader(context);
    }


    /**
     * Returns null rather than the subcategory; getChildView reads its data straight from
     * categories instead.
     */
    public Object getChild(int groudPosistion, int childPostionInsideGroup) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }


    @Override
    public View getChildView(int groupPosition, int childPostion,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Reads the child through the group's subcategory list; the final local lets the click
        // listener below capture this row's data.
        final FormateCategory form = categories.get(groupPosition).getSubCategory().get(childPostion);
        final ChildHolder holder;
        if (convertView == null) {

            // Child rows store a ChildHolder in the tag and group rows a GroupHolder, and each
            // level reads back only its own holder type.
            convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ChildHolder();


            holder.titleView = (TextView) convertView
                    .findViewById(R.id.txt_category);
            holder.divider = (ImageView) convertView
                    .findViewById(R.id.imageDivider);

            holder.titleView.setTypeface(fontManager.getFont_Regular());
            convertView.setTag(holder);
        } else {

            holder = (ChildHolder) convertView.getTag();
        }
        try {
            holder.divider.setVisibility(View.GONE);
            holder.titleView.setText(form.getCategory());

            // The listener is set again on every bind, so a recycled row opens the popup for the
            // category it now shows, not the one it was built for.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPopup(holder.titleView, String.valueOf(form.getCategoryId()));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groudPosistion) {
        // A group's child count is the size of its subcategory list.
        return categories.get(groudPosistion).getSubCategory().size();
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        FormateCategory rowItem = (FormateCategory) categories.get(groupPosition);
        GroupHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_nonfixed_temp, null);
            holder = new GroupHolder();


            holder.titleView = (TextView) convertView
                    .findViewById(R.id.txt_category);
            holder.divider = (ImageView) convertView
                    .findViewById(R.id.imageDivider);

            holder.titleView.setTypeface(fontManager.getFont_Regular());
            convertView.setTag(holder);
        } else {

            holder = (GroupHolder) convertView.getTag();
        }
        try {
            holder.divider.setVisibility(View.GONE);
            holder.titleView.setText(rowItem.getCategory());
            // A null typeface with BOLD switches to the default bold face, replacing the regular
            // font applied at inflation.
            holder.titleView.setTypeface(null, Typeface.BOLD);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groudPosition, int childPpsition) {
        // Returning false keeps the list from selecting children; clicks are handled by the
        // listener on each child's title instead.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public void openPopup(final TextView textView, final String categoryId) {
        PopupMenu popup = new PopupMenu(context, textView);
        popup.getMenuInflater().inflate(R.menu.subcategory_popup_menu, popup.getMenu());
        // The use and delete entries are hidden here, so only the menu's remaining entries are
        // offered for these fixed templates.
        popup.getMenu().findItem(R.id.use_template).setVisible(false);
        popup.getMenu().findItem(R.id.delete_template).setVisible(false);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Entries are told apart by title text. The one matching strPreview opens the
                // screen with isPreview true, and every other visible entry opens it with
                // isPreview false. Both pass the category id as selCategory and isFixed true.
                if (menuItem.getTitle().equals(context.getString(R.string.strPreview))) {
                    context.startActivity(new Intent(context, MrDoctor_TemplatePreview.class).putExtra("selCategory", categoryId).putExtra("isPreview",
                            true).putExtra("isFixed", true));
                } else {
                    context.startActivity(new Intent(context, MrDoctor_TemplatePreview.class).putExtra("selCategory", categoryId).putExtra("isPreview", false).putExtra("isFixed", true));
                }
                return true;
            }
        });
        popup.show();
    }

    public class ChildHolder {
        public ImageView divider;
        public TextView titleView;

    }

    public class GroupHolder {
        public ImageView divider;
        public TextView titleView;


    }


}
