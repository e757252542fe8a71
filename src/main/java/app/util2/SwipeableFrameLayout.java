/*
 * FrameLayout whose touch interception and handling depend on slideEnabled; each intercept call
 * also asks its parent not to intercept the gesture. setSlideDisable stores its argument
 * unchanged, so false makes both touch methods return false.
 */
package app.util2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

// frame layout to prevent swipe
public class SwipeableFrameLayout extends FrameLayout {

    private boolean slideEnabled = true;

    public SwipeableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideEnabled && super.onTouchEvent(ev);
    }

    public void setSlideDisable(boolean disable) {
        this.slideEnabled = disable;
    }
}
