/*
 * Gives every RecyclerView item the same inset on all four sides. Neighbouring items therefore sit
 * two spacings apart while edge items get one: with 8px spacing, the gap between items is 16px.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public  class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing ;
    public SpaceItemDecoration(int space){
        this.spacing = space ;

    }

    /**
     * Resolves the dimension resource to whole pixels once, at construction.
     */
    public SpaceItemDecoration(@NonNull Context context, @DimenRes int spaceRes) {
        // noinspection ConstantConditions
        this(context.getResources().getDimensionPixelSize(spaceRes));
    }
    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                         RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(spacing, spacing, spacing, spacing);

    }


}
