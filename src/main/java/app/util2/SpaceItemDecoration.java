/*
 * Adds the same gap, in pixels, on all four sides of every RecyclerView item.
 */
package app.util2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    // spacing in pixels
    public SpaceItemDecoration(int spacePx) {
        this.spacePx = spacePx;
    }

    /**
     * Converts a dimension resource to whole pixels, so the gap follows screen density.
     */
    public SpaceItemDecoration(@NonNull Context context, @DimenRes int space) {
        this(context.getResources().getDimensionPixelSize(space));
    }

    private int spacePx;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring items each add their own gap, so two adjacent items end up 2 × spacePx
        // apart. The list edges get a single spacePx.
        outRect.set(spacePx, spacePx, spacePx, spacePx);
    }
}
