/*
 * Pairs a Bitmap with a rotation in degrees and reports the size of the image as it looks once
 * rotated. getWidth and getHeight swap the bitmap's sides whenever isOrientationChanged is true.
 * getRotateMatrix moves the bitmap's centre to the origin, rotates it, then shifts it by half the
 * swapped size: a 200x100 bitmap at 90 degrees ends up filling 0..100 across and 0..200 down. The
 * constructor reduces the rotation modulo 360, while setRotation stores the value unchanged.
 */
package app.image.rotate;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {

	/*============================
	 * MEMBER VARIABLES
	 *============================*/
	//bitmap
	private Bitmap bitmap;
	
	//rotation
	private int rotation;
	
	/*============================
	 * CONSTRUCTORS
	 *============================*/
	public RotatedBitmap( Bitmap bitmap, int rotation ){
		
		//assign bitmap
		this.bitmap = bitmap;
		
		//initialize rotation
		this.rotation = rotation % 360;
	}
	
	/*============================
	 * BITMAP
	 *============================*/
	public Bitmap getBitmap(){
		return bitmap;
	}
	
	/*============================
	 * DIMENSIONS
	 *============================*/
	public int getWidth(){
		if( bitmap == null ){
			return 0;
		}
		else if( this.isOrientationChanged() ){
			return bitmap.getHeight();
		}
		else{
			return bitmap.getWidth();
		}
	}

	public int getHeight() {
		
		if( bitmap == null ){
			return 0;
		}
		else if( this.isOrientationChanged() ){
			return bitmap.getWidth();
		}
		else{
			return bitmap.getHeight();
		}
	}
	
	/*============================
	 * ROTATION
	 *============================*/
	public int getRotation(){
		return this.rotation;
	}
	
	public boolean isOrientationChanged(){
		// Tests for an odd count of whole quarter turns: 90 and 270 give 1 and 3, so true; 180
		// gives 2, so false; 45 gives 0, so false; -90 gives -1, so true.
		return (rotation / 90) % 2 != 0;
	}

	/*============================
	 * MATRIX
	 *============================*/
	public Matrix getRotateMatrix(){
		
		//initialize matrix
		Matrix matrix = new Matrix();
		
		//apply rotation
		if( bitmap != null && rotation != 0 ){
			
			//translate bitmap to origin
			matrix.preTranslate( -(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2) );
			
			//rotate matrix
			matrix.postRotate( rotation );
			
			//translate bitmap to center stage
			matrix.postTranslate( this.getWidth() / 2, this.getHeight() / 2 );
		}
		
		//return matrix
		return matrix;
	}
	
	/*============================
	 * METHODS
	 *============================*/
	public void recycle() {
		
		//recycle bitmap
		if( bitmap != null ){
			bitmap.recycle();
			// Clearing the field makes getWidth and getHeight return 0 afterwards, and makes a
			// second recycle call do nothing.
			bitmap = null;
		}
		
	}

	/*============================
	 * SETTERS
	 *============================*/
	public void setBitmap( Bitmap bitmap ){
		this.bitmap = bitmap;
	}

	public void setRotation( int rotation ) {
		this.rotation = rotation;
	}

}
