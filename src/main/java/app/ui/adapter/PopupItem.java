/*
 * Holds a popup entry's title and icon resource id; the title can be changed later, while the icon
 * is set only in the constructor.
 */
package app.ui.adapter;

public class PopupItem {
    private int imageRes;

    private String title;

    public PopupItem(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return this.imageRes;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
