package app.image2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Pairs a bitmap with a clockwise rotation in degrees so callers can size and draw it as if
 * already rotated, without making a rotated copy.
 */
public class RotatedBitmap {
	private Bitmap bitmap;
	private int rotation;

	public RotatedBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		// Reduced modulo 360, so 450 becomes 90; a negative input stays negative, for example -90.
		this.rotation = rotation % 360;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getHeight() {
		if (bitmap == null) {
			return 0;
		}

		// For 90 or 270 degrees the bitmap's width is the height on screen, for example 100x200 at
		// 90 degrees gives a height of 100.
		return this.isOrientationChanged() ? this.bitmap.getWidth() : this.bitmap.getHeight();
	}

	public Matrix getRotateMatrix() {
		Matrix m = new Matrix();

		// if bitmap available and rotation needed, set up the rotation matrix
		if (bitmap != null && rotation != 0) {
			// do translation to position bitmap center at coord origin first
			m.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
			// do rotation around origin
			m.postRotate(rotation);
			// do translation so the rotated bitmap's bounds start at the origin
			m.postTranslate(this.getWidth() / 2, this.getHeight() / 2);
		}

		return m;
	}

	public int getRotation() {
		return rotation;
	}

	public int getWidth() {
		if (bitmap == null) {
			return 0;
		}

		return this.isOrientationChanged() ? this.bitmap.getHeight() : this.bitmap.getWidth();
	}

	public boolean isOrientationChanged() {
		// True for 90 and 270, false for 0 and 180; only multiples of 90 are treated as rotations,
		// so 45 gives false.
		return (rotation / 90) % 2 != 0;
	}

	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
