/*
 * Adds even gaps around the cells of a grid RecyclerView with spanCount columns, assuming each
 * item takes one column; includeEdge decides whether the outer border also gets spacing.
 */
package app.gallery2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Splits each gap so every cell keeps the same width: with spanCount 3 and spacing 30,
            // left/right come out 30/10, 20/20, 10/30, and neighbouring sides sum to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets top spacing while every row gets bottom spacing, so rows sit
            // spacing apart with spacing above and below the grid.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Outer sides get zero here: with 3 and 30, left/right are 0/20, 10/10, 20/0, and
            // inner gaps still sum to 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row but the first gets top spacing, leaving no gap above or below the grid.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
