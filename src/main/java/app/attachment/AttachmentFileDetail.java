/*
 * Holds an attachment file's name, size, MIME type and Uri, with getters, setters and a readable
 * toString.
 */
package app.attachment;

import android.net.Uri;

import app.util4.CommonUtils;

public class AttachmentFileDetail {
    private String name;

    private long size;

    private Uri uri;

    private String mimeType;

    /**
     * The argument order is name, size, mimeType, then uri, which differs from the field order.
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

    public void setName(String filename) {
        this.name = filename;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {

        // The name and its closing quote go through CommonUtils.appendField. Size, uri and
        // mimeType are appended directly, with the MIME type wrapped in single quotes and the
        // whole text closed by a brace.
        final StringBuilder sb = CommonUtils.newBuilder("AttachmentFileDetail{name='");
        CommonUtils.appendField(sb, name, '\'', ", size=");
        sb.append(size);
        sb.append(", uri=").append(uri);
        sb.append(", mimeType='").append(mimeType).append('\'');
        sb.append('}');
        return sb.toString();

    }
}
