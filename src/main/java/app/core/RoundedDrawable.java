/*
 * Draws a bitmap clipped to a rounded rectangle or an oval, with an optional stroked border, by
 * filling the shape with a BitmapShader whose local matrix places the image. onBoundsChange and
 * setScaleType feed the bounds and scale type into updateDrawMatrix, which computes the fill rect,
 * the stroke rect and the shader matrix; draw only paints those rects. Static helpers turn any
 * Drawable into this type by rasterizing it, replacing each layer of a LayerDrawable in place. The
 * border color follows the drawable's state through a ColorStateList.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.ImageView.ScaleType;

public class RoundedDrawable extends Drawable {
	public static final String TAG = "RoundedDrawable1";

	public static final int DEFAULT_BORDER_COLOR = Color.BLACK;

	private final RectF bounds = new RectF();
	/**
	 * Area filled with the bitmap shader, in canvas coordinates; set at the end of every
	 * updateDrawMatrix branch.
	 */
	private final RectF drawableRect = new RectF();
	/**
	 * The bitmap's own pixel rect, the source side of every rect-to-rect mapping below.
	 */
	private final RectF bitmapRect = new RectF();
	/**
	 * Path of the border stroke; a stroke is centred on its path, so it is kept half a border
	 * width inside the shape's outer edge.
	 */
	private final RectF borderRect = new RectF();

	private final Paint bitmapPaint;
	private final int bitmapWidth;
	private final int bitmapHeight;
	private final Paint borderPaint;
	private final Matrix shaderMatrix = new Matrix();
	private final BitmapShader bitmapShader;

	private float cornerRadius = 0f;
	private boolean oval = false;
	private float borderWidth = 0f;
	private ColorStateList borderColors = ColorStateList.valueOf(DEFAULT_BORDER_COLOR);
	private ScaleType scaleType = ScaleType.FIT_CENTER;

	public RoundedDrawable(Bitmap bitmap) {
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		bitmapRect.set(0, 0, bitmapWidth, bitmapHeight);

		bitmapShader = new BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP);
		bitmapShader.setLocalMatrix(shaderMatrix);

		bitmapPaint = new Paint();
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setShader(bitmapShader);

		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		// The initial color comes from the current state, falling back to black.
		borderPaint.setColor(borderColors.getColorForState(getState(), DEFAULT_BORDER_COLOR));
		borderPaint.setStrokeWidth(borderWidth);
	}

	/**
	 * Recomputes drawableRect, borderRect and shaderMatrix from bounds, scaleType and borderWidth;
	 * FIT_XY, CENTER and CENTER_CROP finish inside their case, the other types finish after the
	 * switch.
	 */
	private void updateDrawMatrix() {
		float dx;
		float scale;
		float dy;
		switch (scaleType) {
			// Stretches the bitmap onto the bounds inset by half the border width, ignoring aspect
			// ratio.
			case FIT_XY:
				borderRect.set(bounds);
				borderRect.inset(borderWidth / 2, borderWidth / 2);
				shaderMatrix.set(null);
				shaderMatrix.setRectToRect(bitmapRect, borderRect, ScaleToFit.FILL);
				drawableRect.set(borderRect);
				bitmapShader.setLocalMatrix(shaderMatrix);
				return;

			case CENTER_INSIDE:
				shaderMatrix.set(null);
				// Never scales up: a bitmap that fits is centred at 1:1. Example: 400x200 in
				// 100x100 gives scale min(0.25, 0.5) = 0.25, dx 0, dy 25.
				if (bitmapWidth <= bounds.width() && bitmapHeight <= bounds.height()) {
					scale = 1.0f;
				} else {
					scale = Math.min(bounds.width() / (float) bitmapWidth, 
							bounds.height() / (float) bitmapHeight);
				}

				// Adding 0.5 before the int cast rounds a non-negative offset to the nearest whole
				// pixel.
				dx = (int) ((bounds.width() - bitmapWidth * scale) * 0.5f + 0.5f);
				dy = (int) ((bounds.height() - bitmapHeight * scale) * 0.5f + 0.5f);

				shaderMatrix.setScale(scale, scale);
				shaderMatrix.postTranslate(dx, dy);
				borderRect.set(bitmapRect);
				break;

			// No scaling; the bitmap is centred at natural size, and CLAMP repeats its edge pixels
			// wherever the inset rect extends past it.
			case CENTER:
				borderRect.set(bounds);
				borderRect.inset(borderWidth / 2, borderWidth / 2);
				shaderMatrix.set(null);
				shaderMatrix.setTranslate((int) ((borderRect.width() - bitmapWidth) * 0.5f + 0.5f),
						(int) ((borderRect.height() - bitmapHeight) * 0.5f + 0.5f));
				drawableRect.set(borderRect);
				bitmapShader.setLocalMatrix(shaderMatrix);
				return;

			case CENTER_CROP:
				borderRect.set(bounds);
				borderRect.inset(borderWidth / 2, borderWidth / 2);
				shaderMatrix.set(null);

				// Compares aspect ratios by cross-multiplying. Example: 200x100 into 100x100 gives
				// 20000 > 10000, so scale = 100/100 = 1, dx = -50, and the sides are cropped.
				if (bitmapWidth * borderRect.height() > borderRect.width() * bitmapHeight) {
					scale = borderRect.height() / (float) bitmapHeight;
					dx = (borderRect.width() - bitmapWidth * scale) * 0.5f;
					dy = 0;
				} else {
					scale = borderRect.width() / (float) bitmapWidth;
					dx = 0;
					dy = (borderRect.height() - bitmapHeight * scale) * 0.5f;
				}

				shaderMatrix.setScale(scale, scale);
				// The rounded offset is shifted by a full border width on each axis.
				shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, 
						(int)(dy + 0.5f) + borderWidth);
				drawableRect.set(borderRect);
				bitmapShader.setLocalMatrix(shaderMatrix);
				return;

			case FIT_START:
				// The FIT_* cases start from the bitmap rect and let the shared code after the
				// switch map it into the bounds.
				borderRect.set(bitmapRect);

				shaderMatrix.setRectToRect(bitmapRect, bounds, ScaleToFit.START);
				break;
			case FIT_END:
				borderRect.set(bitmapRect);
				shaderMatrix.setRectToRect(bitmapRect, bounds, ScaleToFit.END);
				break;

			case FIT_CENTER:
			default:
				borderRect.set(bitmapRect);
				shaderMatrix.setRectToRect(bitmapRect, bounds, ScaleToFit.CENTER);
				break;
		}

		// Ensure the borderRect gets xformed by the shaderMatrix used by FIT_* and CENTER_INSIDE
		shaderMatrix.mapRect(borderRect);
		borderRect.inset(borderWidth / 2, borderWidth / 2);
		// The matrix is replaced so the bitmap exactly fills the inset rect. In the CENTER_INSIDE
		// example, (0,0,400,200) maps to (0,25,100,75), and with a border of 4 the bitmap fills
		// (2,27,98,73).
		shaderMatrix.setRectToRect(bitmapRect, borderRect, ScaleToFit.FILL);
		drawableRect.set(borderRect);
		bitmapShader.setLocalMatrix(shaderMatrix);
	}

    /**
     * A BitmapDrawable yields its own bitmap; any other drawable is rendered at its intrinsic
     * size, and a drawable with no intrinsic size becomes 1x1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
    	if (drawable instanceof BitmapDrawable) {
    		return ((BitmapDrawable) drawable).getBitmap();
    	}

    	// a bitmap cannot be created with a zero size
    	int width = Math.max(drawable.getIntrinsicWidth(), 1);
    	int height = Math.max(drawable.getIntrinsicHeight(), 1);
    	Bitmap bitmap;

    	try {
	    	bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
	        Canvas canvas = new Canvas(bitmap);
	        // This changes the bounds of the drawable passed in.
	        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	        drawable.draw(canvas);
    	} catch (Exception e){
    		e.printStackTrace();
    		bitmap = null;
    	}

        return bitmap;
    }

	/**
	 * A null bitmap gives null rather than an exception.
	 */
	public static RoundedDrawable fromBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			return new RoundedDrawable(bitmap);
		} else {
			return null;
		}
	}

	/**
	 * Already rounded drawables are returned as is, layers are converted recursively, and anything
	 * else is rasterized. A null input, or one that cannot be rasterized, is returned unchanged.
	 */
	public static Drawable fromDrawable(Drawable drawable) {
		if (drawable != null) {
			if (drawable instanceof RoundedDrawable) {
				// just return if it's already a RoundedDrawable
				return drawable;
			} else if (drawable instanceof LayerDrawable) {
				LayerDrawable ld = (LayerDrawable) drawable;
				int num = ld.getNumberOfLayers();

				// loop through layers and change them to RoundedDrawables if
				// possible
				for (int i = 0; i < num; i++) {
					Drawable d = ld.getDrawable(i);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
						ld.setDrawable(i, fromDrawable(d));
					} else {
						// setDrawable(int, Drawable) is API 23; older devices can only replace by id
						ld.setDrawableByLayerId(ld.getId(i), fromDrawable(d));
					}
				}
				// The same LayerDrawable is returned, with its layers swapped in place.
				return ld;
			}

			// try to get a bitmap from the drawable
			Bitmap bm = drawableToBitmap(drawable);
			if (bm != null) {
				return new RoundedDrawable(bm);
			} else {
				Log.w(TAG, "Failed to create bitmap from drawable!");
			}
		}
		return drawable;
	}

	@Override
	public boolean isStateful() {
		// Only a state-dependent border color list makes this drawable react to state.
		return borderColors.isStateful();
	}

	@Override
	public void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// The bounds are copied so the matrix can be recomputed later by setScaleType without new
		// bounds.
		this.bounds.set(bounds);
		updateDrawMatrix();
	}

	@Override
	public boolean onStateChange(int[] state) {
		// This falls back to 0 (transparent) when no state entry matches. Returning true on a
		// color change tells the framework to redraw.
		int newColor = borderColors.getColorForState(state, 0);
		if (borderPaint.getColor() != newColor) {
			borderPaint.setColor(newColor);
			return true;
		} else {
			return super.onStateChange(state);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// The bitmap is filled first and the border stroked over it, so the stroke covers the
		// image edge.
		if (oval) {
			if (borderWidth > 0) {
				canvas.drawOval(drawableRect, bitmapPaint);
				canvas.drawOval(borderRect, borderPaint);
			} else {
				canvas.drawOval(drawableRect, bitmapPaint);
			}
		} else {
			if (borderWidth > 0) {
				// Negative radii are clamped to zero for the bitmap fill only.
				canvas.drawRoundRect(drawableRect, Math.max(cornerRadius, 0), Math.max(cornerRadius, 0), bitmapPaint);
				canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
			} else {
				canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint);
			}
		}
	}

	public int getBorderColor() {
		// This is the list's default color, not the color for the current state.
		return borderColors.getDefaultColor();
	}

	public ColorStateList getBorderColors() {
		return borderColors;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public float getCornerRadius() {
		return cornerRadius;
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmapHeight;
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmapWidth;
	}

	@Override
	public int getOpacity() {
		// Rounded or oval shapes leave transparent corners, so the drawable always reports itself
		// translucent.
		return PixelFormat.TRANSLUCENT;
	}

	public ScaleType getScaleType() {
		return scaleType;
	}

	public boolean isOval() {
		return oval;
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha, color filter, dither and filtering apply to the bitmap paint only; the border is
		// unaffected.
		bitmapPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		bitmapPaint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public void setDither(boolean dither) {
		bitmapPaint.setDither(dither);
		invalidateSelf();
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		bitmapPaint.setFilterBitmap(filter);
		invalidateSelf();
	}

	public RoundedDrawable setBorderColor(int color) {
		return setBorderColor(ColorStateList.valueOf(color));
	}

	public RoundedDrawable setBorderColor(ColorStateList colors) {
		// Null maps to transparent, which hides the border, while the width is kept.
		if (colors == null) {
			// enforce default of 0
			colors = ColorStateList.valueOf(0);
		}
		borderColors = colors;
		borderPaint.setColor(borderColors.getColorForState(getState(), DEFAULT_BORDER_COLOR));
		return this;
	}

	public RoundedDrawable setBorderWidth(float width) {
		borderWidth = width;
		// The stroke is redrawn at the new width, but the insets still use the old width until the
		// next bounds change or scale-type change.
		borderPaint.setStrokeWidth(borderWidth);
		return this;
	}

	public RoundedDrawable setCornerRadius(float radius) {
		// The radius is read on every draw; no redraw is requested here.
		cornerRadius = radius;
		return this;
	}

	public RoundedDrawable setOval(boolean b) {
		oval = b;
		return this;
	}

	public RoundedDrawable setScaleType(ScaleType type) {
		// Null means FIT_CENTER; the matrix is recomputed only when the type actually changes.
		if (type == null) {
			type = ScaleType.FIT_CENTER;
		}
		if (scaleType != type) {
			scaleType = type;
			updateDrawMatrix();
		}
		return this;
	}

	public Bitmap toBitmap() {
		// Rendering resets this drawable's bounds to its intrinsic size, which recomputes its
		// rects.
		return drawableToBitmap(this);
	}
}
