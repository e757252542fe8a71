/*
 * Builds one removable attachment row from an AttachmentFile and exposes its root view for the
 * caller to place in its own layout. The constructor inflates the row, finds its child views,
 * fills in name, formatted size and thumbnail, then wires the remove icon, in that order, because
 * population and binding need the views found first. Image MIME types get a thumbnail built off
 * the main thread by ThumbnailLoadTask; other types get a fixed drawable. Tapping the remove icon
 * passes this object to the AttachmentListener, which decides what removal does.
 */
package com.evlevik.mrpatient.attachment.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.shared.attachment.model.AttachmentFile;
import app.core.shared.attachment.util.AttachmentFileResolver;

import com.selmerex.mrpatient.R;

import java.lang.ref.WeakReference;

public class Attachment implements View.OnClickListener {
    private static final String TAG = "Attachment";

    private Activity activity;

    private TextView fileNameView, fileSizeView;
    private ImageView thumbnailView, removeButton;

    private View attachmentView;
    private AttachmentListener listener;

    private AttachmentFile attachmentFileDetail;

    public Attachment(Activity activity, AttachmentFile attachmentFileDetail, AttachmentListener listener) {
        this.activity = activity;
        this.attachmentFileDetail = attachmentFileDetail;
        this.listener = listener;

        initViews();
    }

    private void initViews() {
        inflateViews();
        populateViews();
        bindClickListener();
    }

    private void bindClickListener() {
        removeButton.setOnClickListener(this);
    }

    private void inflateViews() {
        // With a null parent the inflated root is returned unattached, so it only appears once the
        // caller adds getAttachmentView() somewhere.
        attachmentView = activity.getLayoutInflater().inflate(R.layout.view_attachment, null);

        thumbnailView = (ImageView) attachmentView.findViewById(R.id.attachment_imageView_thumbnailImage);
        fileNameView = (TextView) attachmentView.findViewById(R.id.attachment_textView_attachmentDetailFileName);
        fileSizeView = (TextView) attachmentView.findViewById(R.id.attachment_textView_attachmentDetailFileSize);
        removeButton = (ImageView) attachmentView.findViewById(R.id.attachment_imageView_removeAttachment);
    }

    private void populateViews() {
        // A null file leaves the views as the layout defines them, but the remove icon is still
        // wired and still reports removal.
        if (attachmentFileDetail != null) {
            fileNameView.setText(attachmentFileDetail.getName());
            fileSizeView.setText(AttachmentFileResolver.getDisplayFileSize(attachmentFileDetail.getSize()));

            // matches() must cover the whole string and is case-sensitive: "image/png" loads a
            // thumbnail, while "application/pdf" and "IMAGE/PNG" get the fallback drawable.
            if (attachmentFileDetail.getMimeType() != null && attachmentFileDetail.getMimeType().matches("image/.*")) {
                new ThumbnailLoadTask(activity, thumbnailView, attachmentFileDetail.getUri()).execute(new Void[0]);
            } else {
                thumbnailView.setImageResource(R.drawable.ic_arrow_back);
            }
        }
    }

    private void requestRemoval() {
        // Without a listener, tapping remove does nothing.
        if (listener != null) {
            listener.removeAttachment(this);
        }
    }

    public AttachmentFile getAttachmentFileDetail() {
        return attachmentFileDetail;
    }

    public View getAttachmentView() {
        return attachmentView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.attachment_imageView_removeAttachment) {
            requestRemoval();
        }
    }

    /**
     * Listener interface for {@link Attachment}.
     */
    public interface AttachmentListener {
        void removeAttachment(Attachment attachment);
    }

    /**
     * AsyncTask for loading thumbnail images.
     */
    public static class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private static final int THUMBNAIL_SIZE = 90;

        private Uri uri;

        /**
         * Weak references let the activity and view be collected while the load is pending, so the
         * task must check each one before use.
         */
        private WeakReference<Context> contextRef;
        private WeakReference<ImageView> imageViewRef;

        public ThumbnailLoadTask(Context context, ImageView imageView, Uri uri) {
            contextRef = new WeakReference<>(context);
            imageViewRef = new WeakReference<>(imageView);
            this.uri = uri;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;

            // If the context is already gone, no thumbnail is built and null is returned, so
            // onPostExecute shows the fallback drawable if the view still exists.
            if (contextRef != null && contextRef.get() != null) {
                try {
                    bitmap = AttachmentFileResolver.createThumbnail(contextRef.get(), uri, THUMBNAIL_SIZE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // If the image view has been collected, the result is simply dropped.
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
