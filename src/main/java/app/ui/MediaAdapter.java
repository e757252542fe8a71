/*
 * Binds a list of ClinicalMedia items to rows of a RecyclerView, where each item's type string
 * decides which of the row's views are shown. onCreateViewHolder inflates one shared row layout,
 * and MediaHolder caches that layout's views. onBindViewHolder resets what a recycled row last
 * showed, then sets the row up for type "1" (image thumbnail), "2" (audio icon), "3" (name text)
 * or "4" (last path segment of the name). Only type "1" reaches loadThumbnail, which resolves the
 * item's name as a file under mediaDir and hands it to the Universal Image Loader singleton.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import app.clinic.data.ClinicalMedia;
import app.common.AppConstants;
import app.common.AppUtils;

import common.helpers.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {
    public Context context;
    /**
     * The constructor replaces this with its argument, so this initial empty list is never read.
     */
    private List<ClinicalMedia> mediaList = new ArrayList();
    public String mediaDir = AppConstants.profilePicturesDir;

    public class MediaHolder extends RecyclerView.ViewHolder {
        public ImageView audioIcon;
        public TextView heightText;
        public TextView nameText;
        public TextView numberText;
        public ImageView playIcon;
        public RelativeLayout container;
        public ImageView xrayIcon;

        public MediaHolder(View view) {
            super(view);
            this.playIcon = (ImageView) view.findViewById(R.id.img_play);
            this.xrayIcon = (ImageView) view.findViewById(R.id.img_xray);
            this.heightText = (TextView) view.findViewById(R.id.txt_hieght);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            this.numberText = (TextView) view.findViewById(R.id.tv_number);
            // The container layout is shown only for type "2" rows and is hidden for types "1",
            // "3" and "4".
            this.container = (RelativeLayout) view.findViewById(R.id.recyclerView);
            this.audioIcon = (ImageView) view.findViewById(R.id.img_audio);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits by the caller change what
     * getItemCount and onBindViewHolder read.
     */
    public MediaAdapter(List<ClinicalMedia> mediaList, Context context) {
        this.mediaList = mediaList;
        this.context = context;
    }

    /**
     * viewType is ignored: every row inflates the same layout, and rows differ only in which views
     * onBindViewHolder shows.
     */
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaHolder(CommonUtils.inflateLayout(parent, R.layout.row_media_view, parent, false));
    }

    /**
     * The first switch maps the type string to a branch index, and the second switch sets up views
     * for that index. Type "4" maps to index 4, not 3, and an unknown type gets only the reset
     * below. A null type throws on hashCode.
     */
    public void onBindViewHolder(MediaHolder holder, int position) {
        ClinicalMedia media = (ClinicalMedia) this.mediaList.get(position);
        String str = media.getType();
        int i = -1;
        // A one-character string's hashCode equals its character code, so "1" through "4" hash to
        // 49 through 52. The equals check in each case keeps any other string with the same hash
        // at -1.
        switch (str.hashCode()) {
            case 49:
                if (str.equals("1")) {
                    i = 0;
                    break;
                }
                break;
            case 50:
                if (str.equals("2")) {
                    i = 1;
                    break;
                }
                break;
            case 51:
                if (str.equals("3")) {
                    i = 2;
                    break;
                }
                break;
            case 52:
                if (str.equals("4")) {
                    i = 4;
                    break;
                }
                break;
        }
        // The height label and x-ray image are reset first, and a pending image load for an
        // earlier item is cancelled, as a recycled holder keeps what it last showed.
        holder.heightText.setVisibility(View.GONE);
        ImageLoader.getInstance().cancelDisplayTask(holder.xrayIcon);
        holder.xrayIcon.setImageDrawable(null);
        switch (i) {
            case 0:
                // Type "1" shows only the height label and the thumbnail, with the name as the
                // label text. This case hides the play icon itself and returns.
                holder.container.setVisibility(View.GONE);
                holder.numberText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.GONE);
                holder.heightText.setVisibility(View.VISIBLE);
                holder.heightText.setText(media.getName());
                holder.playIcon.setVisibility(View.GONE);
                loadThumbnail(media.getName(), holder.xrayIcon);
                return;
            case 1:
                // Type "2" shows the container with the record drawable in the audio icon, then
                // breaks so the play icon is hidden after the switch.
                holder.container.setVisibility(View.VISIBLE);
                holder.numberText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.GONE);
                holder.audioIcon.setImageResource(R.drawable.record);
                break;
            case 2:
                // Type "3" shows only the name text, and it also breaks to reach the play icon
                // line after the switch.
                holder.container.setVisibility(View.GONE);
                holder.numberText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(media.getName());
                break;
            case 4:
                holder.container.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.GONE);
                holder.numberText.setVisibility(View.VISIBLE);
                // Shows the part after the last "/": "scans/knee.png" gives "knee.png". A name
                // with no "/" gives lastIndexOf -1, so the start is 0 and the whole name is shown.
                holder.numberText.setText(media.getName().toString().substring(media.getName().toString().lastIndexOf("/") + 1));
                return;
            default:
                return;
        }
        holder.playIcon.setVisibility(View.GONE);
    }

    public int getItemCount() {
        return this.mediaList.size();
    }

    /**
     * Creates mediaDir if it is absent. It displays the image only when the file exists, otherwise
     * the ImageView stays empty, as onBindViewHolder cleared it.
     */
    private void loadThumbnail(String filename, ImageView imageView) {
        File mediaDirectory = new File(this.mediaDir);
        if (!mediaDirectory.exists()) {
            mediaDirectory.mkdirs();
        }
        // filename is appended after the separator as it is, so a name that holds subfolders
        // resolves below mediaDir.
        File mediaFile = new File(mediaDirectory.getAbsolutePath() + File.separator + filename);
        if (mediaFile.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.fileUri(mediaFile), imageView, AppUtils.imageOptions);
        }
    }
}
