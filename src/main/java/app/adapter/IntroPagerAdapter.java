/*
 * Feeds a ViewPager one page per entry of a TypedArray of drawable resources, each page an
 * inflated row_homepage_img layout showing that image. instantiateItem adds the page to the
 * container and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes the same view again.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmerex.mrpatient.R;

import app.font2.FontLoader;

public class IntroPagerAdapter extends PagerAdapter {
    public TypedArray images;
    public Context context;
    public LayoutInflater inflater;
    private FontLoader fontManager;

    public IntroPagerAdapter(Context context, TypedArray array) {
        this.context = context;
        this.images = array;
        this.fontManager = new FontLoader(context);
        this.inflater = (LayoutInflater) this.context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        // The page count is the array's length, so the TypedArray must stay unrecycled while the
        // pager uses it.
        return this.images.length();
    }


    public Object instantiateItem(ViewGroup container, int position) {

        View view = this.inflater.inflate(R.layout.row_homepage_img,
                null);
        ((ViewPager) container).addView(view);


        ImageView image_help = (ImageView) view
                .findViewById(R.id.img_help);
        // getResourceId falls back to 0 when the entry at this position holds no resource id.
        image_help.setImageResource(images.getResourceId(position, 0));


        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
}
