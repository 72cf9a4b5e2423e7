/*
 * Pager adapter that builds one QuestionType view per question and caches it by position.
 * getQuestionType serves the pager and also lets callers fetch a page directly, creating the page
 * if it does not exist yet. As a result, the same view object comes back whenever the pager
 * returns to a position. destroyItem only detaches a page from the container, and the cached
 * instance stays.
 */
package com.spark.peak.questionType.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.spark.peak.data.model.media.ResourceItem;
import com.spark.peak.questionType.Question2;
import com.spark.peak.questionType.QuestionListener;
import com.spark.peak.questionType.QuestionType;

import java.util.List;

/**
 * One QuestionType page per question. Pages are made on first use and kept, so the caller can
 * reach a page before the pager lays it out. The listener is the Question view, whose context the
 * pages take.
 */
public class ListAdapter extends PagerAdapter {

    private final List<? extends Question2> questions;
    private final QuestionListener questionListener;
    private final QuestionType.HeightListener heightListener;
    private final boolean wrong;
    private final ResourceItem resourceItem;
    /**
     * Cache keyed by position. Nothing in this class removes entries, so a page keeps its state
     * after the pager detaches it.
     */
    private final SparseArray<QuestionType> pages = new SparseArray<>();

    public ListAdapter(List<? extends Question2> questions, QuestionListener questionListener,
                       QuestionType.HeightListener heightListener, boolean wrong, ResourceItem resourceItem) {
        this.questions = questions;
        this.questionListener = questionListener;
        this.heightListener = heightListener;
        this.wrong = wrong;
        this.resourceItem = resourceItem;
    }

    public QuestionType getQuestionType(int position) {
        QuestionType page = pages.get(position);
        if (page == null) {
            // The context is borrowed by casting questionListener to View. If the listener is not
            // a View, this cast throws ClassCastException.
            page = new QuestionType(((View) questionListener).getContext(), questionListener, heightListener,
                    questions.get(position), wrong, resourceItem);
            pages.put(position, page);
        }
        return page;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QuestionType page = getQuestionType(position);
        // A cached page that destroyItem removed earlier is attached to the container again here.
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
