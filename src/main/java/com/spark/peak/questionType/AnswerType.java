/*
 * Renders one answerable item inside a question: the item's body as rich text, its options in a
 * non-scrolling RecyclerView, and, when answers are shown, an analysis panel. The constructor
 * inflates the layout, finds the views, then binds the item. setAdapter picks an option adapter by
 * question type, choosing a result adapter with the correct and user answers when showAnswer is
 * set. Option picks come back through onOptionSelected and are forwarded to the AnswerListener
 * with this item's subject number.
 */
package com.spark.peak.questionType;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.questionType.adapter.MultiChoiceAdapter;
import com.spark.peak.questionType.adapter.MultiChoiceResultAdapter;
import com.spark.peak.questionType.adapter.OptionAdapter;
import com.spark.peak.questionType.adapter.SingleChoiceAdapter;
import com.spark.peak.questionType.adapter.SingleChoiceResultAdapter;
import com.spark.peak.utils.TextFormatter;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.widget.rich.XRichText;

import java.util.List;

public class AnswerType extends LinearLayout implements OptionListener {


    private RecyclerView recyclerView;
    private OptionAdapter answerAdapter;
    private TextView statView;
    private TextView analysisView;
    private XRichText contentText;
    /**
     * May be null; picks are then dropped.
     */
    private final AnswerListener listener;
    private final Question2.MvpView question;
    private final boolean showAnswer;
    private View analysisLayout;

    /**
     * initViews must run before bindQuestion, since setAdapter attaches the adapter to
     * recyclerView.
     */
    public AnswerType(Context context, boolean showAnswer, AnswerListener listener, Question2.MvpView question) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.answer_type, this, true);
        this.showAnswer = showAnswer;
        this.listener = listener;
        this.question = question;
        initViews(context);
        bindQuestion(showAnswer, question);
    }

    private void bindQuestion(boolean showAnswer, Question2.MvpView question) {
        setAdapter(question);
        bindAnalysis(showAnswer, question);
        String mainBody = question.getQuesMainBody();
        if (!TextUtils.isEmpty(mainBody)) {
            contentText.text(mainBody);
        }
    }

    /**
     * The analysis stub is inflated on first use only, because a ViewStub can be inflated once;
     * statView and analysisView are likewise filled only the first time, so later calls would not
     * refresh them.
     */
    private void bindAnalysis(boolean showAnswer, Question2.MvpView question) {
        if (showAnswer) {
            if (analysisLayout == null)
                analysisLayout = ((ViewStub) findViewById(R.id.vs_analysis)).inflate();
            if (statView == null) {
                statView = (TextView) analysisLayout.findViewById(R.id.tv_question_stat);
                String numberStr;
                // An empty or null people count becomes an empty string so its length can be used
                // in the span offsets below.
                if (TextUtils.isEmpty(question.getPeople())) {
                    numberStr = "";
                } else {
                    numberStr = question.getPeople();
                }
                String ratio = question.getRatio();
                SpannableString ss = new SpannableString("　有" + numberStr + "人做过此题，错题率" + ratio);
                // The text is a two-character prefix, the count, a nine-character middle and the
                // ratio. With a count of "120": gray [0,2), blue [2,6) covering the count and the
                // middle's first character, gray [6,14) for the rest of the middle, red [14,end)
                // for the ratio.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_3)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue_0096ff)), 2, 2 + numberStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_3)), 2 + numberStr.length() + 1, 2 + numberStr.length() + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red_fa7062)), 2 + numberStr.length() + 9, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                statView.setText(ss);
            }
            if (analysisView == null) {
                analysisView = (TextView) analysisLayout.findViewById(R.id.tv_question_analysis);
                String analysis;
                if (TextUtils.isEmpty(question.getAnalysis())) {
                    analysis = "";
                } else {
                    analysis = question.getAnalysis();
                }
                // Missing analysis is passed to TextFormatter as an empty string.
                analysisView.setText(TextFormatter.format(analysis));
            }

        } else {
            // Without answers the stub stays uninflated; a layout already inflated is hidden.
            if (analysisLayout != null)
                analysisLayout.setVisibility(GONE);
        }
    }

    private void initViews(final Context context) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        contentText = (XRichText) findViewById(R.id.rt_question_content);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // The option list itself never scrolls vertically.
                return false;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getViewLayoutPosition can be -1 (no position), which the check below excludes
                // along with the first row.
                int position = params.getViewLayoutPosition();
                // Space every option except the first one
                if (position > -1 && position != 0) {
                    // 14dp top gap, converted to pixels for the device density.
                    outRect.set(0, DensityUtils.dp2px(context, 14), 0, 0);
                }
            }
        });
    }

    private void setOption(List<Question2.Option> options) {
        answerAdapter.setData(options);
    }

    private void setAdapter(Question2.MvpView question) {
        // Types 1 to 4, 21 and 31 use the single-choice adapters and 8, 22, 32 and 33 the
        // multi-choice ones; any other type returns before an adapter is set, leaving
        // answerAdapter null and no options shown.
        switch (question.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 21:
            case 31:
                if (showAnswer) {
                    answerAdapter = new SingleChoiceResultAdapter(this, question.getAnswer(question.getSubjectNo()),
                            question.getUserAnswer());
                } else {
                    answerAdapter = new SingleChoiceAdapter(this);
                }
                break;

            case 8:
            case 22:
            case 32:
            case 33:
                if (showAnswer) {
                    answerAdapter = new MultiChoiceResultAdapter(this, question.getAnswer(question.getSubjectNo()),
                            question.getUserAnswer());
                } else {
                    answerAdapter = new MultiChoiceAdapter(this);
                }
                break;

            default:
                return;
        }
        recyclerView.setAdapter(answerAdapter);
        // Options are loaded only after the adapter is attached, since setOption needs
        // answerAdapter to be non-null.
        setOption(question.getOption());
    }

    @Override
    public void onOptionSelected(String part, String type, int tag) {
        if (listener != null) {
            // Adds this item's subject number so the listener knows which item was answered.
            listener.onAnswer(part, type, tag, question.getSubjectNo());
        }
    }
}
