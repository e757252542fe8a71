/*
 * Pairs a menu title, which can be changed later, with a drawable resource id shown beside it.
 */
package app.appointments;

public class PopupMenuItem {

  private String title;
  private int imageRes;

  public PopupMenuItem(String title, int imageRes) {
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
