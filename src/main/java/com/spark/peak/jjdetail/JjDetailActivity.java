/*
 * Screen for one question: its text, images and ask-too count, plus the answer text and images
 * when the question has already been answered. initViews reads type, position and askId from the
 * intent built by createIntent, and sets up two 3-column image grids. It then shows either the
 * waiting or the answered section and asks the presenter to load details. The presenter reports
 * back through onDetailsLoaded, which binds the views and sets the activity result. Follow and
 * share need a non-empty user id in the "user" preferences and otherwise open LoginActivity. A
 * successful follow updates the loaded details in place and rebinds. questionDetails is null until
 * the first load, and both buttons do nothing before then.
 */
package com.spark.peak.jjdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.QuestionDetails;
import com.spark.peak.bean.UserBean;
import com.spark.peak.jingjiang.JingJiangView2;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.main.MainActivity;
import com.spark.peak.preview.PreviewActivity;
import com.spark.peak.utils.ShareDialog;
import com.spark.peak.widget.ScrollTextView;
import com.spark.peak.widget.rich.XRichText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JjDetailActivity extends BaseActivity implements JingJiangView2, AskContract.AskView, ShareDialog.ShareListener {
    @BindView(R.id.tv_from)
    ScrollTextView mTvFrom;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_question_txt)
    TextView mTvQuestionTxt;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_ask_too_count)
    TextView mTvAskTooCount;
    @BindView(R.id.ll_wait)
    LinearLayout mLlWait;
    @BindView(R.id.xtv_answer_txt)
    XRichText mxTvAnswerTxt;
    @BindView(R.id.tv_answer_time)
    TextView mTvAnswerTime;
    @BindView(R.id.ll_had)
    LinearLayout mLlHad;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_ans)
    RecyclerView recyclerViewAns;


    /**
     * Defaults to 2 when the extra is missing; any value other than 2 shows the answer section and
     * binds the answer fields.
     */
    private int type;//精讲和待精讲 ，2代表待
    /**
     * Not used for display; it is returned in the result intent so the caller can tell which row
     * this screen was opened for.
     */
    private int position;
    @Inject
    JjDetailPresenter presenter;
    /**
     * Shared by share, follow and the callbacks; showShareDialog and onFollowSuccess read it
     * without a null check, so they rely on a load having completed first.
     */
    private QuestionDetails questionDetails;

    /**
     * The extra keys here must match those read in initViews and loadAnswerPage.
     */
    public static Intent createIntent(Context context, String askId, int type, int position) {
        Intent intent = new Intent(context, JjDetailActivity.class);
        intent.putExtra("askId", askId);
        intent.putExtra("type", type);
        intent.putExtra("position",position);
        return intent;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the injector with a DetailModule holding this activity and injects presenter;
        // presenter stays null until this has run.
        DaggerDetailComponent.builder().appComponent(appComponent).detailModule(new DetailModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(R.string.question_detail);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarRightImg.setImageResource(R.mipmap.icon_share);
        mTitleBarRightImg.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 2);
        position = getIntent().getIntExtra("position",0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));//设置为一个3列的网格布局

        recyclerViewAns.setHasFixedSize(true);
        recyclerViewAns.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerViewAns.setLayoutManager(new GridLayoutManager(this, 3));//设置为一个3列的网格布局

        // The section is chosen once from type; bindDetails checks the same value to decide
        // whether to fill the answer views.
        if (type == 2) {
            mLlWait.setVisibility(View.VISIBLE);
            mLlHad.setVisibility(View.GONE);
        } else {
            mLlWait.setVisibility(View.GONE);
            mLlHad.setVisibility(View.VISIBLE);
        }
        presenter.loadDetails(getIntent().getStringExtra("askId"));

    }

    private void bindDetails(QuestionDetails details) {
        this.questionDetails = details;
        // The button is only ever disabled here, never re-enabled. It is disabled when the user
        // already follows the question or is its asker, whose id is compared with the stored user
        // id.
        if(details.isFollowed() || TextUtils.equals(details.getAskUserId(),new SPUtils("user").getString("id"))) {
            mTvSubmit.setEnabled(false);
            mTvSubmit.setText("已同问");
        }
        Spanned askTooText;
        // For example, a threshold of 20 with 13 asks gives 7 still needed; at 0 or below, the
        // text says the question is waiting for a teacher instead.
        int count = details.getAskCountThreshold()-details.getAskCount();
        if(count>0) {
            askTooText = Html.fromHtml("已有" + "<font color='" + mContext.getResources().getColor(R.color.colorMain) + "'" + ">" +
                    details.getAskCount() + "</font>" + "人同问，" + "还差" + "<font color='" + mContext.getResources().getColor(R.color.color_red_fa7062) + "'" + ">" +
                    count + "</font>" + "人同问");
        }else {
            askTooText = Html.fromHtml("已有" + "<font color='" + mContext.getResources().getColor(R.color.colorMain) + "'" + ">" +
                    details.getAskCount() + "</font>" + "人同问，等待老师精讲");
        }
        mTvAskTooCount.setText(askTooText);

        UserBean user = details.getAskUserInfo();
        String name;
        if(user!=null){
            // Prefers the nickname and falls back to the username when the nickname is null or
            // empty; a missing user shows as anonymous.
            name = TextUtils.isEmpty(user.nickname)?user.username:user.nickname;
        }else {
            name= "匿名";
        }
        // Joins asker, grade and tag with dashes after the fixed prefix and suffix text.
        mTvFrom.setText("来自"+name+"的提问-"+details.getGradeDesc()+"-"+details.getTag());
        mTvTitle.setText(details.getAskTitle());
        mTvQuestionTxt.setText(details.getAskDesc());
        String askImgStr=details.getAskDescImgs();
        // A null image string leaves the grid's current adapter in place.
        if(askImgStr!=null) {
            // Splits on commas and keeps only non-empty parts, so "a.jpg,,b.jpg" yields the two
            // names a.jpg and b.jpg.
            String[] images = askImgStr.split(",");
            List<String> strings = new ArrayList<>();
            for (String s : images) {
                if (!TextUtils.isEmpty(s))strings.add(s);
            }
            ImageListAdapter imageListAdapter1 = new ImageListAdapter(strings, this);
            recyclerView.setAdapter(imageListAdapter1);
        }
        mTvCreateTime.setText(details.getCreateDate());
        if (type != 2) {//已经精讲
            mxTvAnswerTxt.text(details.getAnswerDesc());
            mTvAnswerTime.setText(details.getAnswerDate());
            String answerImgStr=details.getAnswerDescImgs();
            if(answerImgStr!=null) {
                String[] answerImages = answerImgStr.split(",");
                List<String> answerStrings = new ArrayList<>();
                for (String s : answerImages) {
                    if (!TextUtils.isEmpty(s))answerStrings.add(s);
                }
                ImageListAdapter imageListAdapter2=new ImageListAdapter(answerStrings, this);
                recyclerViewAns.setAdapter(imageListAdapter2);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jj_detail;
    }

    /**
     * Asks the presenter for a share URL only when details are loaded and a user id is stored; the
     * presenter then calls showShareDialog.
     */
    @OnClick(R.id.title_bar_right_img)
    public void share(){
        if(questionDetails!=null) {
            if(!TextUtils.isEmpty(new SPUtils("user").getString("id"))){
                presenter.loadShareUrl(questionDetails.getId());
            }else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng share API so that it receives the results of the platform
        // screens it opens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Sets RESULT_OK (-1) with the loaded follow state as soon as details load, so the caller gets
     * a result even if the user leaves without following.
     */
    @Override
    public void onDetailsLoaded(QuestionDetails details) {
        bindDetails(details);
        Intent intent = new Intent();
        intent.putExtra("isSucc",details.isFollowed());
        intent.putExtra("position",position);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void onFollowSuccess() {
        // Updates the loaded object instead of reloading: one more ask, marked as followed. The
        // rebind then disables the button and recomputes the remaining count.
        questionDetails.setAskCount(questionDetails.getAskCount()+1);
        questionDetails.setFollowed(true);
        bindDetails(questionDetails);
        Intent intent = new Intent();
        intent.putExtra("isSucc",questionDetails.isFollowed());
        intent.putExtra("position",position);
        setResult(RESULT_OK,intent);
    }

    @Override
    public void showShareDialog(String url) {
        // Shares the question title and description together with the URL from the presenter.
        ShareDialog dialog = new ShareDialog(this, R.layout.dialog_share, questionDetails.getAskTitle(), questionDetails.getAskDesc(), url, this);
        dialog.show();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {

        if(questionDetails!=null) {
            if(!TextUtils.isEmpty(new SPUtils("user").getString("id"))){
                presenter.follow(questionDetails.getId());
            }else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        }
    }

    @Override
    public void loadAnswerPage(int nextPage) {
        // Pages answers for the same askId that the screen was opened with.
        presenter.loadAnswerPage(getIntent().getStringExtra("askId"),nextPage);
    }

    @Override
    public void openPreviewList(View sharedView, List<String> data, int position) {
        // Pairs the tapped view with the transition name "sdv_jj_img_" for the shared-element
        // animation into the preview.
        ActivityOptionsCompat activityCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<>(sharedView, "sdv_jj_img_"));
        Bundle bundle = activityCompat.toBundle();
        // The animation bundle is passed only on API 16 and above; older versions start the
        // preview without it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(PreviewActivity.createListIntent(mContext, data, position));
        } else {
            startActivity(PreviewActivity.createListIntent(mContext, data, position), bundle);
        }
    }

    @Override
    public void openPreview(View sharedView, String data) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(PreviewActivity.createUrlIntent(mContext, data));
        } else {
            ActivityOptionsCompat activityCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<>(sharedView, "sdv_jj_img_"));
            Bundle bundle = activityCompat.toBundle();
            startActivity(PreviewActivity.createUrlIntent(mContext, data), bundle);
        }
    }

    @OnClick(R.id.title_bar_left)
    @Override
    public void back() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getPackageManager().resolveActivity(intent, 0) == null) {

            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause both use the class name, so the two
        // analytics calls stay paired.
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
