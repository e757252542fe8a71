/*
 * Shows a list of ClinicalMedia records in a RecyclerView, one row_media_view row per record,
 * choosing which parts of the row to show from the record's type string. onCreateViewHolder
 * inflates the row, and MediaViewHolder looks up its views once. onBindViewHolder then resets the
 * recycled row and switches on the type. Image records load a thumbnail from files under mediaPath
 * through the shared ImageLoader, while note, PDF and audio records only set text, icons and
 * visibility.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util4.CommonUtils;
import app.core.AppConstants;
import app.core.AppUtils;
import app.realm.model.ClinicalMedia;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    /**
     * The constructor replaces this with the caller's list itself, so the rows shown follow that
     * list's size and order at bind time.
     */
    private List<ClinicalMedia> mediaItems = new ArrayList<ClinicalMedia>();
    public Context context;
    /**
     * Folder that loadThumbnail resolves image names against; it is public, so a caller may point
     * it elsewhere before rows are bound.
     */
    public String mediaPath = AppConstants.profilePicturesDir;

    /**
     * Holds the row's views, found once per inflated row so that binding a recycled row needs no
     * lookups.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView xrayImage, playButton, audioImage;
        public TextView nameText;
        public TextView notesText;
        public TextView pdfText;
        public RelativeLayout audioLayout;

        public MediaViewHolder(View view) {
            super(view);
            this.playButton = (ImageView) view.findViewById(R.id.img_play);
            this.xrayImage = (ImageView) view.findViewById(R.id.img_xray);
            this.nameText = (TextView) view.findViewById(R.id.txt_image_name);
            this.notesText = (TextView) view.findViewById(R.id.tv_notes);
            this.pdfText = (TextView) view.findViewById(R.id.tv_pdf);
            this.audioLayout = (RelativeLayout) view.findViewById(R.id.rel_audio);
            this.audioImage = (ImageView) view.findViewById(R.id.img_audio);
        }
    }

    public MediaAdapter(List<ClinicalMedia> medios, Context context) {
        this.mediaItems = medios;
        this.context = context;
    }

    /**
     * Creates the directory if it is absent, then displays the file only when it exists, so a
     * missing file leaves the view empty, as onBindViewHolder cleared it.
     */
    private void loadThumbnail(String name_file, ImageView view) {
        File albumStorageDir = new File(mediaPath);
        if (!albumStorageDir.exists()) {
            albumStorageDir.mkdirs();
        }
        // The record name is used as a file name inside the folder, so a name of scan.jpg maps to
        // mediaPath/scan.jpg.
        File file_thumbnail = new File(albumStorageDir.getAbsolutePath() + File.separator + name_file);
        if (file_thumbnail.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.fileToUri(file_thumbnail),  view,  AppUtils.imageOptions);
        }

    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }


    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // Views are recycled and each branch sets only some visibilities, so the image name and
        // picture of an earlier item are cleared first, and its pending image load is cancelled.
        ClinicalMedia clinicalMedia = mediaItems.get(position);
        holder.nameText.setVisibility(View.GONE);
        ImageLoader.getInstance().cancelDisplayTask(holder.xrayImage);
        holder.xrayImage.setImageDrawable(null);

        // type "1" image, "2" audio, "3" note, "4" pdf
        switch (clinicalMedia.getType()) {
            case "1":
            case "3":
                holder.playButton.setVisibility(View.GONE);
                // Types 1 and 3 share the hidden play button, then split: an image shows its name
                // and thumbnail, and a note shows its name as the note text.
                if (clinicalMedia.getType().equals("1")) {
                    holder.audioLayout.setVisibility(View.GONE);
                    holder.pdfText.setVisibility(View.GONE);
                    holder.notesText.setVisibility(View.GONE);
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.nameText.setText(clinicalMedia.getName());
                    loadThumbnail(clinicalMedia.getName(), holder.xrayImage);
                } else {
                    holder.audioLayout.setVisibility(View.GONE);
                    holder.pdfText.setVisibility(View.GONE);
                    holder.notesText.setVisibility(View.VISIBLE);
                    holder.notesText.setText(clinicalMedia.getName());
                }

                break;
            case "4":
                holder.audioLayout.setVisibility(View.GONE);
                holder.notesText.setVisibility(View.GONE);
                holder.pdfText.setVisibility(View.VISIBLE);
                String str = clinicalMedia.getName().toString();
                // Keeps only the part after the last slash, so docs/report.pdf shows report.pdf;
                // with no slash lastIndexOf gives -1 and substring(0) keeps the whole name.
                int index = str.lastIndexOf("/");
                str = str.substring(index + 1);
                holder.pdfText.setText(str);
                break;
            case "2":
                holder.audioLayout.setVisibility(View.VISIBLE);
                holder.pdfText.setVisibility(View.GONE);
                holder.notesText.setVisibility(View.GONE);
                // Audio rows show a fixed recording icon rather than any file content, and the
                // play button stays hidden.
                holder.audioImage.setImageResource(R.drawable.record_big);
                holder.playButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public MediaAdapter.MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = CommonUtils.inflate(parent, R.layout.row_media_view,parent,false);
        return new MediaAdapter.MediaViewHolder(itemView);
    }

}
