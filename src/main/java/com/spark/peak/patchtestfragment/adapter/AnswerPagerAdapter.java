/*
 * Pages through a list of patch questions. For each position the pager asks for, it builds a new
 * AnswerFragment from that question and its index.
 */
package com.spark.peak.patchtestfragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.spark.peak.answerfragment.AnswerFragment;
import com.spark.peak.bean.PatchQuestion;

import java.util.List;

/** One AnswerFragment page per (sub-)question of the list it is given. */
public class AnswerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is held by reference, and the page count is read from its size each time. After
     * changing the list, call notifyDataSetChanged.
     */
    private final List<PatchQuestion> questions;

    public AnswerPagerAdapter(FragmentManager fm, List<PatchQuestion> questions) {
        super(fm);
        this.questions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        return AnswerFragment.newInstance(questions.get(position), position);
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
