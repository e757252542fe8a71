/*
 * Stand-in for ViewPagerIndicator (com.viewpagerindicator): the served build is written for the old
 * support-library ViewPager, so this one follows an androidx ViewPager instead.
 */
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {
    void setViewPager(ViewPager view);
}
