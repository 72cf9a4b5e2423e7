/*
 * Shows a two-column grid of wrong-question statistics and opens the detail screen for a chosen
 * entry. Dependency injection in setupComponent must happen before initViews, because initViews
 * sets up the title bar, grid and adapter and then calls presenter.loadStatistics. Any list passed
 * to showWrongQuestions goes straight to the adapter. Errors and messages both appear as toasts.
 * Page start and end are reported to MobclickAgent from onResume and onPause.
 */
package com.spark.peak.wrongquestion;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.WrongQuestionStatistics;
import com.spark.peak.wrongquestionlist.WrongDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class MyWrongQuestionActivity extends BaseActivity implements WrongQuestionAdapter.OnStatisticsClickListener, FeedBackModule.AudioResourceView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Inject
    AudioResourcePresenter presenter;
    private WrongQuestionAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyWrongQuestionActivity.class);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds a component from the app component and an ActivityModule wrapping this activity,
        // then fills the @Inject field presenter.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.my_wrong_question);
        mTitleBar.setVisibility(View.VISIBLE);
        // A span count of 2 puts two statistics items on each row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // The activity is passed to the adapter as its OnStatisticsClickListener.
        adapter = new WrongQuestionAdapter(this);
        mRecyclerView.setAdapter(adapter);
        presenter.loadStatistics();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wrong_question;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showWrongQuestions(List<WrongQuestionStatistics> data) {
        adapter.setData(data);
    }

    @Override
    public void openDetail(WrongQuestionStatistics s) {
        // Uses the statistics intent, so the detail screen takes the entry's special value and
        // loads page 1 itself.
        startActivity(WrongDetailActivity.createStatisticsIntent(this, s));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null from here on, so showWrongQuestions must not be called after
        // teardown.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the class name, and onPause ends the page under the same name, so each
        // start is paired with an end.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
