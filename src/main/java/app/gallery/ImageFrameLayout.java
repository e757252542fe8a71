/*
 * A FrameLayout that measures itself against its parent's width constraint only, so its children
 * are laid out in a square box; the three constructors just forward to FrameLayout's matching
 * ones.
 */
package app.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ImageFrameLayout extends FrameLayout {
    public ImageFrameLayout(Context context) {
        super(context);
    }

    public ImageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The width spec is used for both dimensions, which keeps the layout square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is dropped here, so the measured height follows the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
