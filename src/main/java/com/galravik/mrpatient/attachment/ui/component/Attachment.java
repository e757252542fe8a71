/*
 * Shows one file attachment as an inflated row view with its name, readable size and a thumbnail,
 * and reports taps on its remove button to a listener. The constructor inflates the views, fills
 * them from the file detail, then wires the click handler, in that order. Image files get a
 * thumbnail built off the main thread by ThumbnailTask; every other file, and any failed
 * thumbnail, shows a fixed drawable instead.
 */
package com.galravik.mrpatient.attachment.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.attachment3.AttachmentFileDetail;
import app.core.shared.attachment.util.FileUtils;

import com.selmerex.mrpatient.R;

import java.lang.ref.WeakReference;

public class Attachment implements View.OnClickListener {
    private final static String TAG = "Attachment";
    private Activity activity;
    private View attachmentView;
    private AttachmentFileDetail attachmentFileDetail;
    private ImageView thumbnailView;
    private TextView fileNameView;
    private TextView fileSizeView;
    private ImageView removeButton;
    private AttachmentListener listener;

    /**
     * The view is built inside the constructor, so getAttachmentView is usable at once; a null
     * listener only means removal taps are ignored.
     */
    public Attachment(Activity activity, AttachmentFileDetail attachmentFileDetail, AttachmentListener listener) {
        this.activity = activity;
        this.attachmentFileDetail = attachmentFileDetail;
        this.listener = listener;
        initialize();
    }

    private void bindListeners() {
        removeButton.setOnClickListener(this);
    }

    /**
     * Order matters: bindData and bindListeners use the view fields that inflateViews assigns, and
     * would fail on nulls if run first.
     */
    private void initialize() {
        inflateViews();
        bindData();
        bindListeners();
    }

    private void inflateViews() {
        attachmentView = activity.getLayoutInflater().inflate(R.layout.view_attachment, null);
        thumbnailView = (ImageView) attachmentView.findViewById(R.id.attachment_imageView_thumbnailImage);
        fileNameView = (TextView) attachmentView.findViewById(R.id.attachment_textView_attachmentDetailFileName);
        fileSizeView = (TextView) attachmentView.findViewById(R.id.attachment_textView_attachmentDetailFileSize);
        removeButton = (ImageView) attachmentView.findViewById(R.id.attachment_imageView_removeAttachment);
    }

    private void bindData() {
        // With a null detail the row keeps whatever its layout shows by default, but the remove
        // button still works.
        if (attachmentFileDetail != null) {
            fileNameView.setText(attachmentFileDetail.getName());
            fileSizeView.setText(FileUtils.getDisplayFileSize(attachmentFileDetail.getSize()));

            // String.matches needs the whole string to match, so "image/png" starts a thumbnail
            // while "application/pdf" or a missing type takes the fallback branch.
            if (attachmentFileDetail.getMimeType() != null &&
                    attachmentFileDetail.getMimeType().matches("image/.*")) {
                //show thumbnail
                new ThumbnailTask(activity, thumbnailView, attachmentFileDetail.getUri())
                        .execute();
            } else {
                thumbnailView.setImageResource(R.drawable.ic_arrow_back);
            }
        }
    }

    private void notifyRemoval() {
        if (listener != null) {
            listener.removeAttachment(this);
        }
    }

    public AttachmentFileDetail getAttachmentFileDetail() {
        return attachmentFileDetail;
    }

    public View getAttachmentView() {
        return attachmentView;
    }

    @Override
    public void onClick(View v) {
        // Only the remove button registers this listener, but the id check keeps other views from
        // triggering removal if they are wired later.
        if (v.getId() == R.id.attachment_imageView_removeAttachment) {
            notifyRemoval();
        }
    }

    public static interface AttachmentListener {
        public void removeAttachment(Attachment attachment);
    }

    /**
     * Holds the context and image view weakly, so a pending task does not keep a closed screen in
     * memory.
     */
    public static class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
        private static final int THUMBNAIL_SIZE = 90;
        private WeakReference<Context> contextRef;
        private WeakReference<ImageView> imageViewRef;
        private Uri uri;

        public ThumbnailTask(Context context, ImageView imageView, Uri uri) {
            this.contextRef = new WeakReference<Context>(context);
            this.imageViewRef = new WeakReference<ImageView>(imageView);
            this.uri = uri;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // If the context was already collected, no work is done and the null result leads to
            // the fallback drawable.
            if (contextRef != null && contextRef.get() != null) {
                try {
                    return FileUtils.createThumbnail(contextRef.get(), uri, THUMBNAIL_SIZE);
                } catch (Exception e) {
                    // Any failure while decoding is printed and ends as a null bitmap.
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The view may be gone by the time decoding finishes; then the result is dropped.
            if (imageViewRef != null && imageViewRef.get() != null) {
                ImageView imageView = imageViewRef.get();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.drawable.ic_arrow_back);
                }
            }
        }
    }
}
