/*
 * Backs a popup list with PopupMenuItem objects, showing each item's title and icon in an inflated
 * row. Rows cache their views in a holder stored in the view tag. The item list is held by
 * reference, so count and contents follow that list.
 */
package app.appointments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import java.util.List;

public class PopupMenuItemAdapter extends BaseAdapter {
    private List<PopupMenuItem> items;

    public PopupMenuItemAdapter(List<PopupMenuItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public PopupMenuItem getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PopupItemViewHolder holder;

        // A new row is inflated and its holder created once. A recycled row gets its holder back
        // from the tag, and the text and icon are then rebound for position i.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_list_popup, null);
            holder = new PopupItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PopupItemViewHolder) view.getTag();
        }

        holder.titleText.setText(this.getItem(i).getTitle());
        holder.iconView.setImageResource(this.getItem(i).getImageRes());

        return view;
    }

    public static class PopupItemViewHolder {

        public TextView titleText;
        public ImageView iconView;

        /**
         * The holder resolves both child views from the row once, at creation.
         */
        public PopupItemViewHolder(View view) {
            this.titleText = (TextView) view.findViewById(R.id.test_checkbox_app_button_tint);
            this.iconView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
