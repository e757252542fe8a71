package com.selmerex.mrpatient.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import app.core.RoundedDrawable;

/**
 * ImageView that draws its image, and optionally its background, with rounded corners,
 * a border or an oval shape.
 */
public class RoundedImageView extends ImageView {
    public static final String TAG = "RoundedImageView";
    public static final float DEFAULT_CORNER_RADIUS = 0.0f;
    public static final float DEFAULT_BORDER_WIDTH = 0.0f;

    // scaleType enumeration like ImageView XML schema
    // index position in array implies enum position
    private static final ScaleType[] SCALE_TYPES = { ScaleType.MATRIX,
            ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END,
            ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE };

    private int resourceId;
    private float cornerRadius = DEFAULT_CORNER_RADIUS;
    private float borderWidth = DEFAULT_BORDER_WIDTH;
    private ColorStateList borderColors  = ColorStateList.valueOf(Color.BLACK);
    private ScaleType scaleType;
    private boolean oval = false;
    private boolean mutateBackground = false;

    private Drawable imageDrawable;
    private Drawable backgroundDrawable;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int index, borderColor = Color.BLACK;
        float defaultBorderWidth = 0, defaultCornerRadius = 0;

        // Attributes are read by position, so indices 0 to 5 below must follow the order of
        // borderAttrs.
        TypedArray a = context.obtainStyledAttributes(attrs, com.selmerex.mrpatient.R.styleable.RoundedImageView, defStyle, 0);

        // The value is -1 when unset, and any value outside 0..7 would overrun SCALE_TYPES.
        index = a.getInt(0, -1);
        if (index >= 0)
            setScaleType(SCALE_TYPES[index]);
        else
            // default scaletype to FIT_CENTER
            setScaleType(ScaleType.FIT_CENTER);

        // The -1 default marks an unset attribute, and negatives are replaced by 0 below.
        cornerRadius = a.getDimensionPixelSize(3, -1);   // get pixel value of corner radius from layout, default is -1
        borderWidth = a.getDimensionPixelSize(2, -1);    // get pixel value of border width from layout, default is -1

        // Bounds check corner radius & border width
        if (cornerRadius < 0f)
            cornerRadius = defaultCornerRadius;

        if (borderWidth < 0f)
            borderWidth = defaultBorderWidth;

        // Get the border color list if set
        borderColors = a.getColorStateList(1);    // border-color of drawable

        // If no color set default to BLACK
        if (borderColors == null)
            borderColors = ColorStateList.valueOf(borderColor);

        mutateBackground = a.getBoolean(4, false);  // mutate background drawable
        oval = a.getBoolean(5, false);              // draw as oval
        // A drawable set during the superclass constructor gets these XML values only here, since
        // they were read after it.
        updateImageDrawable();                      // if image is given act accordingly
        // This wraps the background only when the flag at index 4 was true.
        updateBackground(true);                     // load background drawable if set
        if (mutateBackground) super.setBackgroundDrawable(backgroundDrawable);
        a.recycle();                                // recycle the attribute array
    }

    /**
     * Loads the drawable of the current resource id, wrapped as a rounded drawable
     */
    private Drawable loadResourceDrawable() {
        Resources rsrc = getResources();
        if (rsrc == null) return null;

        Drawable d = null;

        // Id 0 means no resource, so d then stays null.
        if (resourceId != 0) {
            try {
                d = rsrc.getDrawable(resourceId);
            } catch (Exception e) {
                Log.w(TAG, "Unable to find resource: " + resourceId, e);
                // Clearing the id lets a later setImageResource with the same id try again instead
                // of being skipped.
                resourceId = 0;
            }
        }
        return RoundedDrawable.fromDrawable(d);
    }

    /**
     * Updates the list of all drawables which are matching with any of
     * drawable sub class type
     */
    private void updateDrawable(Drawable d) {
        // Only RoundedDrawable and, recursively, LayerDrawable layers receive the parameters;
        // other drawables are left as they are.
        if (d == null) return;

        if (d instanceof RoundedDrawable) {
            ((RoundedDrawable)d).setScaleType(this.scaleType)
                    .setCornerRadius(this.cornerRadius)
                    .setBorderWidth(this.borderWidth)
                    .setBorderColor(this.borderColors)
                    .setOval(this.oval);
        } else if (d instanceof LayerDrawable) {
            // loop through layers to and set drawable parameters
            LayerDrawable ld = (LayerDrawable)d;
            int count = ld.getNumberOfLayers();

            for (int i=0; i < count; i++) {
                updateDrawable(ld.getDrawable(i));
            }
        }
    }

    /**
     * Updates the mutated drawable background
     * @param needMutate - Pass true to reinitialize background drawable first otherwise pass false
     * <br><b>NOTE:</b> To set any drawable to background pass true otherwise false
     */
    private void updateBackground(boolean needMutate) {
        if (mutateBackground) {
            // The drawable is wrapped only on needMutate, and with false the existing one just
            // gets the current parameters. Without mutateBackground the background is never
            // touched.
            if (needMutate) backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
            updateDrawable(backgroundDrawable);
        }
    }

    /**
     * Invokes to update RoundedDrawable parameters on image bitmap
     */
    private void updateImageDrawable() {
        updateDrawable(imageDrawable);
    }

    /**
     * When state of drawable changes, invalidate self to redraw drawable
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     *
     * @return default color of the border
     */
    public int getBorderColor() {
        // This is only the default color of the state list; per-state colors come from
        // getBorderColors.
        return borderColors.getDefaultColor();
    }

    /**
     *
     * @return ColorStateList of Border color applied to the mask drawable
     */
    public ColorStateList getBorderColors() {
        return borderColors;
    }

    /**
     *
     * @return Border width
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     *
     * @return corner radius of rounded drawable
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * @see ImageView#getScaleType()
     */
    @Override
    public ScaleType getScaleType() {
        // Returns the requested type, not the FIT_XY passed to ImageView.
        return scaleType;
    }

    /**
     * To check drawable parameters defined as mutateBackground or not
     * @return true if mutateBackground is set otherwise false.
     */
    public boolean isMutateBackground() {
        return mutateBackground;
    }

    /**
     *
     * @return true if image is circle otherwise false
     */
    public boolean isOval() {
        return oval;
    }

    /**
     * @see ImageView#setBackground(Drawable)
     */
    @Override
    public void setBackground(Drawable background){
        // Routes through setBackgroundDrawable so both entry points wrap the background the same
        // way.
        setBackgroundDrawable(background);
    }

    /**
     * @see ImageView#setBackgroundDrawable(Drawable)
     */
    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
        updateBackground(true);
        // super receives the possibly wrapped drawable, not necessarily the one passed in.
        super.setBackgroundDrawable(backgroundDrawable);
    }

    /**
     *
     * @param color color to set as border color to mask
     */
    public void setBorderColor(int color) {
        setBorderColor(ColorStateList.valueOf(color));
    }

    /**
     * Updates all drawable mask if border color is set
     * @param colors ColorStateList array
     */
    public void setBorderColor(ColorStateList colors) {
        // borderColors is non-null after construction, since null input is replaced by black
        // below.
        if (borderColors.equals(colors)) return;

        borderColors = (colors != null) ? colors : ColorStateList.valueOf(Color.BLACK);
        updateImageDrawable();
        updateBackground(false);

        // update invalidate border color if border width is positive number
        if (borderWidth > 0)
            invalidate();
    }

    /**
     * Set border width for all corners
     * @param width float value of border width in pixel
     */
    public void setBorderWidth(float width) {
        // An equal width returns early without a redraw.
        if (borderWidth == width) return;

        borderWidth = width;
        updateImageDrawable();
        updateBackground(false);
        invalidate();
    }

    /**
     * Set border width for all corners
     * @param resId border width xml resource id
     */
    public void setBorderWidth(int resId) {
        // An int argument picks this overload and is read as a dimension resource id, not pixels;
        // pass a float for a pixel width.
        this.setBorderWidth(getResources().getDimension(resId));
    }

    /**
     * Updates all drawables with the new corner radius
     * @see #updateImageDrawable()
     */
    public void setCornerRadius(float radius) {
        if (cornerRadius == radius) return;

        cornerRadius = radius;
        updateImageDrawable();
        updateBackground(false);
    }

    /**
     * Set corner radius based on resource id define in XML
     * @param resId corner radius xml resource id
     */
    public void setCornerRadius(int resId) {
        // As with setBorderWidth(int), an int here is a resource id, not a pixel radius.
        this.setCornerRadius(getResources().getDimension(resId));
    }

    /**
     * @see ImageView#setImageBitmap(Bitmap)
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing resourceId makes a later setImageResource with the previous id reload instead
        // of returning early.
        resourceId = 0;
        imageDrawable = RoundedDrawable.fromBitmap(bm);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    /**
     * @see ImageView#setImageDrawable(Drawable)
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        resourceId = 0;
        imageDrawable = RoundedDrawable.fromDrawable(drawable);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    /**
     * @see ImageView#setImageResource(int)
     */
    @Override
    public void setImageResource(int resId) {
        // The same id is ignored, so the drawable is not reloaded or rewrapped.
        if (this.resourceId != resId) {
            resourceId = resId;
            imageDrawable = loadResourceDrawable();
            updateImageDrawable();
            super.setImageDrawable(imageDrawable);
        }
    }

    /**
     * @see ImageView#setImageURI(Uri)
     */
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // super loads the URI, and the result is then rewrapped through setImageDrawable so
        // rounding applies.
        setImageDrawable(getDrawable());
    }

    /**
     * If intend to treat shape container itself as one of the drawable for corners and borders
     * @param mutate  Pass true to mutate drawable of background otherwise false
     */
    public void setMutateBackground(boolean mutate) {
        if (mutateBackground == mutate) return;

        mutateBackground = mutate;
        // Turning the flag on wraps the stored background; turning it off leaves the background as
        // it is.
        updateBackground(true);
        super.setBackgroundDrawable(backgroundDrawable);
        invalidate();
    }

    /**
     *
     * @param oval Pass true to set circle as image shape otherwise false
     * <br><b>NOTE:</b> to have perfect circular image make sure your image ratio is having same width and height,
     *  circle shape get asymmetric if image is having different width and height level.
     *
     */
    public void setOval(boolean oval) {
        // There is no equality check, so every call updates and redraws.
        this.oval = oval;

        updateImageDrawable();
        updateBackground(false);
        invalidate();
    }

    /**
     * @see ImageView#setScaleType(ScaleType)
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (this.scaleType != scaleType) {
            // The requested type is kept here and handed to the drawables, while ImageView itself
            // gets FIT_XY for every type except MATRIX.
            this.scaleType = scaleType;
            // A null type throws NullPointerException at this switch.
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                	// This reassigns only the parameter; the field keeps the requested type.
                	scaleType = ScaleType.FIT_XY;
                    break;
                default:
                    break;
            }
            super.setScaleType(scaleType);
            updateImageDrawable();
            updateBackground(false);
            invalidate();
        }
    }
}
