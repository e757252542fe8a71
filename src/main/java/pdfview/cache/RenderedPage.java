package pdfview.cache;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Represents one rendered page (or part of). Holds page information, bitmap that is rendered and
 * order in bitmap cache. This is for internal use
 *
 */
public class RenderedPage {

	private int userPage;
	private int page;
	private Bitmap renderedBitmap;
	private float width;
	private float height;

	private RectF pageRelativeBounds;

	private boolean thumbnail;

	/**
	 * Only mutable field; setCacheOrder changes it after construction, and equals ignores it.
	 */
	private int cacheOrder;

	public RenderedPage(int userPage, int page, Bitmap renderedBitmap, float width, float height, RectF pageRelativeBounds,
						boolean thumbnail, int cacheOrder) {
		this.userPage = userPage;
		this.page = page;
		this.renderedBitmap = renderedBitmap;
		this.width = width;
		this.height = height;
		this.pageRelativeBounds = pageRelativeBounds;

		this.thumbnail = thumbnail;
		this.cacheOrder = cacheOrder;
	}

	/**
	 * Equality covers page, user page, size and bounds only. Bitmap, thumbnail flag and cache
	 * order are ignored, so a thumbnail and a full rendering of the same area compare equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof RenderedPage))
			return false;

		RenderedPage other = (RenderedPage) o;
		// Floats are compared exactly with ==. Null bounds on either object throw
		// NullPointerException.
		return (other.getPage() == page && other.getUserPage() == userPage && other.getWidth() == width && other.getHeight() == height &&
				other.getPageRelativeBounds().left == pageRelativeBounds.left && other.getPageRelativeBounds().right  == pageRelativeBounds.right &&
				other.getPageRelativeBounds().top == pageRelativeBounds.top && other.getPageRelativeBounds().bottom == pageRelativeBounds.bottom);
	}

	/**
	 * Each rendering request has it's number in queue.
	 * 缓存序列号
	 * @return
	 */
	public int getCacheOrder() {
		return cacheOrder;
	}

	/**
	 * Pixel height of the stored bitmap
	 * @return
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * Actual (0-based) page number this rendering was done
	 * @return
	 */
	public int getPage() {
		return page;
	}

	/**
	 * Relative bounds of this area. One that was requested.
	 * @return
	 */
	public RectF getPageRelativeBounds() {
		return pageRelativeBounds;
	}

	/**
	 * Bitmap that holds the image
	 * @return
	 */
	public Bitmap getRenderedBitmap() {
		return renderedBitmap;
	}

	/**
	 * Page numbering as user or consumer of library sees it. May differ from {@link #getPage()} because
	 * user may request page 1 to be real page 10.
	 * @return
	 */
	public int getUserPage() {
		return userPage;
	}

	/**
	 * Width of the stored bitmap
	 * @return
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * Whether current rendering is actual page or thumbnail
	 * 判断是否是缩略图
	 * @return {@code true} if is thumbnail, {@code false} otherwise
	 */
	public boolean isThumbnail() {
		return thumbnail;
	}

	/**
	 * Changes cache order in render queue.
	 * 设置缓存序列号
	 * @param cacheOrder
	 */

	public void setCacheOrder(int cacheOrder) {
		this.cacheOrder = cacheOrder;
	}

}
