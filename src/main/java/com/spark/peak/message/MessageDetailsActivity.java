/*
 * Shows one message. newIntent stores the id under "messageId". initViews asks the presenter for
 * that message's detail if the id is not empty, and showDetail fills in the title, time and body.
 * The description goes both into a plain text view and into the XRichText view. The title bar
 * button and the back key each finish the screen, after possibly starting another activity first.
 */
package com.spark.peak.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.MessageBean;
import com.spark.peak.bean.MyMessageBean;
import com.spark.peak.main.MainActivity;
import com.spark.peak.splash.SplashActivity;
import com.spark.peak.widget.rich.XRichText;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseActivity implements FeedBackModule.AudioResourceView {

    @Inject
    MessagePresenter presenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rt_content)
    XRichText rtContent;

    /**
     * The extra key must match the one read in initViews.
     */
    public static Intent newIntent(Context context, String messageId) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("messageId", messageId);
        return intent;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.myzone_message_content);
        mTitleBar.setVisibility(View.VISIBLE);

        String messageId = getIntent().getStringExtra("messageId");
        // A missing or empty id sends no request, so the views keep their layout defaults.
        if (!TextUtils.isEmpty(messageId)) {
            presenter.getMessageDetail(messageId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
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

    /**
     * Only the detail callback is used here; list results are ignored.
     */
    @Override
    public void showMessages(MyMessageBean data) {
    }

    @Override
    public void showDetail(MessageBean data) {
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getCreateDate());
        tvContent.setText(data.getDescription());
        // The same description is also handed to rtContent through its text method.
        rtContent.text(data.getDescription());
    }

    /**
     * Called on clicks of the title bar's left button through the view binding, which debounces
     * them.
     */
    @Override
    @OnClick(R.id.title_bar_left)
    public void back() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SplashActivity.class);
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            startActivity(intent);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the class name as the page name, paired with onPageEnd in onPause.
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
