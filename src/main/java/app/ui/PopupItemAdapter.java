/*
 * Feeds PopupItem rows to a list and shows each item's title and image in the item_list_popup
 * layout.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import java.util.List;

public class PopupItemAdapter extends BaseAdapter {
    private List<PopupItem> items;

    public PopupItemAdapter(List<PopupItem> items) {
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PopupItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItemViewHolder holder;

        // Inflated from the parent's context with no root; the holder looks up the label and icon
        // once and is kept on the view's tag.
        if (v == null) {
            //Access content from different context.
            v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_list_popup, null);
            holder = new ItemViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ItemViewHolder) v.getTag();
        }

        // Both fields are set on every call, so a recycled row shows the item now at its position.
        holder.label.setText(getItem(position).getTitle());
        holder.icon.setImageResource(getItem(position).getImageRes());

        return v;
    }

    public static class ItemViewHolder {
        public TextView label;
        public ImageView icon;
        public ItemViewHolder(View v) {

            label = (TextView) v.findViewById(R.id.test_checkbox_app_button_tint);
            icon = (ImageView) v.findViewById(R.id.image);
        }
    }
}
