/*
 * Pager adapter that builds a fresh AnswerType view for a sub-question every time the pager
 * instantiates that position.
 */
package com.spark.peak.questionType.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.spark.peak.questionType.AnswerListener;
import com.spark.peak.questionType.AnswerType;
import com.spark.peak.questionType.Question2;

import java.util.List;

/** One AnswerType page per sub-question; with wrong set they show the answers and analysis. */
public class SubtitleAdapter extends PagerAdapter {

    private final List<? extends Question2.MvpView> subtitles;
    private final AnswerListener listener;
    private final boolean wrong;

    public SubtitleAdapter(List<? extends Question2.MvpView> subtitles, AnswerListener listener, boolean wrong) {
        this.subtitles = subtitles;
        this.listener = listener;
        this.wrong = wrong;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return subtitles == null ? 0 : subtitles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not cached. A page the pager destroys loses its state and is rebuilt from the
        // sub-question when the user comes back to it.
        AnswerType page = new AnswerType(container.getContext(), wrong, listener, subtitles.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
