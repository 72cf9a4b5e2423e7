/*
 * Shows one ProblemBean as a test page. newInstance passes the problem through the fragment
 * arguments, onCreate reads it back, and initViews chooses how to show it. Problems of type 4 or 5
 * show their question text in a single TextView. Any other type shows a DialogueAdapter list of
 * its sub-problems, or of the problem itself when it has none, and the option rows of that list
 * record the chosen answers.
 */
package com.spark.peak.listenspeak.testfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.listenspeak.bean.ProblemBean;
import com.spark.peak.listenspeak.testfragment.adapter.DialogueAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *
 * 考试fragment
 */

public class TestFragment extends BaseFragment implements TestContract.MvpView {

    private static final String ARG_PROBLEM_BEAN = "problemBean";
    private String title;

    /**
     * Returns null until initViews has run with a problem set.
     */
    public String getTitle() {
        return title;
    }

    private ProblemBean problemBean;
    @Inject
    TestPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_read)
    TextView mTvRead;

    private DialogueAdapter dialogueAdapter;
    private List<ProblemBean> problems = new ArrayList<>();

    /**
     * Keeping the problem in the arguments bundle lets onCreate read it again when the fragment is
     * recreated.
     */
    public static TestFragment newInstance(ProblemBean problemBean) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROBLEM_BEAN, problemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            problemBean = getArguments().getParcelable(ARG_PROBLEM_BEAN);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent)
                .feedBackModule(new FeedBackModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {

        // Cleared first so that a repeated initViews does not duplicate rows.
        problems.clear();
        // Sub-problems, when present, replace the parent as the rows; a problem without them
        // becomes a one-row list.
        if (problemBean != null && problemBean.subProblems != null) {
            problems.addAll(problemBean.subProblems);
        } else if (problemBean != null) {
            problems.add(problemBean);
        }

        if (problemBean != null) {
            title = problemBean.title;
        }

        // Types 4 and 5 skip the list, so setupRecyclerView never runs and dialogueAdapter stays
        // unset for them.
        if (problemBean != null && (problemBean.type == 4||problemBean.type == 5)) {
            mRecyclerView.setVisibility(View.GONE);
            mTvRead.setVisibility(View.VISIBLE);
            mTvRead.setText(problemBean.question);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvRead.setVisibility(View.GONE);

            setupRecyclerView();
        }


    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The adapter keeps this same problems list object, so it sees the rows added in
        // initViews.
        dialogueAdapter = new DialogueAdapter(mContext, problems);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(dialogueAdapter);
        dialogueAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page analytics pair onPageStart here with onPageEnd in onPause, using the class name as
        // the page name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }
}
