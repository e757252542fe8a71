package app.attachment.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import app.attachment.AttachmentFileDetail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what an attached file is (name, size, type) from its uri, and what its row shows: the size
 * in words and a small picture.
 */
public class AttachmentUtils {

    /**
     * A content uri is asked for its display name and size, a file uri is read from disk. Gives null
     * when the uri names nothing that can be read.
     */
    public static AttachmentFileDetail getAttachmentFileDetailFromUri(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                return null;
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            return new AttachmentFileDetail(file.getName(), file.length(), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension), uri);
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            String name = nameIndex >= 0 ? cursor.getString(nameIndex) : uri.getLastPathSegment();
            long size = sizeIndex >= 0 && !cursor.isNull(sizeIndex) ? cursor.getLong(sizeIndex) : 0;
            return new AttachmentFileDetail(name, size, resolver.getType(uri), uri);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * For example 900 gives "900 B", 2048 gives "2.0 KB" and 3145728 gives "3.0 MB".
     */
    public static String getDisplayFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format("%.1f %s", value, units[unit]);
    }

    /**
     * The image at uri, decoded at a reduced sample size and cut to a size x size square; null when
     * the uri holds no image.
     */
    public static Bitmap createThumbnail(Context context, Uri uri, int size) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= size && bounds.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, size, size);
    }
}
