/*
 * Base for Dagger-injected fragments. onAttach keeps the context. onCreateView inflates the
 * subclass layout, binds ButterKnife views to it and finds the title bar and loading view. It then
 * hands AppComponent to setupComponent and calls initViews before returning the view. Because of
 * this order, injection always precedes initViews, and both run again whenever the view is
 * recreated. The class also provides a toast, one reusable progress dialog and reload.
 */
package com.spark.peak.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected ImageView mTitleBarLeftImg;
    protected TextView mTitleBarLeftTxt;
    protected LinearLayout mTitleBarLeft;
    protected LinearLayout mTitleBarRight;
    protected TextView mTitleBarCenterTxt;
    protected LinearLayout mTitleBarCenter;
    protected ImageView mTitleBarRightImg;
    protected TextView mTitleBarRightTxt;
    protected View mTitleBar;
    protected View mTitleBarLine;
    protected View mLoadingView;
    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // mTitleBarLeft has to be set by the binding above, otherwise this throws; the title bar
        // is its parent.
        mTitleBar = (View) mTitleBarLeft.getParent();
        mTitleBarLine = view.findViewById(R.id.title_bar_line);
        // This is null when the layout has no loading view, so subclasses should check
        // mLoadingView before use.
        mLoadingView = view.findViewById(R.id.loading_view);
        // setupComponent runs on every view creation, not once per fragment.
        setupComponent(((PeakApplication) getActivity().getApplication()).getAppComponent());
        initViews();
        return view;
    }

    protected abstract int getLayoutId();

    protected void setupComponent(AppComponent appComponent) {
    }

    protected void initViews() {
    }

    protected void reload() {
        // Detaching and reattaching in one transaction destroys and recreates the view, so
        // onCreateView, setupComponent and initViews run again with fresh views.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // The dialog is tied to the activity present at first use and kept for later calls.
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
