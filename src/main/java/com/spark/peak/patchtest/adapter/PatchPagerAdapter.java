package com.spark.peak.patchtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.spark.peak.bean.PatchQuestion;
import com.spark.peak.patchtestfragment.PatchTestFragment;

import java.util.List;

/** One PatchTestFragment page per question of the list it is given (the list is read, not copied). */
public class PatchPagerAdapter extends FragmentStatePagerAdapter {

    private final List<PatchQuestion> questions;

    public PatchPagerAdapter(FragmentManager fm, List<PatchQuestion> questions) {
        super(fm);
        this.questions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        return PatchTestFragment.newInstance(questions.get(position), position, questions.size());
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
