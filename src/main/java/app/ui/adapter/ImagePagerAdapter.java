/*
 * Pages through drawables taken from a TypedArray, one inflated image row per page.
 * instantiateItem inflates the row, sets the drawable at that index, adds the row to the pager and
 * returns the row as the page's key. isViewFromObject matches on that identity, and destroyItem
 * removes the row.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fonts.FontManager;

import com.selmerex.mrpatient.R;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    private FontManager fontHelper;
    public LayoutInflater inflater;
    public TypedArray images;

    public ImagePagerAdapter(Context context, TypedArray images) {
        this.context = context;
        this.images = images;
        this.fontHelper = new FontManager(context);
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public void destroyItem(ViewGroup container, int viewId, Object o) {
        container.removeView((View) o);
    }

    public int getCount() {
        // The page count is the TypedArray's length, so the array must not be recycled while the
        // pager uses it.
        return this.images.length();
    }

    public Object instantiateItem(ViewGroup container, int viewId) {
        View layout = this.inflater.inflate(R.layout.row_homepage_img,
                null);
        ViewPager viewPager = (ViewPager) container;
        ((ImageView) layout.findViewById(R.id.img_help)).setImageResource(this.images.getResourceId(viewId, 0));
        viewPager.addView(layout);
        return layout;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
}
