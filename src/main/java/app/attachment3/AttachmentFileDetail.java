/*
 * Mutable holder for one attachment's name, size, MIME type and content Uri. All four are set in
 * the constructor, each can be replaced through its setter, and toString prints every field.
 */
package app.attachment3;

import android.net.Uri;

public class AttachmentFileDetail {
    private String name;
    private long size;
    private Uri uri;
    private String mimeType;

    /**
     * Arguments come in the order name, size, MIME type, Uri, which is not the field order, so
     * positional callers must follow this signature.
     */
    public AttachmentFileDetail(String name, long size, String mimeType, Uri uri) {
        this.name = name;
        this.size = size;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Name and MIME type are wrapped in single quotes while size and Uri are not; a null field
        // prints as the text null.
        return "AttachmentFileDetail{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", uri=" + uri +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }
}
