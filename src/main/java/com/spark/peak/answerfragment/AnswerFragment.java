/*
 * Shows one PatchQuestion at a given position, in either answering mode or analysis mode.
 * newInstance stores both values in the arguments, and onCreate reads them back. initViews copies
 * the question's option and answer maps and picks AnswerAdapter or AnalysisAdapter. It then shows
 * the input widgets that suit quesType, or in analysis mode the correct and user answers, the
 * explanation and the wrong-rate statistics. Every choice, whether from the adapter, the
 * true/false buttons or a swipe, ends in onAnswerSelected or onOptionSwiped. These store the
 * trimmed key in question.right and send a content Uri to the host activity, which onAttach
 * requires to implement OnFragmentInteractionListener.
 */
package com.spark.peak.answerfragment;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.answerfragment.adapter.AnalysisAdapter;
import com.spark.peak.answerfragment.adapter.AnswerAdapter;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.PatchQuestion;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.widget.FullyLinearLayoutManager;
import com.spark.peak.widget.rich.XRichText;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AnswerFragment extends BaseFragment implements AnswerAdapter.OnAnswerClickListener {
    /**
     * Keys under which newInstance stores the question and its position, so they survive fragment
     * recreation.
     */
    private static final String ARG_QUESTION = "question";
    private static final String ARG_CURRENT_POSITION = "currentPosition";

    /**
     * Set from the arguments in onCreate; initViews reads it without a null check, and the
     * selection handlers write the chosen key into its right field.
     */
    private PatchQuestion question;
    /**
     * Sent back in every interaction Uri so the host knows which question the answer belongs to;
     * defaults to 0 when absent.
     */
    private int currentPosition;

    /**
     * Set in onAttach and cleared in onDetach; the answer handlers call it directly.
     */
    private OnFragmentInteractionListener listener;
    private AnswerAdapter answerAdapter;
    private AnalysisAdapter analysisAdapter;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.tv_answer_right) TextView mTvAnswerRight;
    @BindView(R.id.tv_answer_wrong) TextView mTvAnswerWrong;
    @BindView(R.id.ll_writing) LinearLayout mLlWriting;
    @BindView(R.id.tv_question_body) TextView mTvQuestionBody;
    @BindView(R.id.rtv_question_body) XRichText mRtvQuestionBody;
    @BindView(R.id.iv_img) SimpleDraweeView mIvImg;
    @BindView(R.id.et_answer) EditText mEtAnswer;
    @BindView(R.id.tv_statistics) TextView mTvStatistics;
    @BindView(R.id.tv_analysis) TextView mTvAnalysis;
    @BindView(R.id.ll_analysis) LinearLayout mLlAnalysis;
    @BindView(R.id.tv_answer_server) TextView mTvAnswerServer;
    @BindView(R.id.tv_answer_user) TextView mTvAnswerUser;

    /**
     * Local copies of the question's maps; the fixed A and B options added for type 33 go into
     * this copy, not into question.optionMap.
     */
    private final Map<String, String> optionMap = new HashMap<>();
    private final Map<String, String> answerMap = new HashMap<>();

    /**
     * @return A new instance of fragment AnswerFragment.
     */
    public static AnswerFragment newInstance(PatchQuestion question, int position) {
        // Packs the question and position into the arguments bundle rather than fields, so
        // onCreate can restore them after the fragment is recreated.
        AnswerFragment fragment = new AnswerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QUESTION, question);
        args.putInt(ARG_CURRENT_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            question = getArguments().getParcelable(ARG_QUESTION);
            currentPosition = getArguments().getInt(ARG_CURRENT_POSITION, 0);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerAnswerInjector.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // A FullyLinearLayoutManager is used for the option list.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // A source map that is null or holds a null key is not copied, which leaves the local map
        // empty.
        if(question.optionMap != null && !question.optionMap.containsKey(null)) {
            optionMap.clear();
            optionMap.putAll(question.optionMap);
        }

        if(question.answerMap != null && !question.answerMap.containsKey(null)) {
            answerMap.clear();
            answerMap.putAll(question.answerMap);
        }

        // Type 33 in answering mode gets two fixed options, A and B, alongside any copied entries.
        if (question.quesType == 33 && !question.isAnalysis) {
            optionMap.put("A", "正确");
            optionMap.put("B", "错误");
        }

        // Analysis mode shows options against the correct answers and question.userAnswer;
        // answering mode only needs the options, and reports picks back through this fragment.
        if (question.isAnalysis) {
            analysisAdapter = new AnalysisAdapter(mContext, optionMap, answerMap, question.userAnswer);
            mRecyclerView.setAdapter(analysisAdapter);
        } else {
            answerAdapter = new AnswerAdapter(getContext(), optionMap);
            mRecyclerView.setAdapter(answerAdapter);
            answerAdapter.setListener(this);
        }

        if(!TextUtils.isEmpty(question.quesMainBody)) {
            // The rich body view is made visible for every type except 4, 33 and 21; the text is
            // still set for those types, but their view keeps its layout visibility.
            if(question.quesType != 4 && question.quesType != 33 && question.quesType != 21) {
                mRtvQuestionBody.setVisibility(View.VISIBLE);
            }

            String quesMainBody = question.quesMainBody;

            mRtvQuestionBody.text(quesMainBody);
        }

        // Types 22 and 32 take a typed answer while answering, read back through getAnswerText.
        if((question.quesType == 22 || question.quesType == 32) && !question.isAnalysis) {
            mEtAnswer.setVisibility(View.VISIBLE);
        }

        // Type 1 also gets the text field when question.optionMap is null, so it has no options to
        // pick from.
        if(question.quesType == 1 && question.optionMap == null && !question.isAnalysis) {
            mEtAnswer.setVisibility(View.VISIBLE);
        }

        // Type 4 shows the writing panel instead of options.
        if(question.quesType == 4 && !question.isAnalysis) {
            mLlWriting.setVisibility(View.VISIBLE);
        }

        if (question.isAnalysis) {
            // For types 22, 31 and 32 the option list is hidden, and the correct and user answers
            // are shown as text, each prefixed with quesNo.
            if (question.quesType == 22 || question.quesType == 31 || question.quesType == 32) {
                mRecyclerView.setVisibility(View.GONE);
                mTvAnswerServer.setVisibility(View.VISIBLE);
                mTvAnswerUser.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(question.quesNo)) {
                    // The correct answer is looked up in question.answerMap under the quesNo key;
                    // a null userAnswer is shown as an empty string.
                    mTvAnswerServer.setText(question.quesNo + ". " + question.answerMap.get(question.quesNo));

                    String userAnswer = question.userAnswer == null ? "" : question.userAnswer;
                    mTvAnswerUser.setText(question.quesNo + ". " + userAnswer);
                }
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTvAnswerServer.setVisibility(View.GONE);
                mTvAnswerUser.setVisibility(View.GONE);
            }

            mLlAnalysis.setVisibility(View.VISIBLE);

            // The explanation is rendered as HTML and is only set when non-empty.
            if(!TextUtils.isEmpty(question.analysis)) {
                mTvAnalysis.setText(Html.fromHtml(question.analysis));
            }

            int totalCount = question.totalUserCount;
            // wrongRate is scaled by 100 and rounded half-up to two decimals; for example 0.256
            // becomes 25.6, then 25.60, and is shown as "25.6%".
            float wrongRate = question.wrongRate;
            wrongRate *= 100;

            BigDecimal bigDecimal = new BigDecimal(wrongRate);
            float wrongRateFloat = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            String originalStr = "有<font color='" + getResources().getColor(R.color.color_blue_0096ff) + "'>" + totalCount + "</font>人做过此题，"
                    + "错题率<font color='" + getResources().getColor(R.color.color_red_fa7062) + "'>" + wrongRateFloat + "%" + "</font>";
            mTvStatistics.setText(Html.fromHtml(originalStr));
        }
    }

    /**
     * Returns an empty string when the text field is not bound, whether before the view exists or
     * after unbind.
     */
    public String getAnswerText() {
        if(mEtAnswer != null) {
            return mEtAnswer.getText().toString();
        }

        return "";
    }

    @OnClick({R.id.tv_answer_right, R.id.tv_answer_wrong})
    public void onAnswerClick(View view) {
        String answer = "";

        // Highlights the tapped button, resets the other, and takes the tapped button's displayed
        // text as the answer; any other id leaves the answer empty.
        switch (view.getId()) {
            case R.id.tv_answer_right:
                mTvAnswerRight.setBackgroundResource(R.drawable.bg_answer_blue);
                mTvAnswerWrong.setBackgroundResource(R.drawable.bg_answer);
                answer = mTvAnswerRight.getText().toString();
                break;
            case R.id.tv_answer_wrong:
                mTvAnswerRight.setBackgroundResource(R.drawable.bg_answer);
                mTvAnswerWrong.setBackgroundResource(R.drawable.bg_answer_blue);
                answer = mTvAnswerWrong.getText().toString();
                break;
        }

        onAnswerSelected(answer);
    }

    /**
     * 图片设置正确的宽高
     */
    private void loadImage(final SimpleDraweeView simpleDraweeView, String url, final int maxWidth) {
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                resizeImage(id, (ImageInfo) imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                logIntermediate(id, (ImageInfo) imageInfo);
            }

            public void resizeImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // Intermediate images only log; the size is set once, from the final image.
                if (imageInfo != null) {
                    int imageHeight = imageInfo.getHeight();
                    int imageWidth = imageInfo.getWidth();

                    layoutParams.width = maxWidth;
                    // Height is the image height times maxWidth, divided by the image width.
                    layoutParams.height = (int) (((float) (imageHeight * maxWidth)) / ((float) imageWidth));
                    simpleDraweeView.setLayoutParams(layoutParams);
                }
            }

            public void logIntermediate(String id, @Nullable ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed load only prints the stack trace and leaves the view's layout
                // unchanged.
                throwable.printStackTrace();
            }
        };

        DraweeController dc = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .build();

        simpleDraweeView.setController(dc);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
        // RuntimeException.
        if(context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onAnswerSelected(String key) {
        key = key.trim();

        Uri uri = Uri.parse("content://com.spark.peak/question?operator=selectOption&position=" + currentPosition + "&key=" + key);
        question.right = key;
        listener.onFragmentInteraction(uri);
    }

    public void onOptionSwiped(String optionKey, int position) {
        optionKey = optionKey.trim();
        // Same as a selection, but with operator swipeOption and the option's own position added
        // as parentPosition.
        Uri uri = Uri.parse("content://com.spark.peak/question?operator=swipeOption&position=" + currentPosition + "&parentPosition=" + position + "&key=" + optionKey);
        question.right = optionKey;
        listener.onFragmentInteraction(uri);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, keeping the two paired.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

}
