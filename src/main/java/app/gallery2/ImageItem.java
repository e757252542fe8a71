/*
 * Describes one picture by id, name, file path and a selection flag, and can be passed between
 * Android components inside a Parcel. The Parcel constructor and writeToParcel must stay in step
 * field by field, and CREATOR is what the framework calls to rebuild single items and arrays.
 */
package app.gallery2;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {

    private long id;
    private String name;
    private String path;
    private boolean selected;

    public ImageItem(long id, String name, String path, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.selected = selected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * needs the same change in both places.
     */
    public ImageItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Parcelable types need this public static CREATOR field; without it, unparcelling fails at
     * runtime.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
