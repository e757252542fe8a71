/*
 * A ListView that, while expanded is true (the default in every constructor), measures the height
 * of all its rows instead of scrolling within a bounded height, so it can be nested in a scrolling
 * parent.
 */
package com.selmerex.mrpatient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * {@link ScrollableListView} For support listview in scrollview
 */
public class ScrollableListView extends ListView {

	public boolean expanded ;
    
    public ScrollableListView(Context context) {
        super(context);   
        expanded = true;
    }

    public ScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        expanded = true;
    }

    public ScrollableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle); 
        expanded = true;
    }

    public boolean isExpanded() {
    	return expanded;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// Integer.MAX_VALUE >> 2 leaves room for the two mode bits that MeasureSpec packs above
    	// the size.
    	if (isExpanded()){
    		// Measure with a very large height limit so all items are shown
    		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
    				MeasureSpec.AT_MOST);
    		super.onMeasure(widthMeasureSpec, expandSpec);

    		ViewGroup.LayoutParams params = getLayoutParams();
    		// Writes the full measured height back into the layout params, which must already
    		// exist.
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
		// Does not request a layout itself, so the change appears at the next measure pass.
		this.expanded = expanded;
	}
}
