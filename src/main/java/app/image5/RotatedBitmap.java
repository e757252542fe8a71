/*
 * Pairs a Bitmap with a rotation in degrees and reports the size the image has once rotated.
 * getWidth and getHeight swap the bitmap's sides when isOrientationChanged is true, and
 * getRotateMatrix draws the bitmap into that swapped box. After recycle, both sizes read 0 and the
 * matrix is identity.
 */
package app.image5;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {

    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getHeight() {
        if (bitmap == null) {
            return 0;
        }
        return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getWidth() {
        if (bitmap == null) {
            return 0;
        }
        return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public boolean isOrientationChanged() {
        // Odd quarter turns swap the sides: 90 gives 1 and 270 gives 3, while 180 gives 2.
        return (rotation / 90) % 2 != 0;
    }

    public Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();

        if (bitmap == null || rotation == 0) {
            return matrix;
        }

        int centerX = bitmap.getWidth() / 2;
        int centerY = bitmap.getHeight() / 2;

        // The centre moves to the origin, the bitmap rotates around it, then it shifts to the
        // rotated size's centre. For a 200×100 bitmap at 90, that is a move by (-100,-50), then by
        // (50,100).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postRotate(rotation);
        matrix.postTranslate(getWidth() / 2, getHeight() / 2);

        return matrix;
    }
}
