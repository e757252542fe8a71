/*
 * Gives every RecyclerView item the same pixel gap on all four sides, taken either as raw pixels
 * or from a dimension resource through getDimensionPixelSize.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing; //space around items

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingDecoration(@NonNull Context context, @DimenRes int spacingRes) {
        this(context.getResources().getDimensionPixelSize(spacingRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect is overwritten right after, so the base call's zeroing does not last; adjacent
        // items end up two spacings apart.
        super.getItemOffsets(outRect, view, parent, state);

        //add spacing to all sides of the item
        outRect.set(spacing, spacing, spacing, spacing);
    }

}
