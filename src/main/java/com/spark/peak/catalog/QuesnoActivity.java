/*
 * Lists the questions of one section and returns the tapped one to the screen that started this
 * one. setupComponent injects the presenter, and initViews then uses it, so injection has to
 * happen first. initViews reads the "title" and "subDirId" extras and asks the presenter for that
 * section's questions. The presenter answers through showQuestions or showError.
 */
package com.spark.peak.catalog;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.BookDirBean;
import com.spark.peak.bean.ErrorQuestion;
import com.spark.peak.catalog.adapter.QuesTypeAdapter;

import java.util.List;

import javax.inject.Inject;

/** Picks a question of the section ("subDirId"); returns its "questionId" and, as "quesNo", its group and number. */
public class QuesnoActivity extends BaseActivity implements CatalogContract.View {

    /**
     * Filled by Dagger in setupComponent, with this activity as the view.
     */
    @Inject
    CatalogPresenter presenter;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerCatalogComponent.builder()
                .appComponent(appComponent)
                .catalogModule(new CatalogModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(getIntent().getStringExtra("title"));
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        // The result comes back later through showQuestions.
        presenter.loadQuestions(getIntent().getStringExtra("subDirId"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quesno;
    }

    /**
     * Part of the shared catalog view contract, but this screen has no directories to show.
     */
    @Override
    public void showDirs(List<BookDirBean> dirs) {
    }

    @Override
    public void showQuestions(List<ErrorQuestion> questions) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The payload joins the group text to the number; for example, payload "A" and quesNo 3
        // give "A 第3题".
        recyclerView.setAdapter(new QuesTypeAdapter(this, questions, (data, payload) -> {
            setResult(RESULT_OK, new Intent().putExtra("questionId", data.questionId)
                    .putExtra("quesNo", payload + " 第" + data.quesNo + "题"));
            // finish comes after setResult so that the caller receives the picked question.
            finish();
        }));
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
