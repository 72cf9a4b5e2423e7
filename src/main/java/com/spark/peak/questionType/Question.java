/*
 * A paging view of questions with a header showing the current question's tag as title and its
 * position, such as "3" and "/10". setQuestions builds a ListAdapter of QuestionType pages and
 * keeps all of them alive. On each page change the listener pauses the old page, clears the media
 * player source, resumes the new page and gives it the shared pager height. Height changes come
 * back through onHeightChanged and answers through onAnswer to the QuestionListener. Overscrolling
 * past the first or last page asks the PageNavigateListener to move on.
 */
package com.spark.peak.questionType;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.questionType.adapter.ListAdapter;
import com.spark.peak.utils.TextFormatter;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.widget.PeakMediaPlayer;
import com.spark.peak.data.model.media.ResourceItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Question extends LinearLayout implements QuestionType.HeightListener, QuestionListener {
    public static final int NAVIGATE_PREVIOUS = -1;
    public static final int NAVIGATE_NEXT = 0;

    /**
     * Lint-only marker limiting onPageNavigate's argument to the two constants; it is not kept at
     * runtime.
     */
    @IntDef({NAVIGATE_PREVIOUS, NAVIGATE_NEXT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PagePosition {}

    private TextView titleView;
    private TextView rowView;
    private TextView numView;
    private ViewPager pager;

    private List<? extends Question2> questions;
    private ListAdapter questionAdapter;
    private PageNavigateListener navigateListener;
    private QuestionListener questionListener;
    /**
     * Cleared by a drag and set by settling or idle; tells the idle handler whether the scroll
     * just ended without any page movement.
     */
    private boolean pageIdle;
    /**
     * Index of the page last selected, needed to pause that page when another is chosen.
     */
    private int currentPage;
    /**
     * Answer-pager height shared by every page, starting at 200dp and replaced whenever a page
     * reports a drag.
     */
    private int pageHeight = DensityUtils.dp2px(getContext(), 200);
    private boolean wrong;

    public Question(Context context) {
        this(context, null);
    }

    public Question(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Question(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.question, this, true);
        initViews();
    }

    private void initViews() {
        titleView          = (TextView) findViewById(R.id.tv_title);
        rowView            = (TextView) findViewById(R.id.tv_row);
        numView            = (TextView) findViewById(R.id.tv_num);
        pager            = (ViewPager) findViewById(R.id.view_pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setRow(position + 1);
                setTitle(TextFormatter.format(questions != null && questions.size() > 0 ? questions.get(position).getQuesTag() : ""));
                // Pausing must use the old currentPage before it is overwritten at the end of this
                // method.
                questionAdapter.getQuestionType(currentPage).pause();
                PeakMediaPlayer.clearSource();
                QuestionType questionType = questionAdapter.getQuestionType(position);
                questionType.resume();
                questionType.setPagerHeight(pageHeight);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only runs with a navigate listener. A drag clears pageIdle and settling sets it,
                // so navigation fires only when idle follows a drag directly, with no page
                // movement, on the first or last page; a single page never navigates because of
                // the count check.
                if (navigateListener != null) {
                        switch (state) {
                            case ViewPager.SCROLL_STATE_IDLE:
                                // Overscrolling past either end asks the listener to navigate
                                if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1 && !pageIdle && pager.getAdapter().getCount() > 1)
                                    navigateListener.onPageNavigate(NAVIGATE_NEXT);
                                if (pager.getCurrentItem() == 0 && !pageIdle && pager.getAdapter().getCount() > 1)
                                    navigateListener.onPageNavigate(NAVIGATE_PREVIOUS);
                                pageIdle = true;
                                break;

                        case ViewPager.SCROLL_STATE_DRAGGING:
                            pageIdle = false;
                            break;

                        case ViewPager.SCROLL_STATE_SETTLING:
                            pageIdle = true;
                            break;
                    }
                }
            }
        });
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
    }

    public void setQuestionList(List<? extends Question2> questions, ResourceItem partMedia) {
        // Uses the wrong flag from an earlier setWrong call.
        setQuestions(questions, wrong, partMedia);
    }

    public void setQuestions(@NonNull List<? extends Question2> questions, boolean wrong, @NonNull ResourceItem partMedia) {
        this.questions = questions;
        if (questions.size() > 0) {
            setTitle(TextFormatter.format(questions.get(0).getQuesTag()));
        }
        setWrong(wrong);
        setNum(questions.size());
        setRow(1);
        currentPage = 0;
        questionAdapter = new ListAdapter(questions, this, this, wrong, partMedia);
        // An offscreen limit of count - 1 keeps every page built, so getQuestionType can reach any
        // index on a page change.
        pager.setOffscreenPageLimit(questionAdapter.getCount() - 1);
        pager.setAdapter(questionAdapter);
        if (questionAdapter.getCount() > 0) {
            // onPageSelected is not called for the first page, so its height is applied here.
            questionAdapter.getQuestionType(0).setPagerHeight(pageHeight);
        }
    }

    public <T extends Question2> void setQuestion2(T question, boolean wrong, ResourceItem partMedia) {
        // Wraps one question in a raw one-element list so it goes through the same setup.
        List questions = new ArrayList();
        questions.add(question);
        setQuestions(questions, wrong, partMedia);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRow(int row) {
        rowView.setText(String.valueOf(row));
    }

    public void setNum(int num) {
        // Shown next to the row, e.g. "3" and "/10".
        numView.setText("/" + num);
    }

    public void setQuestionListener(QuestionListener questionListener) {
        this.questionListener = questionListener;
    }

    public void setNavigateListener(PageNavigateListener navigateListener) {
        this.navigateListener = navigateListener;
    }

    @Override
    public void onAnswer(String part, String type, int tag, String subNo, String queNo) {
        if (questionListener != null) {
            questionListener.onAnswer(part, type, tag, subNo, queNo);
        }
    }

    @Override
    public void onHeightChanged(int i) {
        // Only stored; the page that reported it has already resized itself, and other pages get
        // it when next selected.
        pageHeight = i;
    }

    public interface PageNavigateListener {
        void onPageNavigate(@PagePosition int position);
    }
}
