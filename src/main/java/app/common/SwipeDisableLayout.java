package app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * This class disable the horizontal swipe of page
 */
public class SwipeDisableLayout extends FrameLayout {
    private boolean slideEnabled = true;

    public SwipeDisableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enable and disable  horizontal swipe of page
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always stops ancestors from intercepting, even when sliding is disabled.
        getParent().requestDisallowInterceptTouchEvent(true);

        // When disabled, child views still receive touches but this layout ignores them.
        if (slideEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * allow the swipe according to slideEnabled status
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slideEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * Sets whether touch handling is enabled
     */
    public void setSlideDisable(boolean enabled) {
        this.slideEnabled = enabled;
    }

}
