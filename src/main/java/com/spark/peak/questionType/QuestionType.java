/*
 * One question page: optional part and section headers, a subject line, content chosen by question
 * type, and a horizontally paged set of sub-items below a draggable handle. The constructor stores
 * the inputs, reads the sub-item list, wires the views and then binds the question. Binding sets
 * the height limit, headers, subject, content and a SubtitleAdapter pager. Dragging the handle
 * resizes that pager and reports the new height to the HeightListener. Answers from the sub-items
 * are forwarded to the QuestionListener with this question's number, and pause and resume drive
 * only a type 1 content view.
 */
package com.spark.peak.questionType;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.questionType.adapter.SubtitleAdapter;
import com.spark.peak.questionType.type.Type1;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.widget.rich.XRichText;
import com.spark.peak.data.model.media.ResourceItem;

import java.util.List;

/**
 * Lint's ViewConstructor check is silenced because this view has only a code-side constructor, so
 * it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class QuestionType extends LinearLayout implements AnswerListener {

    private TextView subjectView;
    private ViewPager            pager;
    private LinearLayout         contentLayout;
    private Type1 type1View;

    private TextView answerRowView;
    private TextView answerNumView;

    private TextView partView;
    private View partLayout;
    private TextView sectionView;
    private View     sectionLayout;
    private final QuestionListener questionListener;
    private final HeightListener heightListener;
    /**
     * Sub-items from question.getSubtitle(); the page listener, setType and bindQuestion all read
     * it.
     */
    private  List<? extends Question2.MvpView> subtitles;
    private final Question2 question;
    private boolean wrong;
    private final ResourceItem resourceItem;
    /**
     * Upper bound for the dragged pager height, set by setWrong.
     */
    private int     maxHeight;

    public QuestionType(Context context, QuestionListener questionListener,
                        HeightListener heightListener, Question2 question, boolean wrong, ResourceItem resourceItem) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.question_type, this, true);
        this.questionListener = questionListener;
        this.heightListener = heightListener;
        this.wrong = wrong;
        this.resourceItem = resourceItem;
        this.question = question;
        // Must be read before setQuestion, whose bindQuestion and setType use it.
        this.subtitles = question.getSubtitle();
        initViews();
        setQuestion(question);
    }

    private void initViews() {
        RelativeLayout rlDrag = findViewById(R.id.rl_scroll);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        answerRowView = (TextView) findViewById(R.id.tv_ans_row);
        answerNumView = (TextView) findViewById(R.id.tv_ans_num);
        subjectView = (TextView) findViewById(R.id.tv_subject);
        pager = (ViewPager) findViewById(R.id.view_pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows the selected sub-item's subject number in the answer row.
                String subNo = subtitles.get(position).getSubjectNo();

                setAnsRow(subNo);
            }
        });
        // Dragging the handle resizes the answer pager within [0, maxHeight]
        rlDrag.setOnTouchListener(new OnTouchListener() {
            // The pager's own LayoutParams object, captured on down; changes to it take effect
            // once it is set back on the pager.
            private ViewGroup.LayoutParams layoutParams;
            private float startY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        layoutParams = pager.getLayoutParams();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) (event.getY() - startY);
                        // Moving the finger up gives a negative y and so a taller pager; the
                        // height is applied only while inside [0, maxHeight], but the field keeps
                        // changing, hence the clamp on release.
                        layoutParams.height -= y;
                        if (layoutParams.height <= maxHeight && layoutParams.height >= 0) {
                            pager.setLayoutParams(layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (layoutParams.height < 0)
                            layoutParams.height = 0;
                        if (layoutParams.height > maxHeight)
                            layoutParams.height = maxHeight;
                        // The clamped height is applied and passed to heightListener.
                        pager.setLayoutParams(layoutParams);
                        if (heightListener != null) {
                            heightListener.onHeightChanged(layoutParams.height);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every event, including down, keeps move and up events coming
                // to this handle.
                return true;
            }
        });
    }

    /**
     * Returns this so calls can be chained.
     */
    public QuestionType setPagerHeight(int height) {
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        lp.height = height;
        Log.d("答题卡", "config: " + height);
        pager.setLayoutParams(lp);
        return this;
    }

    private void setWrong(boolean wrong) {
        this.wrong = wrong;
        if (wrong) {
            // The wrong mode allows a taller pager: 400dp against 230dp otherwise.
            maxHeight = dpToPx(400);
        } else {
            maxHeight = dpToPx(230);
        }
    }

    private void setQuestion(Question2 question) {
        bindQuestion(question, wrong);
    }

    private void bindQuestion(Question2 question, boolean wrong) {
        // setWrong runs first so maxHeight is set before any drag.
        setWrong(wrong);
        // Part and section headers appear only in wrong mode; otherwise any inflated ones are
        // hidden.
        if (wrong) {
            String part = question.getPart();
            String section = question.getSection();
            setPart(part);
            setSection(section);
        } else {
            hidePart();
            hideSection();
        }
        String subject = question.getSubject();
        setSubject(subject);
        setType(question);
        setAnsNum(subtitles.size());
    }

    private void setAnsRow(String title) {
        answerRowView.setText(title);
    }

    private void setAnsNum(int num) {
        answerNumView.setText("/" + num);
    }

    private void setPart(String part) {
        if (!TextUtils.isEmpty(part)) {
            // The stub is inflated once, on the first non-empty part; an empty part leaves the
            // header as it was.
            if  (partLayout == null)
                partLayout = ((ViewStub) findViewById(R.id.vs_part)).inflate();
            if (partView == null)
                partView = (TextView) partLayout.findViewById(R.id.tv_part);
            partView.setText("　　" + part);
            partLayout.setVisibility(VISIBLE);
        }
    }

    private void hidePart() {
        if (partLayout != null) {
            partLayout.setVisibility(GONE);
        }
    }

    private void setSection(String section) {
        if (!TextUtils.isEmpty(section)) {
            // Same lazy inflation as the part header.
            if  (sectionLayout == null)
                sectionLayout = ((ViewStub) findViewById(R.id.vs_section)).inflate();
            if (sectionView == null)
                sectionView = (TextView) sectionLayout.findViewById(R.id.tv_section);
            sectionView.setText("　　" + section);
            sectionLayout.setVisibility(VISIBLE);
        }
    }

    private void hideSection() {
        if (sectionLayout != null)
            sectionLayout.setVisibility(GONE);
    }

    private void setSubject(String subject) {
        if (TextUtils.isEmpty(subject)) {
            // An empty subject hides the view, but its text is still set.
            subjectView.setVisibility(View.GONE);
        }
        subjectView.setText("　　" + subject);
    }

    private void setType(Question2 question) {
        switch (question.getType()) {
            case 1:
                // Type 1 gets a Type1 view, kept in type1View for pause and resume.
                contentLayout.removeAllViews();
                type1View = new Type1(getContext(), question, resourceItem);
                contentLayout.addView(type1View);
                break;
            case 2:
            case 3:
            case 4:
            case 21:
            case 22:
            case 31:
            case 32:
            case 33:
                contentLayout.removeAllViews();
                // These types show getContent as 12sp gray rich text with 5dp extra line spacing;
                // other types leave contentLayout unchanged.
                String content = question.getContent();
                XRichText xRichText = new XRichText(getContext());
                xRichText.text(content);
                xRichText.setTextSize(12);
                xRichText.setLineSpacing(DensityUtils.dp2px(getContext(), 5), 1.0f);
                xRichText.setTextColor(getResources().getColor(R.color.color_gray_3));
                contentLayout.addView(xRichText);
                break;

            default:
                break;
        }
        SubtitleAdapter subtitleAdapter = new SubtitleAdapter(subtitles, this, wrong);
        // An offscreen limit of count - 1 keeps every sub-item page built.
        pager.setOffscreenPageLimit(subtitleAdapter.getCount() - 1);
        pager.setAdapter(subtitleAdapter);
        if (subtitles != null && subtitles.size() > 0) {
            // onPageSelected does not fire for the first page, so its subject number is set here.
            setAnsRow(subtitles.get(0).getSubjectNo());
        }
    }


    public int dpToPx(float dp) {
        return DensityUtils.dp2px(getContext(), dp);
    }

    @Override
    public void onAnswer(String part, String type, int tag, String subNo) {
        if (questionListener != null) {
            // Adds this question's number to the sub-item's answer before passing it on.
            questionListener.onAnswer(part, type, tag, subNo, question.getQuestionNo());
        }
    }

    public void pause() {
        // Only a type 1 content view reacts; other types do nothing.
        if (type1View != null) {
            type1View.pause();
        }
    }

    public void resume() {
        if (type1View != null) {
            type1View.loadMedia();
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
