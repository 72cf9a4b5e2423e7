/*
 * Lists one level of a book's directories and returns the tapped one to the caller. initViews
 * takes the screen title from the "title" extra and asks CatalogPresenter for the directories of
 * "bookId" under "parentDirId". showDirs fills a plain ListView with the names; a tap sets
 * RESULT_OK with that directory and finishes.
 */
package com.spark.peak.catalog;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.BookDirBean;
import com.spark.peak.bean.ErrorQuestion;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks a chapter of the book ("bookId"); returns its id as "parentDirId" and its "dirName". With a
 * "parentDirId" extra it lists that chapter's sections instead (see SectionActivity).
 */
public class ChapterActivity extends BaseActivity implements CatalogContract.View {

    @Inject
    CatalogPresenter presenter;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds CatalogComponent with this activity as the view. BaseActivity calls this before
        // initViews, so presenter is set when loadDirs runs.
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
        String parentDirId = getIntent().getStringExtra("parentDirId");
        // A missing parentDirId extra is sent as the empty id rather than null.
        presenter.loadDirs(getIntent().getStringExtra("bookId"), parentDirId == null ? "" : parentDirId);
    }

    /** The extra the picked directory's id goes back under. */
    protected String idKey() {
        // Subclasses can override this to return the picked id under another extra name.
        return "parentDirId";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_catalog;
    }

    @Override
    public void showDirs(List<BookDirBean> dirs) {
        List<String> names = new ArrayList<>();
        for (BookDirBean dir : dirs) {
            names.add(dir.dirName);
        }
        ListView list = findViewById(R.id.list_view);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The listener captures dirs, so position indexes the same list the names were built from.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(idKey(), dirs.get(position).id)
                    .putExtra("dirName", dirs.get(position).dirName));
            finish();
        });
    }

    @Override
    public void showQuestions(List<ErrorQuestion> questions) {
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
