/*
 * Lists the wrong questions of one statistics entry with pull-to-refresh and load-more, and opens
 * a single question in WrongDetailActivity when it is clicked. Each page given to showQuestionList
 * is stored in listBean and its items are appended to the adapter, and load-more stays enabled
 * only while that page has a next one. Refresh clears the adapter and requests page 1 again, and
 * load-more requests listBean's next page. If there is no statistics extra, nothing is loaded and
 * no refresh listener is set.
 */
package com.spark.peak.wrongquestionlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.refresh.RefreshListenerAdapter;
import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.WrongQuestionListBean;
import com.spark.peak.bean.WrongQuestionStatistics;
import com.spark.peak.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class WrongQuestionListActivity extends BaseActivity implements ListenerFactory.WrongDetailView, WrongQuestionListAdapter.OnQuestionClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Inject
    ActivityModule presenter;
    /**
     * special and listBean hold the paging state: the statistics entry's special key, and the most
     * recent page, whose getNextPage drives load-more.
     */
    private WrongQuestionListAdapter adapter;
    private String special;
    private WrongQuestionListBean listBean;
    private WrongQuestionStatistics statistics;

    public static Intent createIntent(Context context, WrongQuestionStatistics statistics) {
        Intent intent = new Intent(context, WrongQuestionListActivity.class);
        intent.putExtra("statistics", statistics);
        return intent;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).wrongQuestionModule(new WrongQuestionModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.my_wrong_question);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the first gets a 10dp top offset, so the gap appears only
                // between rows. For example, position 0 gets no offset and position 1 gets 10dp
                // converted to pixels.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                if (position > 0) {
                    outRect.set(0, DensityUtils.dp2px(mContext, 10.0F), 0, 0);
                }
            }
        });
        adapter = new WrongQuestionListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // onQuestionClick also reads statistics for the detail title, so clicks rely on this extra
        // having been present.
        statistics = (WrongQuestionStatistics) getIntent().getSerializableExtra("statistics");
        if (statistics != null) {
            special = statistics.getSpecial();
            presenter.loadWrongQuestionList(special, 1);
            refresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    // Clearing first means the page-1 items that showQuestionList appends replace
                    // the old rows instead of repeating them.
                    adapter.clear();
                    presenter.loadWrongQuestionList(special, 1);
                    // finishRefreshing runs right after the request call, not from
                    // showQuestionList.
                    refreshLayout.finishRefreshing();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    // listBean is the last page shown, and load-more can only fire while that page
                    // reports a next one.
                    presenter.loadWrongQuestionList(special, listBean.getNextPage());
                    refreshLayout.finishLoadmore();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_question_list;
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
    public void showQuestionList(WrongQuestionListBean data) {
        this.listBean = data;
        // For example, a last page with isHasNextPage false turns load-more off, so onLoadMore
        // cannot ask for a page beyond it.
        if (data.isHasNextPage()) {
            refresh.setEnableLoadmore(true);
        } else {
            refresh.setEnableLoadmore(false);
        }
        // Items are always appended here, and only onRefresh clears them.
        adapter.addData(data.getList());
    }

    @Override
    public void onQuestionClick(WrongQuestionListBean.Question q) {
        // The statistics title is passed along so the detail screen can use it as its header
        // suffix.
        startActivity(WrongDetailActivity.createIntentWithQuestion(this, statistics.getTitle(), q));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null from here on, so showQuestionList must not be called after teardown.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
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
