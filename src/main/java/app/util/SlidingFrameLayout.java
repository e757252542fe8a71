package app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stops the parent from scrolling while touched; setSlideDisable(false) also blocks this view's
 * own touch handling.
 */
public class SlidingFrameLayout extends FrameLayout {

    private boolean slideEnabled = true;

    public SlidingFrameLayout(Context context , AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        //only interrupt motion events if sliding is currently enabled
        getParent().requestDisallowInterceptTouchEvent(true); //code to disallow parent scroll when touching the list
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return slideEnabled && super.onTouchEvent(event);
    }

    /**
     * The argument is stored as the enabled state, so true enables sliding.
     */
    public void setSlideDisable(boolean val)
    {
        slideEnabled = val;
    }
}
