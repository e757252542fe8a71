/*
 * FrameLayout whose own touch handling can be switched off with a flag, while it always asks its
 * parent not to intercept touches.
 */
package app.util3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SlidingFrameLayout extends FrameLayout {

    private boolean slideEnabled = true;

    public SlidingFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Runs before the flag check, so ancestors are kept from taking gestures even when sliding
        // is off.
        getParent().requestDisallowInterceptTouchEvent(true);
        return this.slideEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.slideEnabled && super.onTouchEvent(event);
    }

    public void setSlideDisable(boolean disableSlide) {
        // The argument is stored as is, so passing true turns handling on and false turns it off.
        this.slideEnabled = disableSlide;
    }

}
