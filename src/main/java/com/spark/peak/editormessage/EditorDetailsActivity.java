/*
 * Shows one editor message and its reply. A caller builds the start intent with newIntent, which
 * stores the message id under the "msgId" extra. initViews reads the id back and asks the injected
 * presenter to load that message. The result arrives through the LeavemsgContract view methods,
 * where showDetail fills the text views and the rich-text view. The loading and error hooks reuse
 * the base activity's loading dialog and toast.
 */
package com.spark.peak.editormessage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.LeavemsgDetail;
import com.spark.peak.widget.rich.XRichText;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class EditorDetailsActivity extends BaseActivity implements LeavemsgContract.MvpView {
    @Inject
    LeavemsgPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_answer_txt)
    TextView tvAnswerTxt;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.rt_content)
    XRichText rtContent;

    public static Intent newIntent(Context context, String msgId) {
        Intent intent = new Intent(context, EditorDetailsActivity.class);
        intent.putExtra("msgId", msgId);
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

        String msgId = getIntent().getStringExtra("msgId");
        // With no id in the intent, nothing is requested and the views keep their layout defaults.
        if (msgId != null) {
            presenter.loadDetail(msgId);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_details;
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
     * Left empty because this screen displays a single message, not a list.
     */
    @Override
    public void showList(List<LeavemsgDetail> list) {

    }

    @Override
    public void showDetail(LeavemsgDetail msgDetail) {
        tvTitle.setText(msgDetail.getTitle());
        tvTime.setText(msgDetail.getCreateDate());
        tvContent.setText(msgDetail.getDescription());
        tvAnswerTime.setText(msgDetail.getAnswerDate());
        tvAnswerTxt.setText(msgDetail.getAnswer());
        // The reply appears twice: as plain text above and rendered as HTML here. An empty or null
        // reply renders a fixed placeholder paragraph instead. Line breaks are removed from a real
        // reply before rendering.
        rtContent.text(TextUtils.isEmpty(msgDetail.getAnswer()) ? "<p>等待编辑回复</p>" : msgDetail.getAnswer().replace("\n", ""));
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
