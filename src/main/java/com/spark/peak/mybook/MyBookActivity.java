/*
 * Shows the user's books in a two-column grid and adds books by scanning or by manual entry.
 * initViews loads the list through the presenter, which calls back showBooks. The right title bar
 * text starts ScanActivity. onActivityResult turns a scan result or an AddBookActivity result into
 * presenter.addBook and then reloads the list. An empty list shows a placeholder and opens
 * AddBookActivity. refreshBooks reloads and sets the static PeakApplication.bookRefreshFlag to 1.
 */
package com.spark.peak.mybook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.addbook.AddBookActivity;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.MyBookListBean;
import com.spark.peak.scan.ScanActivity;
import com.spark.peak.scan2.ScanFailActivity;
import com.spark.peak.widget.Network;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的图书
 */
public class MyBookActivity extends BaseActivity implements MyBookContract.MyBookView {

    /**
     * Tells onActivityResult which screen returned. ScanFailActivity is also started with the
     * add-book code, so its result is handled as an add-book result.
     */
    private static final int REQUEST_CODE_ADD_BOOK = 0x1002;
    private static final int REQUEST_CODE_SCAN = 0x1005;

    @Inject
    MyBookPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MyBookAdapter adapter;
    private Network emptyView;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyBookActivity.class);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .myBookModule(new MyBookModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

        mTitleBarLeftImg.setVisibility(View.VISIBLE);

        mTitleBarCenterTxt.setText(R.string.myzone_my_book);

        mTitleBarRightTxt.setText("添加图书");
        mTitleBarRightTxt.setVisibility(View.VISIBLE);

        mTitleBar.setVisibility(View.VISIBLE);

        adapter = new MyBookAdapter(this);
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        presenter.getMyBooks();
    }

    /**
     * 添加图书
     */
    @OnClick(R.id.title_bar_right_txt)
    public void addBook(View view) {
        // The scan result comes back to onActivityResult under REQUEST_CODE_SCAN.
        Intent scanIntent = new Intent(this, ScanActivity.class);
        startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book;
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

    @Override
    public void showBooks(List<MyBookListBean> books) {
        // A null or empty list shows the placeholder and also opens AddBookActivity, whose result
        // reloads the list.
        if (books != null && books.size() != 0) {
            if (emptyView != null) {
                emptyView.dismiss();
            }
        } else {
            if (emptyView == null) {
                emptyView = Network.make(MyBookActivity.this, mTitleBar.getHeight(), recyclerView.getHeight());
            }
            emptyView.show(R.mipmap.action_none_content);
            startActivityForResult(new Intent(this, AddBookActivity.class), REQUEST_CODE_ADD_BOOK);
        }

        // Runs in both branches, so the adapter also receives a null or empty list.
        adapter.setData(books);
    }

    @Override
    public void refreshBooks() {
        presenter.getMyBooks();
        PeakApplication.bookRefreshFlag = 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 66127) {
            startActivityForResult(new Intent(this, AddBookActivity.class), REQUEST_CODE_ADD_BOOK);
        }
        // Any result code other than RESULT_OK skips the reload at the end.
        if (resultCode == RESULT_OK) {
            // 扫码返回
            if (requestCode == REQUEST_CODE_SCAN) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text and its format name. Type 2 falls
                    // back to manual entry with a toast. Any other value only reaches the reload
                    // below.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        String codeType = bundle.getString("codeType");
                        Uri scanUri = Uri.parse(result);
                        List<String> segments = scanUri.getPathSegments();
                        if (segments != null) {
                            String bookId = "";
                            // For QR codes the id is the last path segment, and only when the
                            // scheme-specific part starts with the expected book path. For other
                            // formats, such as a product barcode, the raw decoded text is the id.
                            // A QR code with any other path opens ScanFailActivity and leaves
                            // bookId empty, so nothing is added.
                            if (codeType.equals(BarcodeFormat.QR_CODE.name())) {
                                String part = scanUri.getSchemeSpecificPart();
                                if (part.startsWith("//books.example/peak-mgr/book") && segments.size() > 0) {
                                    bookId = segments.get(segments.size() - 1);
                                } else {
                                    Intent scanFailIntent = new Intent(this, ScanFailActivity.class);
                                    startActivityForResult(scanFailIntent, REQUEST_CODE_ADD_BOOK);
                                }
                            } else {
                                bookId = result;
                            }
                            // Empty means no id was found, and addBook is skipped.
                            if (!TextUtils.isEmpty(bookId)) {
                                presenter.addBook(bookId);
                            }
                        } else {
                            showToast("解析二维码失败, 请手动添加");
                            Intent intent = new Intent(this, AddBookActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_ADD_BOOK);
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        showToast("解析二维码失败, 请手动添加");
                        Intent intent = new Intent(this, AddBookActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_ADD_BOOK);
                    }
                }
            } else if (requestCode == REQUEST_CODE_ADD_BOOK) {
                if (null != data) {
                    // A manually entered code wins over the addSucc flag. With neither, only the
                    // common reload below runs.
                    if (!TextUtils.isEmpty(data.getStringExtra("code"))) {
                        presenter.addBook(data.getStringExtra("code"));
                    } else if (!TextUtils.isEmpty(data.getStringExtra("addSucc"))) {
                        PeakApplication.bookRefreshFlag = 1;
                        presenter.getMyBooks();
                    }

                }
            }
            // Runs after every RESULT_OK result, including the addSucc branch, which has already
            // requested a reload.
            presenter.getMyBooks();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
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
