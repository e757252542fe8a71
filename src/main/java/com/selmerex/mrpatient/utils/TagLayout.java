package com.selmerex.mrpatient.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Holds views in horizental orientaion and also wraps.
 */

public class TagLayout extends ViewGroup {

	/**
	 * -1 means not yet computed. It is set on the first measure and afterwards replaced only for
	 * WRAP_CONTENT.
	 */
	private int maxWidth = -1;
	private int screenWidth = 0;
	
	public TagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenWidth(context);
	}
	
	private void updateMaxWidth()
	{
		// MATCH_PARENT and WRAP_CONTENT are negative, so only an explicit pixel width passes this
		// check.
		if(getLayoutParams() != null && getLayoutParams().width > 0) {
			//View has defined width, use that
			maxWidth = getLayoutParams().width;
		} else {
			//View has not defined width, use screen width
			maxWidth = screenWidth;
			
			//Calculate the width without parents padding
			ViewGroup parentView = this;
			while(parentView != null) {
				// Example: a 1080 screen, this view padded 16 + 16 and a parent with 24 + 24
				// margins gives 1080 - 32 - 48 = 1000.
				maxWidth -= parentView.getPaddingLeft() + parentView.getPaddingRight();
				if(parentView.getLayoutParams() instanceof MarginLayoutParams) {
					MarginLayoutParams params = (MarginLayoutParams)parentView.getLayoutParams();
					maxWidth -= params.leftMargin + params.rightMargin;
				}
				
				if(parentView.getParent() instanceof ViewGroup) {
					parentView = (ViewGroup)parentView.getParent();
				} else {
					parentView = null;
				}
			}
		}
	}
	
	private void initScreenWidth(Context context) {
		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		Point size = new Point();
		d.getSize(size);
		// The width is taken once at construction, so later display size changes are not picked
		// up.
		screenWidth = size.x;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int lengthX = getPaddingLeft();
		int lengthY = getPaddingTop();
		int height = 0;
		int width   =0;
		int rowHeight = 0;
		// Rows wrap when a child's right edge would pass this width.
		int layoutWidth =  (r - l) - getPaddingRight();

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if(child.getVisibility() == View.GONE) {
				continue;
			}

			// Sizes here must match those in onMeasure, which also adds child padding to the
			// measured size.
			width =child.getMeasuredWidth() + child.getPaddingRight() + child.getPaddingLeft();
			height = (child.getMeasuredHeight() + child.getPaddingBottom() +child.getPaddingTop());
			// The row advances by the height of the tallest child of the previous row.
			if (lengthX + width > layoutWidth) {
				lengthX = getPaddingLeft();
				lengthY += rowHeight;
				rowHeight = 0;
			}
			child.layout(lengthX, lengthY, lengthX + width,lengthY + height);
			lengthX += width;
			rowHeight = Math.max(rowHeight, height);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int childCount = getChildCount();
		int width = 0;
		int maxwidth = 0;
		int rowWidth = 0;
		int height = 0;
		int row = 0;
		int lineHeight = 0 , lineWidth = 0;

		if(maxWidth == -1) {
			updateMaxWidth();
		}
		
		// Measure width of all the children and use max width possible
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if(child.getVisibility() == View.GONE) {
				//View is not showing, no point to continue measuring
				//as anyway not visible.
				continue;
			}
			
			try {
				// measureChildWithMargins casts child layout params to MarginLayoutParams, so
				// plain params throw and fall back to measureChild.
				measureChildWithMargins(child,widthMeasureSpec, 0, heightMeasureSpec, 0);
			} catch (Exception e) {
				//Just incase there is some exception, lets
				//do normal measure
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
			
			width =child.getMeasuredWidth() + child.getPaddingRight() + child.getPaddingLeft();
			height = (child.getMeasuredHeight() + child.getPaddingTop() + child.getPaddingBottom());

			maxwidth = Math.max(maxwidth, width);

			// The comparison is strict, so a child that would exactly reach maxWidth starts a new
			// row.
			if(lineWidth + width < maxWidth) {
				lineWidth += width;
				rowWidth = Math.max(rowWidth, lineWidth); // the max width of a row
				lineHeight =  Math.max(lineHeight,height);
				width = lineWidth;
			} else {
				row += lineHeight;
				lineWidth = width;
				lineHeight = height;
			}
		}

		// If width wraps content, use the widest child
		if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT ) {
			// Overwriting maxWidth keeps the widest child as the wrap width for later measures,
			// since updateMaxWidth runs only while it is -1.
			maxWidth = maxwidth;
			rowWidth = maxwidth;
		}

		// Height is the heights added up on each wrap, plus the last row's height, plus top and
		// bottom padding.
		height = (lineHeight + (row)) + getPaddingTop(); 
		setMeasuredDimension(rowWidth,height + getPaddingBottom());
	}
}
