/*
 * Holds one popup entry: a title and the drawable resource id PopupItemAdapter shows beside it.
 * Only the title can change after construction.
 */
package app.patient.adapter;

public class PopupItem {
    private String title;
    private int image;

    public PopupItem(String title, int img) {
        this.title = title;
        image = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageRes() {
        return image;
    }
}
