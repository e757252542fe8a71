/*
 * Builds one removable attachment row from an inflated layout, showing the file's name, a
 * formatted size, and either a loaded thumbnail for image MIME types or a fixed drawable
 * otherwise. The constructor runs inflation, binding and listener setup in that order. Image
 * thumbnails load off the main thread through a nested AsyncTask that keeps only weak references
 * to the context and target view. A tap on the remove icon hands this instance to the listener,
 * which decides what removal means.
 */
package com.zalvira.mrpatient.attachment.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.attachment2.AttachmentFileDetail;
import app.mobile.common.attachment.util.AttachmentResolver;

import java.lang.ref.WeakReference;

public class Attachment implements View.OnClickListener {
    private static final String TAG = "Attachment";

    private AttachmentListener listener;
    private AttachmentFileDetail attachmentFileDetail;
    private Activity activity;
    
    private View attachmentView;
    private ImageView thumbnailImage;
    private TextView fileNameText;
    private TextView fileSizeText;
    private ImageView removeButton;
    
    public Attachment(Activity activity, AttachmentFileDetail  attachmentFileDetail, AttachmentListener listener) {
        this.activity = activity;
        this.attachmentFileDetail = attachmentFileDetail;
        this.listener = listener;
        init();
    }

    private void initListeners() {
        removeButton.setOnClickListener(this);
    }

    /**
     * findViews must run first because bindData and initListeners dereference the views it
     * assigns; any other order would throw a NullPointerException.
     */
    private void init() {
        findViews();
        bindData();
        initListeners();
    }

    private void findViews() {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied
        // here; the caller attaches the view returned by getAttachmentView.
        attachmentView = activity.getLayoutInflater().inflate(R.layout.view_attachment, null);
        thumbnailImage = (ImageView) attachmentView.findViewById(R.id.attachment_imageView_thumbnailImage);
        fileNameText = (TextView) attachmentView.findViewById(R.id.attachment_textView_attachmentDetailFileName);
        fileSizeText = (TextView) attachmentView.findViewById(R.id.attachment_textView_attachmentDetailFileSize);
        removeButton = (ImageView) attachmentView.findViewById(R.id.attachment_imageView_removeAttachment);
    }

    private void bindData() {
        // With a null detail the row keeps the layout defaults and no thumbnail task starts, but
        // the remove click still works.
        if (attachmentFileDetail != null) {
            fileNameText.setText(attachmentFileDetail.getName());
            fileSizeText.setText(AttachmentResolver.getDisplayFileSize(attachmentFileDetail.getSize()));
            // matches needs the whole string to fit, so "image/png" loads a thumbnail while
            // "application/pdf" or a null type gets the fixed drawable.
            if (attachmentFileDetail.getMimeType() != null && attachmentFileDetail.getMimeType().matches("image/.*")) {
                new ThumbnailTask(activity, thumbnailImage, attachmentFileDetail.getUri()).execute();
            } else {
                thumbnailImage.setImageResource(R.drawable.ic_arrow_back);
            }
        }
    }

    private void requestRemoval() {
        // With no listener a tap on the remove icon has no effect.
        if (listener != null) listener.removeAttachment(this);
    }

    public AttachmentFileDetail getAttachmentFileDetail() {
        return attachmentFileDetail;
    }

    public View getAttachmentView() {
        return attachmentView;
    }

    @Override
    public void onClick(View v) {
        //determine which view was clicked
        int viewClicked = v.getId();
        //handle the view click
        switch (viewClicked) {
            case R.id.attachment_imageView_removeAttachment:
                requestRemoval();
                break;
            default:
                break;
        }
    }

    public interface AttachmentListener {
        void removeAttachment(Attachment attachment);
    }

    /**
     * Static so it keeps no hidden reference to Attachment; the weak references let the activity
     * and view be collected while the load runs.
     */
    public static class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
        private WeakReference<ImageView> imageViewRef;
        private WeakReference<Context> contextRef;
        private Uri uri;
        /**
         * Passed unchanged to createThumbnail as the requested size.
         */
        private static final int THUMBNAIL_SIZE = 90;

        public ThumbnailTask(Context context, ImageView imageView, Uri uri) {
            this.contextRef = new WeakReference<>(context);
            this.imageViewRef = new WeakReference<>(imageView);
            this.uri = uri;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            // If the context is already gone no load is tried, and the null result shows the
            // fallback drawable.
            if (contextRef != null && contextRef.get() != null) {
                try {
                    bitmap = AttachmentResolver.createThumbnail(contextRef.get(), uri, THUMBNAIL_SIZE);
                } catch (Exception e) {
                    // Any failure is printed and yields null, giving the same fallback image as a
                    // non-image file.
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread; if the view was collected meanwhile, the bitmap is
            // discarded.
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
