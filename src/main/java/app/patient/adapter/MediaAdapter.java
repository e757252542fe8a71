/*
 * Shows ClinicalMedia entries in a RecyclerView, choosing which views of row_media_view are
 * visible from the entry's type string "1" to "4". For type "1", the entry's name is treated as a
 * file name inside mediaDir, and that file is loaded into the x-ray ImageView through the
 * Universal Image Loader singleton. Other types show either an audio icon, the name, or the last
 * path segment of the name. The adapter keeps the caller's list reference, so the caller must
 * notify the adapter after changing that list.
 */
package app.patient.adapter;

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

import app.model2.ClinicalMedia;
import com.patient.app.util.AppConstants;
import app.util.AppUtility;
import com.shared.helpers.util.CommonUtils;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {
	public Context context;
	private List<ClinicalMedia> items = new ArrayList<>();
	/**
	 * Read again on every loadThumbnail call, so reassigning this public field changes where later
	 * binds look for files.
	 */
	public String mediaDir = AppConstants.profilePicturesDir;

	/**
	 * Creates mediaDir if it is absent. If the file does not exist, nothing is loaded and the
	 * ImageView stays empty, as onBindViewHolder cleared it.
	 */
	private void loadThumbnail(String filename, ImageView targetView) {
		File mediaFolder = new File(mediaDir);
		if (!mediaFolder.exists()) {
			mediaFolder.mkdirs();
		}

		// Treats filename as relative to mediaDir; for example "scan.jpg" resolves to the folder's
		// absolute path plus separator plus "scan.jpg".
		File thumb = new File(mediaFolder.getAbsolutePath() + File.separator + filename);
		if (thumb.exists()) {
			String path = CommonUtils.fileUri(thumb);

			// The load runs asynchronously. The cancelDisplayTask call in onBindViewHolder stops
			// an older load from landing in a recycled holder.
			ImageLoader.getInstance().displayImage(path, targetView, AppUtility.imageOptions);
		}
	}

	public MediaAdapter(List<ClinicalMedia> clinicalMediaList, Context context) {
		this.items = clinicalMediaList;
		this.context = context;
	}

	@Override
	public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MediaHolder(CommonUtils.inflate(parent, R.layout.row_media_view, parent, false));
	}

	@Override
	public void onBindViewHolder(final MediaHolder holder, final int position) {
		final ClinicalMedia content = items.get(position);

		// The height label and x-ray image are reset first, and a pending image load for an
		// earlier item is cancelled. Each case then sets only some views; views it leaves alone
		// keep the state from an earlier bind of a recycled holder.
		holder.heightText.setVisibility(View.GONE);
		ImageLoader.getInstance().cancelDisplayTask(holder.xrayImage);
		holder.xrayImage.setImageDrawable(null);
		// getType must not be null, because a switch on a null String throws NullPointerException.
		// Unknown type values fall to default and change only the views reset above.
		switch (content.getType()) {
		// Image entry: only the height label, filled with the file name, and the loaded image are
		// meant to show.
		case "1":
			holder.container.setVisibility(View.GONE);
			holder.numberText.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.GONE);
			holder.heightText.setVisibility(View.VISIBLE);
			holder.heightText.setText(content.getName());
			holder.playIcon.setVisibility(View.GONE);
			loadThumbnail(content.getName(), holder.xrayImage);
			break;
		// Audio entry: the container is shown with the record drawable in audioIcon. The image
		// stays empty from the reset above.
		case "2":
			holder.container.setVisibility(View.VISIBLE);
			holder.numberText.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.GONE);
			holder.audioIcon.setImageResource(R.drawable.record);
			holder.playIcon.setVisibility(View.GONE);
			break;
		case "3":
			holder.container.setVisibility(View.GONE);
			holder.numberText.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(content.getName());
			holder.playIcon.setVisibility(View.GONE);
			break;
		case "4":
			holder.container.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.GONE);
			holder.numberText.setVisibility(View.VISIBLE);
			String path = content.getName().toString();
			// Keeps the text after the last slash, so "/files/report.pdf" shows "report.pdf". With
			// no slash, lastIndexOf gives -1, the substring starts at 0, and the whole name is
			// shown.
			String str = path.substring(path.lastIndexOf("/") + 1);
			holder.numberText.setText(str);
			break;
		default:
			break;
		}

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class MediaHolder extends RecyclerView.ViewHolder {

		public RelativeLayout   container;
		public ImageView        playIcon,xrayImage;
		public TextView heightText,nameText,numberText;
		public ImageView audioIcon;

		public MediaHolder(View view) {
			super(view);

			playIcon = (ImageView) view.findViewById(R.id.img_play);
			xrayImage = (ImageView) view.findViewById(R.id.img_xray);
			heightText = (TextView) view.findViewById(R.id.txt_hieght);
			nameText = (TextView) view.findViewById(R.id.tv_name);
			numberText = (TextView) view.findViewById(R.id.tv_number);
			// The view with id recyclerView in row_media_view must be a RelativeLayout, or this
			// cast fails when the holder is created.
			container = (RelativeLayout) view.findViewById(R.id.recyclerView);
			audioIcon = (ImageView) view.findViewById(R.id.img_audio);
		}
	}
}
