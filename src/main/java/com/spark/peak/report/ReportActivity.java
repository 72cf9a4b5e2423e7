/*
 * Shows the result of a finished question set. It takes the book or barrier id from the intent,
 * asks the injected presenter for the report, and, when showReport delivers it, fills the score
 * views and a five-column grid with one cell per question or sub-question. Redo, next level,
 * analysis and cell taps each open PatchTestActivity with the ids and the incoming quesFrom
 * marker. Level navigation reads and advances SpecialActivity's static beans list and
 * selectedIndex. Every navigation action also finishes PatchTestActivity.activeInstance when it is
 * set.
 */
package com.spark.peak.report;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.AnswerBean;
import com.spark.peak.bean.PatchQuestion;
import com.spark.peak.bean.ReportBean;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.report.adapter.ReportAdapter;
import com.spark.peak.special.SpecialActivity;
import com.spark.peak.widget.MyRateView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReportActivity extends BaseActivity implements ReportAdapter.ReportAdapterListener, ReportContract.ReportView {

    /**
     * 书籍关联Id
     */
    private String bookRelateId = "";

    /**
     * 闯关Id
     */
    private String barrierId = "";

    /**
     * Title handed on to a redo outside a special; it stays empty when the intent has none.
     */
    private String title = "";
    
    @Inject
    ReportPresenter presenter;

    @BindView(R.id.activity_report)
    LinearLayout mActivityReport;

    @BindView(R.id.myRateView)
    MyRateView mMyRateView;

    @BindView(R.id.tv_score)
    TextView mTvScore;

    @BindView(R.id.tv_right_rate)
    TextView mTvRightRate;

    @BindView(R.id.tv_usetime)
    TextView mTvUsetime;

    @BindView(R.id.tv_beat_rate)
    TextView mTvBeatRate;

    @BindView(R.id.tv_answer)
    TextView mTvAnswer;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_redo)
    TextView mTvRedo;

    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;

    private ReportAdapter adapter;

    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter sees the new
     * rows.
     */
    private List<AnswerBean> answerList = new ArrayList<>();

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerReportComponent.builder().appComponent(appComponent)
                .reportModule(new ReportModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            title = getIntent().getStringExtra("title");
        }
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBar.setVisibility(View.VISIBLE);

        // If both ids are present, the barrier title set below wins, but loadReport still uses
        // bookRelateId.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("bookRelateId"))){
            bookRelateId = getIntent().getStringExtra("bookRelateId");
            mTitleBarCenterTxt.setText("测评报告");
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra("barrierId"))){
            barrierId = getIntent().getStringExtra("barrierId");
            mTitleBarCenterTxt.setText("闯关结果");
        }

        // Five cells per row; the rows come from answerList.
        adapter = new ReportAdapter(mContext, answerList);
        adapter.setListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // Runs after the adapter exists, since showReport updates it.
        loadReport();

    }

    /**
     * 获取报告
     */
    private void loadReport(){
        if (!TextUtils.isEmpty(bookRelateId)) { //书籍测评
            presenter.loadByBookRelateId(bookRelateId);
        } else if(!TextUtils.isEmpty(barrierId)){
            presenter.loadByBarrierId(barrierId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showProgress() {
        showLoading("");
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    private ReportBean reportBean;

    @Override
    public void showReport(ReportBean result) {
        // A null result is ignored and leaves the views unchanged.
        if(result != null){
            reportBean = result;
            bindReport();
        }
    }

    private void bindReport(){
        //正确率
        String rightRate = reportBean.rightRate;

        //总题数
        int totalCount = reportBean.totalCount;

        //做对题数
        int rigthCount = reportBean.rigthCount;

        //做错题数
        int wrongCount = reportBean.wrongCount;
        //未做题数
        int unanswerCount = reportBean.unanswerCount;
        //打败同学
        String totalDefeat = reportBean.totalDefeat;
        //得分
        String totalScore = reportBean.totalScore;


        //使用时间
        String totalTime = reportBean.totalTime;

        // rightRate must contain '%'. For example, "75%" gives "75" and then 0.75. Without '%',
        // lastIndexOf is -1 and substring throws.
        float rightRateNum= Float.valueOf(rightRate.substring(0, rightRate.lastIndexOf("%")))/(100);
        mMyRateView.setRate(rightRateNum);


        // The counts are wrapped in font tags with resource colors and rendered by Html.fromHtml
        // on the next line.
        String html = "答题卡: 共<font color='"+getResources().getColor(R.color.colorMain)+"'>"+totalCount+"</font>题,"+
                " 答对<font color='"+getResources().getColor(R.color.color_green_4cd964)+"'>"+rigthCount+"</font>题," +
                " 答错<font color='"+getResources().getColor(R.color.color_red_fe7163)+"'>"+wrongCount+"</font>题," +
                " 未答<font color='"+getResources().getColor(R.color.colorMain)+"'>"+unanswerCount+"</font>题";

        mTvAnswer.setText(Html.fromHtml(html));


        // totalScore must parse as a decimal. For example, "87.25" rounds half up to 87.3 and is
        // shown as "87.3".
        BigDecimal bigDecimal = new BigDecimal(totalScore);
        BigDecimal scale = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        mTvScore.setText(""+scale.floatValue());
        mTvRightRate.setText(rightRate+"\n正确率");
        mTvUsetime.setText(totalTime + "\n做题用时");
        mTvBeatRate.setText(totalDefeat + "\n打败考生");

        //每题的答案
        List<PatchQuestion> quesList = reportBean.quesList;
        buildAnswerList(quesList);
        adapter.notifyDataSetChanged();




        if("special".equals(getIntent().getStringExtra("quesFrom"))){
            // Applies only to the levels of a special. A rate of 60% or more counts as passed and turns the
            // button into "下一关". When the current barrier is the last in SpecialActivity.beans
            // (e.g. 5 beans and selectedIndex 4), the button is disabled.
            if(rightRateNum>=0.6){
                mTvRedo.setText("下一关");

                if(SpecialActivity.beans.size()==(SpecialActivity.selectedIndex + 1)){
                    mTvRedo.setEnabled(false);
                    mTvRedo.setBackgroundResource(R.drawable.bg_text_view_graye6);
                }
            }

        }

        // Sets MyBookDetailActivity's static resumeFromEdit flag each time a report is bound.
        MyBookDetailActivity.resumeFromEdit=true;
    }

    /**
     * Flattens the questions into grid rows numbered "parent.child", both 1-based. A question with
     * sub-questions at index 2 gives 3.1, 3.2 and so on; a plain one at index 3 gives 4.1.
     * quesList must be non-null.
     */
    public void buildAnswerList(List<PatchQuestion> quesList){
        answerList.clear();
        for(int i=0;i<quesList.size();i++){
            PatchQuestion patchQuestion = quesList.get(i);
            // A question flagged as having sub-questions but with no list falls through to the
            // plain case.
            if(patchQuestion.hasSubQues
                    && patchQuestion.subQuestions!=null){
                List<PatchQuestion> subQuestions = patchQuestion.subQuestions;
                for(int j=0;j<subQuestions.size();j++){
                    PatchQuestion subQuest = subQuestions.get(j);
                    AnswerBean ab=new AnswerBean();
                    ab.quesNo=(i+1)+"."+(j+1);
                    ab.questionId=subQuest.id;
                    ab.parentId=subQuest.parentId;
                    ab.wrong=subQuest.isWrong;
                    answerList.add(ab);
                }

            }else{
                AnswerBean ab=new AnswerBean();
                ab.quesNo=(i+1)+"."+1;
                ab.questionId=patchQuestion.id;
                // A parentId of "0" marks a top-level question, so it becomes its own parent;
                // onAnswerClick passes this value on as the parentId extra.
                if("0".equals(patchQuestion.parentId)){
                    ab.parentId = patchQuestion.id;
                }else{
                    ab.parentId = patchQuestion.parentId;
                }

                ab.wrong=patchQuestion.isWrong;
                answerList.add(ab);
            }
        }
    }

    @OnClick(R.id.tv_redo)
    public void redo() {

        // Without the next-level label, this reruns the same bookRelateId or barrierId.
        Intent intent = new Intent(ReportActivity.this,PatchTestActivity.class);
        intent.putExtra("bookRelateId",bookRelateId);
        //闯关
        if(mTvRedo.getText().toString().equals("下一关")){
            //开始下一关
            if(SpecialActivity.beans.size() > (SpecialActivity.selectedIndex + 1)) {
                // Advances only when a next bean exists. For example, with 5 beans and
                // selectedIndex 2, barrierId becomes beans[3].id and the shared static index
                // becomes 3.
                barrierId = SpecialActivity.beans.get(SpecialActivity.selectedIndex + 1).id;
                SpecialActivity.selectedIndex++;
            }
        }
        intent.putExtra("barrierId",barrierId);
        // Within a special, the title is the 1-based level number after any advance; for example,
        // index 3 gives 第4关.
        intent.putExtra("title", "special".equals(getIntent().getStringExtra("quesFrom")) ? "第" + (SpecialActivity.selectedIndex + 1) + "关" : title);
        intent.putExtra("quesFrom",getIntent().getStringExtra("quesFrom"));
        startActivity(intent);
        //关闭PatchTestActivity
        if(PatchTestActivity.activeInstance != null){
            // Closes the old test screen, then this report.
            PatchTestActivity.activeInstance.finish();
        }
        this.finish();
    }

    @OnClick(R.id.tv_analysis)
    public void analysis() {
        // Same extras as a redo plus the analysis marker; this report is not finished, so it stays
        // beneath the new screen.
        Intent intent = new Intent(ReportActivity.this,PatchTestActivity.class);
        intent.putExtra("bookRelateId",bookRelateId);
        intent.putExtra("barrierId",barrierId);
        intent.putExtra("title","错题解析");
        intent.putExtra("analysis","analysis");
        intent.putExtra("quesFrom",getIntent().getStringExtra("quesFrom"));
        startActivity(intent);
        if(PatchTestActivity.activeInstance != null){
            PatchTestActivity.activeInstance.finish();
        }
    }

    /**
     * 点击某个题
     */
    @Override
    public void onAnswerClick(int childPosition,int resultFlag) {
        AnswerBean answerBean = answerList.get(childPosition);
        Intent intent = new Intent(ReportActivity.this,PatchTestActivity.class);
        intent.putExtra("bookRelateId",bookRelateId);
        intent.putExtra("barrierId",barrierId);
        intent.putExtra("title","错题解析");
        intent.putExtra("analysis","analysis");
        intent.putExtra("quesFrom",getIntent().getStringExtra("quesFrom"));
        intent.putExtra("parentId",answerBean.parentId);

        // The part after the dot is the 1-based child number. For example, "3.2" gives
        // childPosition 1, and plain questions always give 0.
        int childPositionNo=Integer.valueOf(answerBean.quesNo.split("\\.")[1])-1;
        intent.putExtra("childPosition",childPositionNo);
        intent.putExtra("resultFlag",resultFlag);
        startActivity(intent);
        if(PatchTestActivity.activeInstance != null){
            PatchTestActivity.activeInstance.finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Back does not call super; it closes the old test screen and this report directly.
        if(PatchTestActivity.activeInstance != null){
            PatchTestActivity.activeInstance.finish();
        }
        finish();
    }

    @OnClick(R.id.title_bar_left)
    @Override
    public void back() {
        if(PatchTestActivity.activeInstance != null){
            PatchTestActivity.activeInstance.finish();
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page and session tracking for this screen, ended in onPause.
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
