package com.spark.peak.coolibook.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.spark.peak.bean.BannerBean;
import com.spark.peak.coolibook.ImageFragment;

import java.util.List;

/**
 * One image page per banner, over the caller's list; a tap on a page opens the banner's content.
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BannerBean> banners;

    public BannerPagerAdapter(FragmentManager fm, List<BannerBean> banners) {
        super(fm);
        this.banners = banners;
    }

    @Override
    public Fragment getItem(int position) {
        BannerBean banner = banners.get(position);
        return ImageFragment.newInstance("http://images.example/" + banner.img, banner.content);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /** Pages are made again from the list when it changes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
