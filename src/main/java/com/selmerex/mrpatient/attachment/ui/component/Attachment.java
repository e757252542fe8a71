/*
 * Builds the view for one attachment: it inflates a layout, fills in the name and formatted size,
 * and shows either a thumbnail or a fixed icon, then forwards remove-button clicks to a listener.
 * The constructor runs inflation, data binding and click binding in that order. For image MIME
 * types the thumbnail is made by a background task that holds its context and image view through
 * weak references, so it does not keep them alive and skips its work if either has been collected.
 */
package com.selmerex.mrpatient.attachment.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.attachment.AttachmentFileDetail;
import app.attachment.util.AttachmentUtils;

import com.selmerex.mrpatient.R;

import java.lang.ref.WeakReference;

public class Attachment implements View.OnClickListener {

    private static final String TAG = "Attachment";

    private AttachmentFileDetail attachmentFileDetail;
    private AttachmentListener listener;
    private Activity activity;
    private View attachmentView;

    private TextView fileNameView;
    private TextView fileSizeView;
    private ImageView thumbnailImage;
    private ImageView removeButton;

    public Attachment(Activity activity,
                      AttachmentFileDetail attachment,
                      AttachmentListener listener) {

        this.activity = activity;
        this.attachmentFileDetail = attachment;
        this.listener = listener;

        initialize();
    }

    private void bindClickListener() {
        removeButton.setOnClickListener(this);
    }

    private void initialize() {
        // Must run first, since bindData and bindClickListener dereference the view fields it
        // assigns.
        inflateViews();
        bindData();
        bindClickListener();
    }

    private void inflateViews() {
        // Inflated with a null parent, so the view is unattached; the caller adds it to a
        // container through getAttachmentView.
        attachmentView = activity.getLayoutInflater().inflate(R.layout.view_attachment, null);
        thumbnailImage = (ImageView) attachmentView.findViewById(R.id.attachment_imageView_thumbnailImage);
        fileNameView = (TextView) attachmentView.findViewById(R.id.attachment_textView_attachmentDetailFileName);
        fileSizeView = (TextView) attachmentView.findViewById(R.id.attachment_textView_attachmentDetailFileSize);
        removeButton = (ImageView) attachmentView.findViewById(R.id.attachment_imageView_removeAttachment);
    }

    private void bindData() {
        // With a null detail the views keep their layout defaults, but the remove button is still
        // bound afterwards.
        if (attachmentFileDetail != null) {
            fileNameView.setText(attachmentFileDetail.getName());
            fileSizeView.setText(AttachmentUtils.getDisplayFileSize(attachmentFileDetail.getSize()));

            // Images get a generated thumbnail, other files a fixed icon.
            if (attachmentFileDetail.getMimeType() != null &&
                    attachmentFileDetail.getMimeType().matches("image/.*")) {

                // matches() tests the whole string, so "image/png" takes this branch, while
                // "application/pdf" or a null type gets the icon.
                ThumbnailTask thumbnailTask = new ThumbnailTask(activity, thumbnailImage, attachmentFileDetail.getUri());
                thumbnailTask.execute();
            } else {
                thumbnailImage.setImageResource(R.drawable.ic_arrow_back);
            }
        }
    }

    private void requestRemoval() {
        if (listener != null) {
            // Passes this instance so the listener can tell which attachment to drop and reach its
            // view and detail.
            listener.removeAttachment(this);
        }
    }

    public AttachmentFileDetail getAttachmentFileDetail() {
        return attachmentFileDetail;
    }

    public View getAttachmentView() {
        return attachmentView;
    }

    public interface AttachmentListener {
        public void removeAttachment(Attachment attachment);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            // Only the remove button registers this listener, so other ids are ignored.
            case R.id.attachment_imageView_removeAttachment:
                requestRemoval();
                break;
            default:
        }
    }

    public static class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Passed unchanged to createThumbnail, which decides how it is applied.
         */
        private final static int THUMBNAIL_SIZE = 90;
        private WeakReference<Context> contextRef;
        private WeakReference<ImageView> imageViewRef;
        private Uri uri;

        public ThumbnailTask(Context context, ImageView imageView, Uri uri) {
            contextRef = new WeakReference<Context>(context);
            imageViewRef = new WeakReference<ImageView>(imageView);
            this.uri = uri;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap thumbnail = null;

            // If the context has been collected, no thumbnail is attempted and null is returned,
            // which leads onPostExecute to show the fallback icon.
            if (contextRef != null && contextRef.get() != null) {
                try {
                    thumbnail = AttachmentUtils.createThumbnail(
                            contextRef.get(),
                            uri,
                            THUMBNAIL_SIZE
                    );
                } catch (Exception e) {
                    // Any failure is logged and leaves the result null, giving the same fallback
                    // as a missing context.
                    e.printStackTrace();
                }
            }

            return thumbnail;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Runs on the UI thread; if the image view has been collected, the result is discarded
            // without touching any view.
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
