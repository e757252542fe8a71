/*
 * Binds a list of ClinicalMedia records to rows of one layout. Each row's type code decides which
 * views are shown: an image with its name as caption, an audio row, a name label, or the last
 * segment of a path. onBindViewHolder first hides the caption, clears the image and cancels any
 * pending ImageLoader task on the recycled view, then applies the mode for the type. The image
 * mode hands off to loadThumbnail, which looks for the named file under mediaDirectory.
 * onCreateViewHolder inflates each row, and its holder looks up every child view once.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import app.data.model.ClinicalMedia;
import app.core.client.util.AppConstants;
import app.util3.Utility;
import app.shared.common.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    /**
     * The constructor replaces this with the caller's list itself, so later changes to that list
     * show once the adapter is notified; getItemCount reads its size on each call.
     */
    private List<ClinicalMedia> items = new ArrayList<>();
    public Context context;
    /**
     * Directory that loadThumbnail searches; it is public, so it can be changed before rows are
     * bound to make lookups use another directory.
     */
    public String mediaDirectory = AppConstants.profilePicturesDir;

    public MediaAdapter(List<ClinicalMedia> list, Context context) {
        this.items = list;
        this.context = context;
    }

    /**
     * Creates the media directory if it is missing. The image is loaded only if the named file
     * exists under that directory; otherwise the view stays empty, as onBindViewHolder cleared it.
     */
    private void loadThumbnail(String str, ImageView imageView) {
        File file = new File(this.mediaDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The record's name is treated as a file name relative to the directory: the name scan.jpg
        // gives the directory's absolute path, a separator, then scan.jpg.
        File mediaFile = new File(file.getAbsolutePath() + File.separator + str);
        if (mediaFile.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.toUri(mediaFile), imageView, Utility.imageOptions);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(MediaViewHolder mediaViewHolder, int i) {
        ClinicalMedia typeElements = items.get(i);
        String type = typeElements.getType();
        // Map the media type code to a display mode
        int c;
        // Switches on hashCode with an equals check in each case, so a string that shares a hash
        // with a code falls through the later cases to c = 0. "1" gives 0 (image), "2" gives 1
        // (audio), "3" gives 2 (name) and "4" gives 4 (path). Other strings hashing to 49–52 give
        // 0, and everything else gives 65535. A null type throws at hashCode.
        switch (type.hashCode()) {
            case 49:
                if (type.equals("1")) {
                    c = 0;
                    break;
                }
            case 50:
                if (type.equals("2")) {
                    c = 1;
                    break;
                }
            case 51:
                if (type.equals("3")) {
                    c = 2;
                    break;
                }
            case 52:
                if (type.equals("4")) {
                    c = 4;
                    break;
                }
                c = 0;
                break;
            default:
                c = 65535;
                break;
        }
        // The height label and x-ray image are reset first, and a pending image load for an
        // earlier item is cancelled; each type sets the other views it uses.
        mediaViewHolder.heightText.setVisibility(View.GONE);
        // Cancelling before clearing keeps a slow load for the view's previous item from landing
        // in this row after it is reused.
        ImageLoader.getInstance().cancelDisplayTask(mediaViewHolder.thumbnail);
        mediaViewHolder.thumbnail.setImageDrawable(null);
        if (c != 0) {
            if (c == 1) {
                mediaViewHolder.rowContainer.setVisibility(View.VISIBLE);
                mediaViewHolder.numberText.setVisibility(View.GONE);
                mediaViewHolder.nameText.setVisibility(View.GONE);
                mediaViewHolder.audioIcon.setImageResource(R.drawable.record);
            } else if (c == 2) {
                mediaViewHolder.rowContainer.setVisibility(View.GONE);
                mediaViewHolder.numberText.setVisibility(View.GONE);
                mediaViewHolder.nameText.setVisibility(View.VISIBLE);
                mediaViewHolder.nameText.setText(typeElements.getName());
            } else {
                // Mode 4 and the 65535 default both return here without touching playIcon, so its
                // visibility stays as the recycled view left it; the default mode changes no other
                // view either.
                if (c == 4) {
                    mediaViewHolder.rowContainer.setVisibility(View.GONE);
                    mediaViewHolder.nameText.setVisibility(View.GONE);
                    mediaViewHolder.numberText.setVisibility(View.VISIBLE);
                    String path = typeElements.getName();
                    // Shows the text after the last slash: a/b/c.pdf gives c.pdf; with no slash
                    // lastIndexOf is -1, so the whole name is shown.
                    mediaViewHolder.numberText.setText(path.substring(path.lastIndexOf("/") + 1));
                }
                return;
            }
            // Reached only from modes 1 and 2.
            mediaViewHolder.playIcon.setVisibility(View.GONE);
            return;
        }
        // Mode 0: the name serves both as the caption and as the file name of the image to load.
        mediaViewHolder.rowContainer.setVisibility(View.GONE);
        mediaViewHolder.numberText.setVisibility(View.GONE);
        mediaViewHolder.nameText.setVisibility(View.GONE);
        mediaViewHolder.heightText.setVisibility(View.VISIBLE);
        mediaViewHolder.heightText.setText(typeElements.getName());
        mediaViewHolder.playIcon.setVisibility(View.GONE);
        loadThumbnail(typeElements.getName(), mediaViewHolder.thumbnail);
    }

    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MediaViewHolder(CommonUtils.inflate(viewGroup, R.layout.row_media_view, viewGroup, false));
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView playIcon;
        public TextView heightText;
        public ImageView thumbnail;
        public TextView nameText;
        public TextView numberText;
        public RelativeLayout rowContainer;
        public ImageView audioIcon;

        /**
         * The audio row container is found under the id recyclerView; these lookups run once per
         * created view, and the fields are reused on every bind.
         */
        public MediaViewHolder(View view) {
            super(view);
            this.playIcon = (ImageView) view.findViewById(R.id.img_play);
            this.thumbnail = (ImageView) view.findViewById(R.id.img_xray);
            this.heightText = (TextView) view.findViewById(R.id.txt_hieght);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            this.numberText = (TextView) view.findViewById(R.id.tv_number);
            this.rowContainer = (RelativeLayout) view.findViewById(R.id.recyclerView);
            this.audioIcon = (ImageView) view.findViewById(R.id.img_audio);
        }
    }
}
