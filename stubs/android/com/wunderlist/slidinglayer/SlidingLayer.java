package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the layer of the Wunderlist sliding-layer library (com.wunderlist:sliding-layer),
 * which the registry does not serve. The main screen's side menu lives in it: openLayer shows the
 * layer over the screen, closeLayer hides it again, isOpened tells which. The slide animation of
 * the library is not drawn; the layer appears and disappears at once.
 */
public class SlidingLayer extends FrameLayout {

    private boolean opened;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void openLayer(boolean smoothAnimation) {
        opened = true;
        setVisibility(View.VISIBLE);
    }

    public void closeLayer(boolean smoothAnimation) {
        opened = false;
        setVisibility(View.GONE);
    }

    public boolean isOpened() {
        return opened;
    }
}
