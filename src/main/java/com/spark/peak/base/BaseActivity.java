/*
 * Base for Dagger-injected activities. onCreate sets the subclass layout and binds ButterKnife
 * views, then locates the title bar. Next it hands the application's AppComponent to
 * setupComponent, and finally calls initViews. It also provides a toast and one reusable progress
 * dialog.
 */
package com.spark.peak.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected ImageView mTitleBarLeftImg;
    protected TextView mTitleBarLeftTxt;
    protected LinearLayout mTitleBarLeft;
    protected TextView mTitleBarCenterTxt;
    protected LinearLayout mTitleBarRight;
    protected ImageView mTitleBarRightImg;
    protected TextView mTitleBarRightTxt;
    protected View mTitleBar;
    protected View mTitleBarLine;
    protected Context mContext;
    protected FragmentManager fragmentManager;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        fragmentManager = getSupportFragmentManager();
        // mTitleBarLeft has to be set by the ButterKnife binding above, otherwise this throws; the
        // whole title bar is taken as its parent.
        mTitleBar = (View) mTitleBarLeft.getParent();
        mTitleBarLine = findViewById(R.id.title_bar_line);
        // Injection runs before initViews, so presenters exist when subclasses start loading data,
        // as ChapterActivity does.
        setupComponent(((PeakApplication) getApplication()).getAppComponent());
        initViews();
    }

    protected abstract int getLayoutId();

    protected void setupComponent(AppComponent appComponent) {
    }

    protected void initViews() {
    }

    protected void back() {
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * One dialog is created on first use and reused; each call only replaces its message and shows
     * it again.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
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
