/*
 * Adapts a list of PopupItem entries to item_list_popup rows, each showing the item's title and
 * image. getView reuses recycled rows through a ViewHolder kept in the view tag; its constructor
 * does the two view lookups once. Every bind then fills those views from getItem.
 */
package app.adapter;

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
        // All rows share id 0, so ids do not distinguish items; the position does.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {

            // The inflater is taken from the parent's context, since the adapter holds no context
            // of its own.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_list_popup, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        PopupItem item = getItem(position);

        viewHolder.text.setText(item.getTitle());
        viewHolder.image.setImageResource(item.getImageRes());

        return convertView;
    }

    public static class ViewHolder {


        public TextView text;
        public ImageView image;

        public ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.text);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
