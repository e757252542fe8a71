/*
 * Pager adapter showing one image per page, with drawables taken from a TypedArray of resource
 * ids. Each page is a row_homepage_img view, added to the pager when created and removed when
 * destroyed.
 */
package app.patient.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmerex.mrpatient.R;

import app.font.FontManager;

public class ImagePagerAdapter extends PagerAdapter {
    private FontManager fontManager;

    public Context context;
    public LayoutInflater inflater;
    public TypedArray images;
    public ImagePagerAdapter(Context context_h, TypedArray images_h){
        context = context_h;
        images = images_h;
        fontManager = new FontManager(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so plain identity matches a
        // page to its view.
        return view == ((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = inflater.inflate(R.layout.row_homepage_img, null);
        ViewPager vp = (ViewPager) container;
        vp.addView( v );

        ImageView img_help = (ImageView) v.findViewById(R.id.img_help);
        // An entry that is not a resource id gives the default 0.
        img_help.setImageResource(images.getResourceId(position, 0));

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
