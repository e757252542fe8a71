/*
 * Binds a list of image folders to a RecyclerView. Each row shows the folder's first image as a
 * thumbnail through ImageLoader, along with the folder name and its image count. Tapping a row
 * hands that folder to the listener given at construction. The list arrives through setData, which
 * swaps the reference and refreshes every row, so setData must run before the RecyclerView asks
 * for the item count.
 */
package app.gallery2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.ImageHelper.OnFolderClickListener;
import com.selmerex.mrpatient.R;

import app.util4.CommonUtils;
import app.core.AppUtils;

import java.io.File;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    /**
     * Null until setData is called, and getItemCount dereferences it, so the adapter must get data
     * before it is attached or measured.
     */
    private List<ImageFolder> folders;
    private LayoutInflater inflater;
    private Context context;
    private final OnFolderClickListener listener;

    public FolderAdapter(Context context, OnFolderClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        final ImageFolder folder = folders.get(position);
        // The first image becomes the thumbnail, so every folder passed in must hold at least one
        // image; an empty image list throws here.
        File image=new File(folder.getImages().get(0).getPath());
        String imageuri=CommonUtils.fileUri(image);

        ImageLoader.getInstance().displayImage(imageuri, holder.imageView, AppUtils.imageOptions);
        holder.nameText.setText(folders.get(position).getFolderName());
        holder.countText.setText(String.valueOf(folders.get(position).getImages().size()));
        // A fresh listener is set on each bind because holders are recycled; it captures the
        // folder bound at this moment rather than looking the position up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener()!=null) getClickListener().onFolderClick(folder);
            }
        });

    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the layout params resolve.
        return new FolderViewHolder(inflater.inflate(R.layout.item_folder, parent, false));
    }

    public void setData(List<ImageFolder> folders) {
        // Keeps the caller's list itself, so later edits to that list show up only after another
        // notify call.
        this.folders = folders;
        notifyDataSetChanged();
    }


    public static class FolderViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameText;
        public TextView countText;

        public FolderViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            countText = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }
    private OnFolderClickListener getClickListener(){
        return this.listener;
    }
}
