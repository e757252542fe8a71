/*
 * Gives every RecyclerView item the same spacing in pixels on all four sides. Two neighbouring
 * items therefore sit 2 × spacing apart, while the outer edges get 1 × spacing; spacing 8 gives 16
 * px between items and 8 px at the borders.
 */
package app.util3;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(@NonNull Context context, @DimenRes int spacingRes) {
        // getDimensionPixelSize rounds the dimension resource to whole pixels.
        this(context.getResources().getDimensionPixelSize(spacingRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The super call resets outRect, and this set then overwrites all four sides.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
