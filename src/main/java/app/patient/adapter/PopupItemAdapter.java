/*
 * Fills a popup list with PopupItem rows, each showing the item's title and icon. Each row keeps a
 * PopupItemViewHolder as its tag, so findViewById runs only when a row is first inflated.
 */
package app.patient.adapter;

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

    public PopupItemAdapter(List<PopupItem> list) {
        items = list;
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
        // Every item reports id 0, so only positions tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupItemViewHolder popupHolder;

        if (convertView == null) {
            // Inflated without a parent, so the layout_ attributes on the root of item_list_popup
            // are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_popup, null);
            popupHolder = new PopupItemViewHolder(convertView);
            convertView.setTag(popupHolder);
        } else {
            popupHolder = (PopupItemViewHolder) convertView.getTag();
        }

        popupHolder.titleView.setText(getItem(position).getTitle());
        popupHolder.iconView.setImageResource(getItem(position).getImageRes());

        return convertView;
    }

    public static class PopupItemViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public PopupItemViewHolder(View v) {
            // The title is looked up by the id test_checkbox_app_button_tint, and that view must
            // be a TextView for the cast to succeed.
            titleView = (TextView) v.findViewById(R.id.test_checkbox_app_button_tint);
            iconView = (ImageView) v.findViewById(R.id.image);
        }
    }
}
