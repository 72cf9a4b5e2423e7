/*
 * Shows how many questions the user has done online and how many were entered from a paper book,
 * with a help overlay and buttons to continue either activity or to generate a report. Each
 * onResume asks the Dagger-injected presenter for answer statistics. The presenter answers through
 * showStatistics or onLoadFailed, and both refill the shared statistics list before
 * updateCountTexts redraws the two counts. The continue buttons pass on the "bookBean" parcelable
 * this activity was started with. The report button starts the purchase confirmation screen with
 * no extras.
 */
package com.spark.peak.personaltailor;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AnswerStatistic;
import com.spark.peak.confirmpurchase.ConfirmPurchaseActivity;
import com.spark.peak.continuedo.ContinueDoActivity;
import com.spark.peak.continueinput.ContinueInputActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonalTailorActivity extends BaseActivity implements PersonalTailorContract.MvpView{
    @Inject
    PersonalTailorPresenter presenter;
    @BindView(R.id.tv_online_count)
    TextView mTvOnlineCount;
    @BindView(R.id.tv_continue_do)
    TextView mTvContinueDo;
    @BindView(R.id.tv_input_count)
    TextView mTvInputCount;
    @BindView(R.id.tv_continue_input)
    TextView mTvContinueInput;
    TextView titleView;
    @BindView(R.id.ll_help)
    FrameLayout mLlHelp;
    /**
     * Activity-owned copy of the last statistics received; both callbacks clear and refill it in
     * place, and updateCountTexts reads only this list.
     */
    private final List<AnswerStatistic> statistics = new ArrayList();
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The module is given this activity as its view so the presenter can call back into it;
        // the presenter field stays null until inject(this) runs.
        DaggerPersonalTailorComponent.builder()
                .appComponent(appComponent)
                .personalTailorModule(new PersonalTailorModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Title bar views are provided by BaseActivity; the right image becomes the help icon,
        // whose click is bound to help().
        mTitleBar.setVisibility(View.VISIBLE);

        mTitleBarCenterTxt.setText(R.string.cool_i_book_personal_tailor);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarRightImg.setImageResource(R.mipmap.icon_tailor_help);
        mTitleBarRightImg.setVisibility(View.VISIBLE);
    }

    private void loadStatistics() {
        // Results come back through showStatistics on success or onLoadFailed on error.
        presenter.getAnswerStatistics();
    }

    @OnClick(R.id.title_bar_right_img)
    public void help(){
        // Shows the help overlay; the overlay itself is bound to hideHelp, so tapping anywhere on
        // it closes it again.
        mLlHelp.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_help)
    public void hideHelp(){
        mLlHelp.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_submit)
    public void report(){ //生成报告

        startActivity(new Intent(PersonalTailorActivity.this, ConfirmPurchaseActivity.class));
    }

    @OnClick(R.id.tv_continue_do)
    public void continueDo(){ //继续做题
        Intent intent = new Intent(mContext, ContinueDoActivity.class);
        // Forwards the same parcelable this activity received; if the launching intent had none,
        // the null is passed on as the extra.
        intent.putExtra("bookBean",(Parcelable) getIntent()
                .getParcelableExtra("bookBean"));
        startActivity(intent);
    }

    @OnClick(R.id.tv_continue_input)
    public void continueInput(){//继续录入
        Intent intent = new Intent(mContext, ContinueInputActivity.class);
        intent.putExtra("bookBean",(Parcelable) getIntent()
                .getParcelableExtra("bookBean"));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_tailor;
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
    public void onLoadFailed(String error) {
        // The "no data" message is treated as an empty result, so the held statistics are cleared
        // and the counts redrawn as zero instead of showing a toast.
        if(error.equals("暂无数据")){
            statistics.clear();
            updateCountTexts();
        }else {
            showToast(error);
        }
    }

    @Override
    public void showStatistics(List<AnswerStatistic> statistics) {
        // Clearing first makes each response replace the old counts rather than add to them; a
        // null list is treated as empty, so both counts drop to zero.
        this.statistics.clear();
        if(statistics != null){
            this.statistics.addAll(statistics);
        }
        updateCountTexts();
    }


    private void updateCountTexts() {
        int onlineCount = 0;
        int inputCount = 0;
        // quesFrom 1 sets the input count and 2 the online count; other values are ignored, and a
        // repeated source keeps the last count. For example, [{2, 5}, {1, 3}] gives online 5 and
        // input 3, and an absent source stays 0.
        for (int i = 0; i<statistics.size();i++){
            AnswerStatistic statistic = statistics.get(i);
            switch (statistic.quesFrom){
                case 1: // entered from the paper book
                    inputCount = statistic.count;
                    break;
                case 2: // done online
                    onlineCount = statistic.count;
                    break;
            }
        }
        // The count is wrapped in a font tag coloured with colorMain, and Html.fromHtml turns it
        // into styled text for the TextView.
        String onlineCountHint = "您一共在线做了"
                +"<font color='"+getResources().getColor(R.color.colorMain)
                +"'>" +onlineCount+"个"
                +"</font>"
                +"题目";
        mTvOnlineCount.setText(Html.fromHtml(onlineCountHint));

        String inputCountHint = "您一共录入了纸书上"
                +"<font color='"+getResources().getColor(R.color.colorMain)
                +"'>" +inputCount+"个"
                +"</font>"
                +"错题";
        mTvInputCount.setText(Html.fromHtml(inputCountHint));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after the user returns from the screens
        // started here.
        loadStatistics();
        // Page start and resume tracking here are paired with the page end and pause calls in
        // onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause( this);
    }
}
