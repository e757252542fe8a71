/*
 * Pages through the images listed in a TypedArray: each page inflates row_homepage_img and shows
 * the drawable at its position. The inflated view is both added to the pager and returned as the
 * page's key object.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.font3.FontLoader;

import com.selmerex.mrpatient.R;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public TypedArray images;
    public LayoutInflater inflater;
    private FontLoader fontHelper;


    public ImagePagerAdapter(Context context, TypedArray images) {
        this.context = context;
        this.images = images;
        this.fontHelper = new FontLoader(this.context);
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.images.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view itself as its key.
        return view == ((View) object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.row_homepage_img, null);
        ((ViewPager) container).addView(itemView);
        ImageView imgflag = (ImageView) itemView.findViewById(R.id.img_help);
        // For a position that holds no resource id, getResourceId returns the default of 0.
        imgflag.setImageResource(this.images.getResourceId(position, 0));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
