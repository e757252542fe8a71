/*
 * Starts the system document chooser for one or more files of any type, then turns the result that
 * the activity gets back into a list of uris for the callback. attachFile must run first. The host
 * activity then has to pass its onActivityResult arguments to processAttachFileResult. That method
 * ignores other request codes and non-OK results without telling the callback. A failure code
 * reaches the callback when no app can handle the chooser, or when an OK result carries no uri at
 * all.
 */
package com.selmerex.mrpatient.attachment.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose files to attach through the system's document chooser and hands the chosen
 * uris back. Failures: 1001 no app can choose a file, 1002 nothing came back.
 */
public class FileAttachmentUtil {

    /**
     * The host activity has to route results with this code to processAttachFileResult; any other
     * code is left untouched there.
     */
    public static final int ATTACH_FILE_REQUEST_CODE = 202;

    public interface FileAttachmentCallback {
        void onFileAttachmentSuccess(List<Uri> uris);

        void onFileAttachmentFailure(int reason);
    }

    private final Activity activity;
    private final FileAttachmentCallback callback;

    public FileAttachmentUtil(Activity activity, FileAttachmentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void attachFile(String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), ATTACH_FILE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            callback.onFileAttachmentFailure(1001);
        }
    }

    public void processAttachFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != ATTACH_FILE_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // With several files picked, they come back in the clip data, which is read first; a
        // single pick may arrive only as the data uri.
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            callback.onFileAttachmentFailure(1002);
        } else {
            callback.onFileAttachmentSuccess(uris);
        }
    }
}
