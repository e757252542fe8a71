/*
 * Holds the label and drawable resource id for one row drawn by PopupItemAdapter; only the title
 * can change after construction.
 */
package app.adapter;

public class PopupItem {
    private String title;
    private int imageRes;

    public PopupItem(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
