/*
 * Shows listening-and-speaking practice as a two-column grid of specials and a list of fangzhen
 * papers, both filled through the injected presenter. Every resume asks for the region list.
 * onRegionsLoaded then settles regionCode and calls loadSpecials, whose result reaches
 * onDataLoaded or onLoadError, and a pick in the region popup reloads with the new code. The
 * activity owns both lists and shares them with the adapters, so each update clears them in place,
 * refills them where data exists, then calls notifyDataSetChanged. The record-audio permission is
 * requested during initViews, and once it is granted messageHandler is handed on so its status
 * codes become toasts.
 */
package com.spark.peak.listenspeak;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.RegionBean;
import com.spark.peak.listenspeak.adapter.LSFangzhenAdapter;
import com.spark.peak.listenspeak.adapter.LSSpecialAdapter;
import com.spark.peak.listenspeak.bean.FangzhenBean;
import com.spark.peak.listenspeak.bean.ListenSpeakData;
import com.spark.peak.listenspeak.bean.SpecialBean;
import com.spark.peak.listenspeak.explain.ExplainActivity;
import com.spark.peak.listenspeak.special.SpecialListActivity;
import com.spark.peak.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListenSpeakActivity extends BaseActivity implements LSFangzhenAdapter.FangzhenItemListener, LSSpecialAdapter.SpecialItemListener, ListenSpeakContract.ListenSpeakView {
    @Inject
    ListenSpeakPresenter presenter;
    @BindView(R.id.recycler_view_special)
    RecyclerView mRecyclerViewSpecial;
    @BindView(R.id.recycler_view_fangzhen)
    RecyclerView mRecyclerViewFangzhen;

    /**
     * Handed to specialAdapter by reference. Being final, it is only cleared and refilled in
     * place, so the adapter reads the current contents.
     */
    private final List<SpecialBean> specialList = new ArrayList<>();
    private LSSpecialAdapter specialAdapter;

    private final List<FangzhenBean> fangzhenList = new ArrayList<>();
    private LSFangzhenAdapter fangzhenAdapter;

    /**
     * Null until a region is picked or onRegionsLoaded falls back to the first region; it is
     * passed unchanged to getListenSpeakData.
     */
    private String regionCode;
    /**
     * Replaced in initViews by the "user" preference value, which also defaults to 2.
     */
    private int studyPeriod = 2;
    private RegionPopup regionPopup;
    /**
     * Mirrors whether the region popup is open; toggleRegionIcon flips it on each open and each
     * dismiss, keeping the arrow icon in step.
     */
    private boolean regionPopupOpen = false;
    private List<RegionBean> regions = new ArrayList<>();

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerListenSpeakComponent.builder()
                .appComponent(appComponent)
                .listenSpeakModule(new ListenSpeakModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        studyPeriod = new SPUtils("user").getInt("studyPeriod", 2);
        mTitleBarCenterTxt.setText("听说考试");
        mTitleBarRightTxt.setVisibility(View.VISIBLE);
        mTitleBarRightTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_ls_select_opne, 0);
        mTitleBarRightTxt.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 5.0F));
        mTitleBarRightTxt.setText("沈阳");
        // Adapters are created here because onDataLoaded and onLoadError call notifyDataSetChanged
        // on them.
        initRecyclerViews();
        requestRecordPermission();

    }

    private void toggleRegionIcon() {
        if (regionPopupOpen) {
            mTitleBarRightTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_ls_select_opne, 0);
            regionPopupOpen = false;
        } else {
            regionPopupOpen = true;
            mTitleBarRightTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_ls_select_close, 0);
        }
    }

    @OnClick(R.id.title_bar_right_txt)
    public void city(View view) {
        toggleRegionIcon();
        // A new popup is built on each click with the current regions list and the selection
        // callback.
        regionPopup = new RegionPopup(this, regions, this::onRegionSelected);
        // Dismissal toggles the icon back, pairing with the toggle at the start of this method.
        regionPopup.setOnDismissListener(this::onRegionDismiss);
        regionPopup.show(view);
    }

    /**
     * Takes a position into regions and stores that region's id. It shows the region's name when
     * non-empty (otherwise the old label stays), then reloads data for the new code.
     */
    final void onRegionSelected(int position) {
        RegionBean bean = regions.get(position);
        this.regionCode = bean.id;
        if (!TextUtils.isEmpty(bean.name)) {
            mTitleBarRightTxt.setText(bean.name);
        }
        loadSpecials();
    }

    final void onRegionDismiss() {
        toggleRegionIcon();
    }

    private void refreshRegions() {
        loadRegions();
    }

    private void loadRegions() {
        presenter.getRegionList();
    }

    private void initRecyclerViews() {
        // Specials use a two-column grid; fangzhen papers use a single vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerViewSpecial.setLayoutManager(layoutManager);
        specialAdapter = new LSSpecialAdapter(mContext, specialList);
        mRecyclerViewSpecial.setAdapter(specialAdapter);
        specialAdapter.setOnItemClickListener(this);

        mRecyclerViewFangzhen.setLayoutManager(new LinearLayoutManager(mContext));
        fangzhenAdapter = new LSFangzhenAdapter(mContext, fangzhenList);
        mRecyclerViewFangzhen.setAdapter(fangzhenAdapter);
        fangzhenAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listen_say;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, SpecialListActivity.class);
        // The whole SpecialBean at that position goes under the "specialBean" key.
        intent.putExtra("specialBean", specialList.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemClick3(int position) {
        Intent intent = new Intent(this, ExplainActivity.class);
        intent.putExtra("title", fangzhenList.get(position).title);
        intent.putExtra("paperId", fangzhenList.get(position).paperId);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear as a loading indicator, which hideProgress dismisses.
        showLoading(message);
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void onLoadError(String message) {
        showToast(message);
        // On failure both lists are emptied, so no items from an earlier region stay on screen.
        specialList.clear();
        fangzhenList.clear();
        specialAdapter.notifyDataSetChanged();
        fangzhenAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataLoaded(ListenSpeakData data) {
        // Both lists are replaced, not appended; null data or a null sub-list leaves that list
        // empty.
        specialList.clear();
        fangzhenList.clear();
        if (data != null) {
            if (data.specials != null) {
                specialList.addAll(data.specials);
            }

            if (data.fangzhens != null) {
                fangzhenList.addAll(data.fangzhens);
            }
        }
        specialAdapter.notifyDataSetChanged();
        fangzhenAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRegionsLoaded(List<RegionBean> regionList) {
        // regions is refilled in place. A null list leaves it empty and loads nothing, while an
        // empty list keeps regionCode and still loads. When the stored code is not in a non-empty
        // list, the first region's id is used: with regionCode null and regions [A, B], regionCode
        // becomes A's id.
        this.regions.clear();
        if (regionList != null) {
            this.regions.addAll(regionList);
            if (this.regions.size() > 0 && !containsRegion(this.regionCode)) {
                this.regionCode = this.regions.get(0).id;
                mTitleBarRightTxt.setText("沈阳");
            }
            loadSpecials();
        }
    }

    private void loadSpecials() {
        presenter.getListenSpeakData(regionCode, studyPeriod);
    }

    private boolean containsRegion(String code) {
        // A null code counts as absent, which makes onRegionsLoaded fall back to the first region
        // on the first load when any region exists.
        if (code == null) {
            return false;
        }
        for (RegionBean region : regions) {
            if (code.equals(region.id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A region request is made on every resume, which, once onRegionsLoaded runs, also reloads
        // the data.
        refreshRegions();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    //请求录音权限
    public void requestRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code is 1 << 8 | 17 = 273. It must match the @PermissionGrant and
            // @PermissionDenied values and the proxy cases. Below Android M no request is made, and
            // the grant callback is called directly.
            MPermissions.requestPermissions(this, 1 << 8 | 17, Manifest.permission.RECORD_AUDIO);
        } else {
            onRecordPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result to the method annotated with the matching code, here
        // 273, through the proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //权限授权成功时
    @PermissionGrant(1 << 8 | 17)
    public void onRecordPermissionGranted() {
        Log.e("ListenSayActivity", "succ");
        // messageHandler is passed here together with "cloud"; codes it later receives are shown
        // by handleMessage.
        com.tt.h.a(this).a("cloud", messageHandler);
    }

    //权限授权失败时
    @PermissionDenied(1 << 8 | 17)
    public void onRecordPermissionDenied() {
        Log.e("ListenSayActivity", "failed");
    }

    //听说引擎初始化状态的消息回调
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast("开始初始化引擎");
                    break;
                case 1:
                    showToast("初始化引擎成功");
                    break;
                case 2:
                    showToast("初始化引擎失败");
                    break;
                case 3:
                    showToast("引擎已存在");
                    break;
                default:
                    break;
            }
        }
    };

}
