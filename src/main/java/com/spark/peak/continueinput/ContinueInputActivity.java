/*
 * Shows one book's cover, name and description above an expandable list of its directories, and
 * opens ErrorInputActivity for the entry the user taps. initViews fills the header from the
 * "bookBean" extra, attaches the adapter over dirList and asks the injected presenter for the
 * directories. The View callback showDirs refills dirList and expands every group. A RESULT_OK
 * return from the entry screen requests the directories again.
 */
package com.spark.peak.continueinput;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.BookBean;
import com.spark.peak.bean.BookDirBean;
import com.spark.peak.coolibook.adapter.ErrorInputAdapter;
import com.spark.peak.errorinput.ErrorInputActivity;
import com.spark.peak.widget.MyExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContinueInputActivity extends BaseActivity implements ContinueInputContract.View {

    @BindView(R.id.iv_book_img)
    SimpleDraweeView mIvBookImg;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_book_desc)
    TextView mTvBookDesc;
    @BindView(R.id.expandable_error_input)
    MyExpandableListView mExpandableErrorInput;
    @Inject
    ContinueInputPresenter presenter;
    private ErrorInputAdapter adapter;
    private BookBean bookBean;
    /**
     * The adapter is built over this same instance, and showDirs clears and refills it in place
     * instead of assigning a new list.
     */
    private final List<BookDirBean> dirList = new ArrayList<>();
    /**
     * Request code for ErrorInputActivity; onActivityResult reloads only when a result carries
     * both this code and RESULT_OK.
     */
    private static final int REQUEST_ERROR_INPUT = 0x1003;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerContinueInputComponent.builder().appComponent(appComponent)
                .continueInputModule(new ContinueInputModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText("错题录入");
        mTitleBarLeftTxt.setText("返回");
        mTitleBarLeftTxt.setVisibility(View.VISIBLE);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        // The header is filled only when the extra is present; the cover URL is the book's
        // coverUrl appended to a fixed image host.
        if (getIntent().getParcelableExtra("bookBean") != null) {
            bookBean = getIntent().getParcelableExtra("bookBean");
            mIvBookImg.setImageURI("http://images.example/" + bookBean.coverUrl);
            mTvBookName.setText(bookBean.bookName);
            mTvBookDesc.setText(bookBean.bookDesc);
        }
        adapter = new ErrorInputAdapter(mContext, dirList);
        mExpandableErrorInput.setAdapter(adapter);
        int groupCount = mExpandableErrorInput.getCount();
        for (int i = 0; i < groupCount; i++) {
            mExpandableErrorInput.expandGroup(i, false);
        }
        mExpandableErrorInput.setOnChildClickListener(this::onDirClick);
        loadBookDirs();
    }

    /**
     * Resolves the tapped child to its BookDirBean through the adapter and starts
     * ErrorInputActivity for a result, passing the directory id and name. Returning true tells the
     * list the click was consumed, so no default handling follows.
     */
    final boolean onDirClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        BookDirBean bookDir = (BookDirBean) adapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent(this, ErrorInputActivity.class);
        intent.putExtra("dirId", bookDir.id);
        intent.putExtra("childTitleName", bookDir.dirName);
        startActivityForResult(intent, REQUEST_ERROR_INPUT);
        return true;
    }

    private void loadBookDirs() {
        // Uses bookBean from the launching intent; runs once during setup and again after each
        // successful return from the entry screen.
        presenter.getBookDirs(bookBean.id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_continue_input;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showDirs(List<BookDirBean> dirBeans) {
        // A null reply is treated as an empty list, so the view is cleared rather than keeping the
        // previous entries.
        dirList.clear();
        if (dirBeans != null) {
            dirList.addAll(dirBeans);
        }
        adapter.notifyDataSetChanged();
        // Groups are counted through the adapter rather than getCount, which counts flattened list
        // rows; with 3 groups this expands 0, 1 and 2 with animation off.
        int dirGroupCount = mExpandableErrorInput.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < dirGroupCount; i++) {
            mExpandableErrorInput.expandGroup(i, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_ERROR_INPUT) {
            loadBookDirs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is paired: onPageStart here and onPageEnd in onPause, both keyed by
        // the full class name.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }
}
