/*
 * Pages through drawable resource ids held in a TypedArray, one page per entry. Each page is an
 * inflated image row that is added to the ViewPager and returned as the page key. isViewFromObject
 * matches that key to its view by identity, and destroyItem removes the same view.
 */
package app.appointments;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmerex.mrpatient.R;

import e.n.a.font.FontSet;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public TypedArray imageIds;
    private FontSet fontHelper;

    public ImagePagerAdapter(Context context, TypedArray addIds) {
        this.context = context;
        this.imageIds = addIds;
        this.fontHelper = new FontSet(context);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count equals the number of entries in the TypedArray.
        return this.imageIds.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The row is inflated without a parent, so it must be added to the container by hand
        // before it is returned.
        View view = this.inflater.inflate(R.layout.row_homepage_img, null);
        ((ViewPager) container).addView(view);

        ImageView imgHelp = (ImageView) view.findViewById(R.id.img_help);
        // An entry that is not a resource yields the default 0.
        imgHelp.setImageResource(this.imageIds.getResourceId(position, 0));

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
