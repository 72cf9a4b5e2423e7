/*
 * Lists the user's messages to the editors in a pull-to-refresh RecyclerView. initViews sets up
 * the list and adapter, then asks the injected presenter for the list. Results come back through
 * showList, which adds them to the adapter and toggles an empty-state view and refreshing. A pull
 * to refresh clears the adapter and reloads through the same path. Load-more paging is turned off,
 * so the full reload is the only way to fetch data.
 */
package com.spark.peak.editormessage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.refresh.TwinklingRefreshLayout;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.LeavemsgDetail;
import com.spark.peak.widget.MyDecoration;
import com.spark.peak.widget.Network;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class EditorMessageActivity extends BaseActivity implements LeavemsgContract.MvpView {
    @Inject
    LeavemsgPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    private MessageAdapter adapter;

    /**
     * Created lazily on the first empty result and then reused; it is null until then, which the
     * refresh and showList paths check for.
     */
    private Network emptyView;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EditorMessageActivity.class);
        return intent;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).audioResourcePresenter(new AudioResourcePresenter(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.myzone_editor_message);

        mTitleBar.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDecoration(this, 2));

        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);

        presenter.loadList();

        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new com.example.refresh.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // showList only adds data and never clears, so the adapter is emptied here first
                // to avoid duplicate rows. Hiding the empty view lets the list show again.
                adapter.clear();
                if (emptyView != null) {
                    emptyView.dismiss();
                }
                presenter.loadList();
                // The refresh indicator closes right after the request is issued, not when
                // showList runs.
                refreshLayout.finishRefreshing();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_message;
    }

    @Override
    public void showMessage(String message) {
        showLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showList(List<LeavemsgDetail> list) {
        if (list == null || list.size() == 0) {
            if (emptyView == null) {
                // Sized from the title bar and list heights as they are at the moment of the first
                // empty result.
                emptyView = Network.make(this, mTitleBar.getHeight(), recyclerView.getHeight());
            }
            emptyView.show(R.mipmap.action_none_leave_message);
            // After an empty result, pull-to-refresh is switched off; a later non-empty result
            // turns it back on.
            refresh.setEnableRefresh(false);
        } else {
            if (emptyView != null) {
                emptyView.dismiss();
            }
            refresh.setEnableRefresh(true);
        }

        // Runs for empty and non-empty results alike, so the list reaches the adapter even when
        // null or empty.
        adapter.addData(list);
    }

    @Override
    public void showDetail(LeavemsgDetail msgDetail) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
