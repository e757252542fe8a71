/*
 * Pairs a bitmap with a rotation in degrees and reports the dimensions and Matrix needed to draw
 * it rotated about its centre. Width and height swap when the rotation is an odd multiple of 90.
 * All sizes read 0 once the bitmap is recycled or null.
 */
package app.image.rotation;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {
	private Bitmap bitmap;
	private int rotation;
	
	public RotatedBitmap(Bitmap bitmap, int degrees) {
		this.bitmap = bitmap;
		rotation = degrees % 360;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	// Height once the rotation is applied
	public int getHeight() {
		if (bitmap == null) return 0;
		if (isOrientationChanged()) return bitmap.getWidth();
		else return bitmap.getHeight();
	}
	
	public Matrix getRotateMatrix() {
		Matrix matrix = new Matrix();
		if (bitmap != null && rotation != 0) {
			// Moves the centre to the origin, rotates, then moves to the centre of the rotated
			// size; for a 100x50 bitmap at 90 degrees that is a shift of (-50,-25), then (25,50).
			matrix.preTranslate(-(bitmap.getWidth()/2), -(bitmap.getHeight()/2));
			matrix.postRotate(rotation);
			matrix.postTranslate(getWidth()/2, getHeight()/2);
		}
		return matrix;
	}
	
	public int getRotation() {
		return rotation;
	}
	
	// Width once the rotation is applied
	public int getWidth() {
		if (bitmap == null) return 0;
		if (isOrientationChanged()) return bitmap.getHeight();
		else return bitmap.getWidth();
	}
	
	public boolean isOrientationChanged() {
		// Gives true for 90 and 270 (1 and 3 are odd), false for 180 (2) and for 45 (0). The
		// constructor keeps the sign, so -90 gives -1, which also counts as changed; setRotation
		// stores its value without reducing it modulo 360.
		return (rotation/90 % 2) != 0;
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
