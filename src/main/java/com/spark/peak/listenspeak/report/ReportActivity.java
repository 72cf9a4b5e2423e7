/*
 * Shows a listening-and-speaking test report. It takes an optional title and an LSReportBean from
 * the launching intent, then fills the score, accuracy and time labels and the rate view. Each
 * DetailsBean is listed in a four-column grid through DetailsAdapter. Dagger injects the presenter
 * in setupComponent. The MVP contract's error and progress callbacks map onto the base activity's
 * toast and loading helpers.
 */
package com.spark.peak.listenspeak.report;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.listenspeak.bean.DetailsBean;
import com.spark.peak.listenspeak.bean.LSReportBean;
import com.spark.peak.listenspeak.report.adapter.DetailsAdapter;
import com.spark.peak.widget.MyRateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReportActivity extends BaseActivity implements ReportContract.MvpView {
    @Inject ActivityModule2 presenter;
    @BindView(R.id.tv_score) TextView mTvScore;
    @BindView(R.id.tv_right_rate) TextView mTvRightRate;
    @BindView(R.id.tv_usetime) TextView mTvUsetime;
    @BindView(R.id.tv_beat_rate) TextView mTvBeatRate;
    @BindView(R.id.tv_answer) TextView mTvAnswer;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.tv_analysis) TextView mTvAnalysis;
    @BindView(R.id.tv_redo) TextView mTvRedo;
    @BindView(R.id.myRateView) MyRateView mMyRateView;
    @BindView(R.id.activity_report) LinearLayout mActivityReport;
    @BindView(R.id.tv_score2) TextView mTvScore2;
    private LSReportBean reportBean;
    private DetailsAdapter adapter;
    /**
     * Starts empty so the adapter always receives a non-null list, even when no report or details
     * arrived.
     */
    private List<DetailsBean> detailList = new ArrayList<>();
    private String title = "";

    @Override protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).feedBackModule(new FeedBackModule(this)).build().inject(this);
    }

    @Override protected void initViews() {
        // An empty or missing title extra falls back to the default report heading.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        } else {
            title = "测评报告";
        }
        mTitleBarCenterTxt.setText(title);
        // Without a reportBean extra, reportBean stays null. The labels then keep their layout
        // text and the grid stays empty.
        if (getIntent().getParcelableExtra("reportBean") != null) {
            reportBean = getIntent().getParcelableExtra("reportBean");
        }
        if (reportBean != null && reportBean.details != null) {
            detailList.addAll(reportBean.details);
        }
        if (reportBean != null) {
            mTvScore.setText(reportBean.score + "");
            // Rate is a fraction: 0.856 becomes Math.round(85.6) = 86, shown as "86%" above the
            // accuracy caption.
            mTvRightRate.setText(Math.round(reportBean.rate * 100) + "%\n正确率");
            mTvUsetime.setText(reportBean.useTime + "秒\n做题用时");
            // MyRateView gets the raw fraction narrowed to float, not the percentage.
            mMyRateView.setRate((float) reportBean.rate);
        }
        // Runs after detailList is filled, so the adapter is built over the report's rows.
        initRecyclerView();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_report_listen_speak;
    }

    private void initRecyclerView() {
        // Four cells per row, so 10 details fill three rows and the last row holds two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new DetailsAdapter(mContext, detailList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override public void hideProgress() {
        dismissLoading();
    }

    @Override public void showError(String msg) {
        // Errors reach the user only as a toast.
        showToast(msg);
    }

    @OnClick(R.id.tv_analysis) public void analysis() {
    }

    @OnClick(R.id.tv_redo) public void redo() {
    }

    @Override public void onResume() {
        super.onResume();
        // Reports the page under a fixed name rather than the class name. It must stay paired with
        // the matching calls in onPause.
        MobclickAgent.onPageStart("听说测评报告");
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("听说测评报告");
        MobclickAgent.onPause(this);
    }
}
