/*
 * Feeds a list of PopupItem to a list view, one row per item showing its title and icon. Each row
 * is inflated once and then reused, with its holder kept as the view's tag; each bind only resets
 * the text and the image.
 */
package app.ui.adapter;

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

    /**
     * Keeps the given list itself, so changes to it appear on the next getView call, but the
     * adapter sends no change notice of its own.
     */
    public PopupItemAdapter(List<PopupItem> popupItems) {
        this.items = popupItems;
    }

    public int getCount() {
        return this.items.size();
    }

    public PopupItem getItem(int position) {
        return (PopupItem) this.items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        PopupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_popup, null);
            holder = new PopupViewHolder(convertView);
            convertView.setTag(holder);
            view = convertView;
        } else {
            holder = (PopupViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.titleView.setText(getItem(position).getTitle());
        holder.iconView.setImageResource(getItem(position).getImageRes());
        return view;
    }

    public static class PopupViewHolder {
        public ImageView iconView;
        public TextView titleView;

        /**
         * Finds the title and icon views once per inflated row; the title is looked up by the
         * test_checkbox_app_button_tint id.
         */
        public PopupViewHolder(View view) {
            this.titleView = view.findViewById(R.id.test_checkbox_app_button_tint);
            this.iconView = view.findViewById(R.id.image);
        }
    }
}
