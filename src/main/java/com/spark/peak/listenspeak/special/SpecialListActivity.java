/*
 * Shows a paged, pull-to-refresh list of special exercises for the region, type and period carried
 * by the SpecialBean in the starting intent. Requests go out through the injected presenter, and
 * results come back in onListLoaded, which appends them to listItems. The adapter shares that same
 * list, so every change to it is followed by notifyDataSetChanged. Paging state lives in pageNum
 * and response: resetPaging rewinds it on each resume and refresh, and the endless scroll listener
 * asks for the next page. Tapping a row opens SpecialTrainingActivity with the whole loaded list.
 */
package com.spark.peak.listenspeak.special;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.listenspeak.EndlessScrollListener;
import com.spark.peak.listenspeak.OptionClickListener;
import com.spark.peak.listenspeak.bean.SpecialBean;
import com.spark.peak.listenspeak.bean.SpecialListBean;
import com.spark.peak.listenspeak.bean.SpecialListResponse;
import com.spark.peak.listenspeak.special.adapter.SpecialListAdapter;
import com.spark.peak.listenspeak.specialtraining.SpecialTrainingActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SpecialListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SpecialListContract.AudioResourceView {

    /**
     * Stays -1 when no bean is given, and is sent only when above 0.
     */
    private int studyPeriod = -1;
    /**
     * Zero unless the bean sets it; requestList sends nothing unless it is above 0.
     */
    private int type;
    private String cityId;
    private SpecialBean specialBean;
    private String title;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_overstep)
    TextView mTvOverstep;
    @BindView(R.id.tv_level_name)
    TextView mTvLevelName;
    @BindView(R.id.tv_suggest)
    TextView mTvSuggest;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The last non-null response; loadMore reads its hasNextPage flag. It stays null until the
     * first result arrives, so loadMore asks freely at first.
     */
    private SpecialListResponse response;
    /**
     * The page the next request asks for; it starts at 1 and is replaced by the response's
     * nextPage.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The same instance is handed to the adapter and to the training screen, so it is only cleared
     * and appended to, never replaced.
     */
    private ArrayList<SpecialListBean> listItems = new ArrayList<>();
    private SpecialListAdapter adapter;
    /**
     * True only while a pull-to-refresh is in progress, so the spinner is stopped only for
     * refreshes and not for resume or scroll loads.
     */
    private boolean refreshing = false;
    @Inject
    AudioResourcePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_list;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Injects presenter; presenter is null until this has run, so requestList must not be
        // called before it.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        // Without the extra, cityId stays null, so requestList never sends a request.
        if (getIntent().getParcelableExtra("specialBean") != null) {
            specialBean = getIntent().getParcelableExtra("specialBean");
            if (specialBean.region != null) {
                cityId = specialBean.region.id;
            }
            studyPeriod = specialBean.index;
            type = specialBean.type;
        }
        if (specialBean != null && !TextUtils.isEmpty(specialBean.name)) {
            title = specialBean.name;
        }
        mTitleBarCenterTxt.setText(title);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_blue_60c4ff, R.color.Green, R.color.color_red_fa7062, R.color.color_yellow_ffa63d);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        adapter = new SpecialListAdapter(mContext,listItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // The page number passed in is ignored; the page actually requested comes from pageNum.
        mRecyclerView.addOnScrollListener(
                new EndlessScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int currentPage) {
                        loadMore();
                    }

                }
        );
        // OptionClickListener reports the tapped row's adapter position to openTraining.
        mRecyclerView.addOnItemTouchListener(new OptionClickListener(mContext, this::openTraining));
    }

    final void openTraining(View v, int position) {
        Intent intent = new Intent(SpecialListActivity.this,SpecialTrainingActivity.class);
        // The whole list loaded so far is passed along, with currentPosition marking the tapped
        // row inside it.
        intent.putParcelableArrayListExtra("specialListBean", listItems);
        intent.putExtra("currentPosition",position);
        intent.putExtra("testType","special");
        intent.putExtra("cityId", cityId);
        intent.putExtra("type", type);
        intent.putExtra("studyPeriod", studyPeriod);
        startActivity(intent);
    }

    private void resetPaging() {
        // Starts over from page 1 and empties the rows, redrawn at once, before asking again.
        pageNum = 1;
        pageSize = 10;
        listItems.clear();
        adapter.notifyDataSetChanged();
        requestList();
    }

    private void startRefresh() {
        // Set before the request so that onListLoaded or showError stops the spinner.
        refreshing = true;
        resetPaging();
        // In this case requestList sends nothing, so no callback will come and the spinner has to
        // be stopped here.
        if (TextUtils.isEmpty(cityId) || type <= 0) {
            refreshing = false;
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    private void loadMore() {
        // The last page is not asked for again.
        if (response == null || response.hasNextPage) {
            requestList();
        }
    }

    // A request is only sent when both a city and a type are known
    private void requestList() {
        Map<String, String> options = new HashMap<>();
        if(!TextUtils.isEmpty(cityId)) {
            options.put("cityId",cityId);
                // A studyPeriod of 0 or -1 is left out of the request rather than sent.
                if (studyPeriod > 0) {
                    options.put("studyPeriod", "" + studyPeriod);
                }
                if (type > 0) {
                    options.put("type", "" + type);
                    // Paging keys are only added inside the type check. For example, cityId set,
                    // studyPeriod -1, type 2 and pageNum 1 give cityId, type, pageNum=1 and
                    // pageSize=10.
                    if (pageNum > 0) {
                        options.put("pageNum", "" + pageNum);
                    }
                    if (pageSize > 0) {
                        options.put("pageSize", "" + pageSize);
                    }
                    presenter.loadSpecialList(options);
                }
            }
        }


    @Override
    public void showError(String msg) {
        // Stops the spinner on a failed refresh, so it does not keep spinning with no result.
        if(refreshing) {
            refreshing = false;
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
        showToast(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onRefresh() {
        startRefresh();
    }

    @Override
    public void onListLoaded(SpecialListResponse response) {
        if(response != null) {
            this.response = response;
            // On the last page pageNum is left as it was, and loadMore stops asking because
            // response.hasNextPage is false.
            if(response.hasNextPage) {
                pageNum = response.nextPage;
            }
            // A null list appends nothing, but the spinner below is still stopped.
            if(response.list != null ) {
                listItems.addAll(response.list);
                adapter.notifyDataSetChanged();
            }
        }
        if(refreshing) {
            refreshing = false;
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume. This relies on the adapter already being set by
        // setupRecyclerView.
        resetPaging();
        // Opens an analytics page session that onPause closes with onPageEnd and onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(SpecialListActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(SpecialListActivity.this);
    }
}
