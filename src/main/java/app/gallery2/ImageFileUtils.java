/*
 * Creates an empty JPEG file in a named folder under the shared Pictures directory, making the
 * folder if needed. It returns null when the folder or the file can't be created, so callers must
 * check for null.
 */
package app.gallery2;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util4.CommonUtils;

public class ImageFileUtils {

    private static final String TAG = "ImageUtils";

    public static File createImageFile(String folderName) {
        //Create folder
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        // An existing folder skips mkdirs; the log and null return happen only when the folder is
        // missing and creating it fails.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            Log.d(TAG, "Oops! Failed create " + folderName + " directory");
            return null;
        }

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = CommonUtils.concat("IMG_", timeStamp);
        File image = null;
        try {
            // createTempFile inserts generated characters between the prefix and .jpg and creates
            // the file, so two calls within the same second still get distinct names.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            Log.d(TAG, "Oops! Failed create " + imageFileName + " file");
        }
        return image;
    }
}
