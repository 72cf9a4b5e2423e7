/*
 * Shows the results the presenter finds for a file path passed in the launch intent. createIntent
 * stores the path, setupComponent injects the presenter, and initViews builds the list and asks
 * the presenter to query the path. The presenter answers through the loading, error and result
 * callbacks of the view contract. Analytics page start and end calls bracket each resume and
 * pause.
 */
package com.spark.peak.afanti;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AfantiBean;
import com.spark.peak.widget.DividerDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class AFanTiActivity extends BaseActivity implements AFanTiContract.View2 {

    public static Intent createIntent(Context context, String filePath) {
        Intent intent = new Intent(context, AFanTiActivity.class);
        intent.putExtra("filePath", filePath);
        return intent;
    }

    @Inject
    AFanTiPresenter   presenter;
    private AFanTiAdapter    adapter;
    private ProgressDialog   progressDialog;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the injector with this activity as the view handed to the module, and fills the
        // @Inject presenter field.
        DaggerAFanTiComponent.builder()
                       .appComponent(appComponent)
                       .aFanTiModule(new AFanTiModule(this))
                       .build()
                       .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText("拍照搜题");
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, 1));
        // The adapter is set before the query starts, so showResults has a list to fill whenever
        // it is called.
        adapter = new AFanTiAdapter();
        recyclerView.setAdapter(adapter);

        String filePath = getIntent().getStringExtra("filePath");
        presenter.query(filePath);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_afan_ti;
    }

    @Override
    public void showLoading(String msg) {
        showProgress(msg);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    protected void showProgress(String msg) {
        // A new cancelable dialog is made only when none is showing; the message it shows is fixed
        // text.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this,
                    "", "正在查询！请稍后...");
            progressDialog.setCancelable(true);
        }else{
            dismissProgress();
        }
        VdsAgent.showDialog(progressDialog);
    }

    protected void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next showProgress build a fresh dialog.
            progressDialog = null;
        }
    }

    @Override
    public void showErrorAndExit(String msg) {
        showToast(msg);

        onBackPressed();
    }

    @Override
    public void showResults(List<AfantiBean> listData) {
        // Only the first result's flag is checked. If it is not 1, the screen shows a notice and
        // closes instead of listing. An empty list skips the check and goes straight to the
        // adapter.
        if (listData.size() > 0 && listData.get(0).getIs_figured_out() != 1) {
            showToast("库中暂未存储本资源");
            onBackPressed();

            return;
        }
        adapter.setData(listData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the page end call in onPause under the same class name.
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
