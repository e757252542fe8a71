/*
 * Displays a list of clinical media entries in a RecyclerView, one row_media_view row per entry.
 * onCreateViewHolder builds a ViewHolder that caches the row's views. onBindViewHolder reads each
 * entry's type string to choose which of those views to show: an image with its label, a plain
 * name, an audio row, or a file name cut from a path. Images come from files under mediaDirectory
 * and are loaded through the shared ImageLoader instance.
 */
package app.appointments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import app.clinic.model.ClinicalMedia;
import app.util.AppConstants;
import app.util2.AppUtils;
import common.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the empty default is not read once
     * the adapter is built.
     */
    private List<ClinicalMedia> medicalItems = new ArrayList<ClinicalMedia>();
    public Context context;
    /**
     * Directory that loadImage resolves file names against. It is public and read on every load,
     * so changing it affects rows bound afterwards.
     */
    public String mediaDirectory = AppConstants.profilePicturesPath;

    /**
     * Caches the row's child views so each bind avoids findViewById. The ids come from
     * row_media_view, and an id missing from that layout leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText, heightText;
        public TextView nameText;
        public ImageView playButton, xrayImage, audioIcon;
        public RelativeLayout recyclerContainer;

        public ViewHolder(View view) {
            super(view);
            this.playButton = (ImageView) view.findViewById(R.id.img_play);
            this.xrayImage = (ImageView) view.findViewById(R.id.img_xray);
            this.heightText = (TextView) view.findViewById(R.id.txt_hieght);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            this.numberText = (TextView) view.findViewById(R.id.tv_number);
            this.recyclerContainer = (RelativeLayout) view.findViewById(R.id.recyclerView);
            this.audioIcon = (ImageView) view.findViewById(R.id.img_audio);

        }
    }

    /**
     * Keeps the list reference as given. Later changes to that list reach the screen only after a
     * notify call on this adapter.
     */
    public MediaAdapter(List<ClinicalMedia> imageList, Context context) {
        this.medicalItems = imageList;
        this.context = context;
    }

    /**
     * Creates the directory if it is absent. When the named file does not exist, the image view
     * stays empty, as onBindViewHolder cleared it.
     */
    private void loadImage(String name, ImageView imageToDisplay) {
        File directory = new File(this.mediaDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The path is the directory, a separator and the name. For example, the name scan.jpg
        // gives <directory>/scan.jpg.
        File file = new File(directory.getAbsolutePath() + File.separator + name);
        if (file.exists()) {
            // The load runs asynchronously into the view with the shared AppUtils.imageOptions.
            // The cancelDisplayTask call in onBindViewHolder stops such a load when the holder is
            // reused for another entry.
            ImageLoader.getInstance().displayImage(CommonUtils.fileUri(file), imageToDisplay, AppUtils.imageOptions);
        }
    }

    @Override
    public int getItemCount() {
        // One row per media entry in the list.
        return this.medicalItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The entry at this adapter position. Its type string decides the branch taken below.
        ClinicalMedia imgBean = this.medicalItems.get(position);
        int type = -1;
        // Maps the type string to a case index: "1"→0, "2"→1, "3"→2, "4"→4. The hashCode is
        // checked first, for example "1".hashCode() is 49, and then confirmed with equals. Any
        // other value keeps -1 and gets only the reset below. A null type throws.
        switch (imgBean.getType().hashCode()) {
            case 49:
                if (imgBean.getType().equals("1")) {
                    type = 0;
                    break;
                }
                break;
            case 50:
                if (imgBean.getType().equals("2")) {
                    type = 1;
                    break;
                }
                break;
            case 51:
                if (imgBean.getType().equals("3")) {
                    type = 2;
                    break;
                }
                break;
            case 52:
                if (imgBean.getType().equals("4")) {
                    type = 4;
                    break;
                }
                break;
        }
        // The height label and x-ray image are reset first, and a pending image load for an
        // earlier item is cancelled. Each case then sets only some of the other views, and
        // anything it leaves alone keeps whatever a recycled holder last showed.
        viewHolder.heightText.setVisibility(View.GONE);
        viewHolder.heightText.setText("");
        ImageLoader.getInstance().cancelDisplayTask(viewHolder.xrayImage);
        viewHolder.xrayImage.setImageDrawable(null);
        switch (type) {
            // Type "1" shows the entry name in the height label and loads the image file of that
            // name into xrayImage. The container, both other text views and the play button are
            // hidden.
            case 0:
                viewHolder.recyclerContainer.setVisibility(View.GONE);
                viewHolder.numberText.setVisibility(View.GONE);
                viewHolder.nameText.setVisibility(View.GONE);
                viewHolder.heightText.setVisibility(View.VISIBLE);
                viewHolder.heightText.setText(imgBean.getName());
                viewHolder.playButton.setVisibility(View.GONE);
                loadImage(imgBean.getName(), viewHolder.xrayImage);
                break;
            // Type "3" shows only the name text. No image is loaded, so xrayImage stays cleared.
            case 2:
                viewHolder.recyclerContainer.setVisibility(View.GONE);
                viewHolder.numberText.setVisibility(View.GONE);
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(imgBean.getName());
                viewHolder.playButton.setVisibility(View.GONE);
                break;
            // Type "2" shows the container and sets the audio icon to the record drawable. Both
            // text views and the play button are hidden.
            case 1:
                viewHolder.recyclerContainer.setVisibility(View.VISIBLE);
                viewHolder.numberText.setVisibility(View.GONE);
                viewHolder.nameText.setVisibility(View.GONE);
                viewHolder.audioIcon.setImageResource(R.drawable.record);
                viewHolder.playButton.setVisibility(View.GONE);
                break;
            // Type "4" shows the number text, holding the part of the name after its last slash.
            case 4:
                viewHolder.recyclerContainer.setVisibility(View.GONE);
                viewHolder.nameText.setVisibility(View.GONE);
                viewHolder.playButton.setVisibility(View.GONE);
                viewHolder.numberText.setVisibility(View.VISIBLE);
                String substring = imgBean.getName().toString();
                // lastIndexOf gives -1 when there is no slash, so +1 yields 0 and the whole name
                // is shown. For reports/a.pdf the slash is at index 7, and the text becomes a.pdf.
                viewHolder.numberText.setText(substring.substring(substring.lastIndexOf("/") + 1));
                break;
            default:
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is built from the same row_media_view layout.
        return new ViewHolder(CommonUtils.inflate(parent, R.layout.row_media_view, parent, false));
    }


}
