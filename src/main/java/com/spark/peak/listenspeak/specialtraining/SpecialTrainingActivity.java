/*
 * Hosts a paged practice session in which each ViewPager page shows one SpecialListBean through
 * SpecialPagerAdapter, and the title bar follows the selected page. Answers picked inside the
 * pages are collected in the static answers list. initViews clears that list at the start, and
 * submit flattens it into one string for presenter.submitAnswers. For the "fangzhen" test type,
 * the list from the intent is replaced by the paper the presenter loads for paperId, which arrives
 * through onPaperLoaded. When the presenter returns a report, showReport saves the id of the last
 * finished paper or special item and opens ReportActivity.
 */
package com.spark.peak.listenspeak.specialtraining;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.listenspeak.bean.AnswerBean;
import com.spark.peak.listenspeak.bean.LSReportBean;
import com.spark.peak.listenspeak.bean.SpecialListBean;
import com.spark.peak.listenspeak.report.ReportActivity;
import com.spark.peak.listenspeak.specialtraining.adapter.SpecialPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 特训
 */

public class SpecialTrainingActivity extends BaseActivity implements SpecialTrainingContract.MvpView {

    public static String TAG = SpecialTrainingActivity.class.getSimpleName();


    /**
     * Set by the Dagger inject call in setupComponent.
     */
    @Inject
    SpecialTrainingPresenter presenter;

    private SpecialPagerAdapter pagerAdapter;


    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;

    private String title;
    private int progress = 0;
    private float fontSize = 12f;
    private int maxLength = 150;
    private ArrayList<SpecialListBean> specialList = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Shared across the whole process. Option taps in DialogueAdapter write here and submit reads
     * it, so initViews clears it to drop answers left from an earlier session.
     */
    public static List<AnswerBean> answers = new ArrayList<>();

    private String cityId;
    /**
     * The -1 start value is overwritten in initViews, where a missing extra gives 0.
     */
    private int studyPeriod=-1;
    private int type;
    private String paperId;

    private String testType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_training;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent)
                .feedBackModule(new FeedBackModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        answers.clear();
        testType = getIntent().getStringExtra("testType");
        // These extras must be read before updateTitle and initViewPager, because both index
        // specialList by currentPosition.
        specialList = getIntent().getParcelableArrayListExtra("specialListBean");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);

        mTitleBarRightTxt.setText("交卷");
        mTitleBarRightTxt.setVisibility(View.VISIBLE);

        this.cityId=getIntent().getStringExtra("cityId");
        this.studyPeriod=getIntent().getIntExtra("studyPeriod",0);
        this.type=getIntent().getIntExtra("type",0);
        this.paperId=getIntent().getStringExtra("paperId");
        updateTitle();

        initViewPager();

        // Opens at the page index passed in the intent.
        mViewPager.setCurrentItem(currentPosition);

        // For the "fangzhen" type, the pages shown now are replaced once loadPaper answers through
        // onPaperLoaded.
        if (testType.equals("fangzhen"))
        {
            initFangzhen();
        }

    }

    private void initFangzhen(){
        presenter.loadPaper(paperId);
    }

    @Override
    public void onPaperLoaded(ArrayList<SpecialListBean> list) {
        // Builds a new adapter instead of updating the old one, so every page is rebuilt from the
        // loaded list. currentPosition is kept, so the title is read from the same index of the
        // new list.
        specialList = list;
        mViewPager.setAdapter(pagerAdapter = new SpecialPagerAdapter(getSupportFragmentManager(), specialList, testType));
        updateTitle();
    }

    /**
     * Keeps the previous title when the list is empty or the selected item has no title.
     */
    private void updateTitle() {
        if (specialList != null && specialList.size() > 0) {
            title = specialList.get(currentPosition).title;
        }

        if (!TextUtils.isEmpty(title)) {
            mTitleBarCenterTxt.setText(title);
        }
    }

    private void initViewPager() {
        pagerAdapter = new SpecialPagerAdapter(getSupportFragmentManager(), specialList, testType);

        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition also decides which special id showReport saves.
                currentPosition = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one entry per answer as problemId:subProblemId:problemType:answer:result and joins
     * the entries with *. For two answers this gives, for example, 12:1:2:A:1*12:2:2:C:0 once the
     * trailing * is cut. With no answers the string stays empty and is still sent.
     */
    @OnClick(R.id.title_bar_right_txt)
    public void submit(View view)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < answers.size(); i++)
        {
            AnswerBean answerBean = answers.get(i);
            sb.append(answerBean.problemId + ":").append(answerBean.subProblemId + ":").append(answerBean.problemType + ":").append(answerBean.answer + ":").append(answerBean.result).append("*");
        }
        String answerStr = sb.toString();
        //去掉后面的*
        if (answerStr.length() > 1) {
            answerStr = answerStr.substring(0, answerStr.length() - 1);
        }

            // Every value goes out as a string; studyPeriod and type are turned into text by
            // appending "".
            Map map = new HashMap();
            map.put("cityId",cityId);
            map.put("studyPeriod",studyPeriod+"");
            map.put("type",type+"");
            map.put("problemIdsAnswers",answerStr);
            map.put("paperId", paperId);

            presenter.submitAnswers(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }


    /**
     *
     * 显示错误信息
     */
    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * A null bean is ignored. Otherwise the finished id is stored in the "lastDoneFangzhen" or
     * "lastDoneSpecial" preferences before the report screen opens. The "lastDoneSpecial" entry
     * takes the id of the item on the current page.
     */
    @Override
    public void showReport(LSReportBean bean) {   // 显示报表
        if (bean != null) {
            if ("fangzhen".equals(testType)) {
                new SPUtils("lastDoneFangzhen").putString("lastPaperId", paperId);
            } else {
                new SPUtils("lastDoneSpecial").putString("lastSpecialId", specialList.get(currentPosition).id);
            }
            Intent intent = new Intent(this,ReportActivity.class);
            intent.putExtra("reportBean",bean);
            startActivity(intent);
        }
    }


}
