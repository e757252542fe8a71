/*
 * Makes an empty, uniquely named JPEG file in a subfolder of the shared Pictures directory named
 * by displayName, and returns null if the folder or the file cannot be created.
 */
package app.gallery;

import android.os.Environment;
import android.util.Log;

import app.util4.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    public static File createImageFile(String displayName) {
        boolean exists;
        File imageFile = null;
        File imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), displayName);
        exists = imageDirectory.exists();
        // mkdirs also creates any missing parent folders; it runs only when the folder is absent.
        if (!exists && !imageDirectory.mkdirs()) {
            Log.d(TAG, "Oops! Failed create " + displayName + " directory");
            return imageFile;
        }

        // createTempFile adds generated characters between the timestamped prefix and .jpg, so
        // calls within one second still get distinct files.
        String dateTaken = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
        String temporaryImagePrefix = CommonUtils.concat("IMG_", dateTaken);
        String temporaryImageSuffix = ".jpg";

        try {
            imageFile = File.createTempFile(temporaryImagePrefix, temporaryImageSuffix, imageDirectory);
        } catch (IOException e) {
            Log.d(TAG, "Oops! Failed create " + temporaryImagePrefix + " file");
        }
        return imageFile;
    }
}
