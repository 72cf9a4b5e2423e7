package com.spark.peak.listenspeak.specialtraining.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.spark.peak.listenspeak.bean.SpecialListBean;
import com.spark.peak.listenspeak.trainingfragment.TrainingFragment;

import java.util.List;

/**
 * One training page per item; each starts at its first problem. No items (a paper not yet loaded) gives no pages.
 */
public class SpecialPagerAdapter extends FragmentPagerAdapter {

    private final List<SpecialListBean> items;
    private final String testType;

    public SpecialPagerAdapter(FragmentManager fm, List<SpecialListBean> items, String testType) {
        super(fm);
        this.items = items;
        this.testType = testType;
    }

    @Override
    public Fragment getItem(int position) {
        return TrainingFragment.newInstance(0, items.get(position), testType);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
