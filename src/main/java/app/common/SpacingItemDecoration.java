/*
 * RecyclerView decoration that puts the same pixel inset on all four sides of every item.
 */
package app.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Converts a dimension resource to whole pixels before delegating to the pixel constructor.
     */
    public SpacingItemDecoration(@NonNull Context context, @DimenRes int spacing) {
        this(context.getResources().getDimensionPixelSize(spacing));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Insets add up between neighbours: with spacing 8 px two adjacent items are 16 px apart,
        // while the list edges get 8 px.
        outRect.set(spacing, spacing, spacing, spacing);
    }

}
