/*
 * A GridView that, while expanded is true (the default in every constructor), measures the height
 * of all its rows instead of a bounded height, so it can sit inside a scrolling parent.
 */
package com.selmerex.mrpatient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * {@link ScrollableGridView} For support gridview in scrollview
 */
public class ScrollableGridView extends GridView {
	public boolean expanded;
    
    public ScrollableGridView(Context context) {
        super(context);
        expanded = true;
    }

    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        expanded = true;
    }

    public ScrollableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        expanded = true;
    }

    public boolean isExpanded() {
    	return expanded;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// The size is Integer.MAX_VALUE >> 2 (536870911) because a MeasureSpec keeps its mode in
    	// the top two bits and leaves 30 bits for the size.
    	if (isExpanded()){
    		// Measure with a very large height limit so all items are shown
    		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
    				MeasureSpec.AT_MOST);
    		super.onMeasure(widthMeasureSpec, expandSpec);

    		ViewGroup.LayoutParams params = getLayoutParams();
    		// Keeps the full measured height in the layout params; this assumes params were
    		// already assigned.
    		params.height = getMeasuredHeight();
    	}
    	else
    	{
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}
    }

    /**
     * Set to scroll expanded
     */
    public void setExpanded(boolean expanded) {
		// The new value only takes effect at the next measure pass, because nothing here requests
		// a layout.
		this.expanded = expanded;
	}
}
