package com.spark.peak.listenspeak.trainingfragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.spark.peak.listenspeak.bean.ProblemBean;
import com.spark.peak.listenspeak.testfragment.TestFragment;

import java.util.List;

/**
 * One TestFragment per problem of the caller's list, which it shares.
 */
public class TrainingPagerAdapter extends FragmentPagerAdapter {

    private final List<ProblemBean> problems;

    public TrainingPagerAdapter(FragmentManager fm, List<ProblemBean> problems) {
        super(fm);
        this.problems = problems;
    }

    @Override
    public Fragment getItem(int position) {
        return TestFragment.newInstance(problems.get(position));
    }

    /** Committed at once, so a page the fragment looks up before the pager has laid out is the one it shows. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        finishUpdate(container);
        return fragment;
    }

    @Override
    public int getCount() {
        return problems.size();
    }
}
