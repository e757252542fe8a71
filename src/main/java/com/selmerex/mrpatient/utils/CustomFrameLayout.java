/*
 * Wraps FrameLayout so that setSlideDisable can switch its touch handling off: while mSlide is
 * false, both interception and onTouchEvent return false.
 */
package com.selmerex.mrpatient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout{

	
	private boolean mSlide = true;


    public CustomFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Runs before the mSlide check, on every event, so ancestors such as scroll containers
            // can no longer intercept this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            boolean handled = mSlide && super.onInterceptTouchEvent(ev);
            return handled;
          
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mSlide && super.onTouchEvent(event);
	}
	
	// true lets this layout handle touches, false blocks them
	public void setSlideDisable(boolean slide)
	{
		mSlide = slide;
	}

}
