/*
 * Lets the user add a book either by typing a code, which goes straight to the injected presenter,
 * or by scanning one. Scanning needs camera permission and opens a scan screen for a result. A
 * scanned code is not submitted here; it goes back to the caller through setResult with a "code"
 * extra, and a failure goes back with a "scanfail" extra. The presenter reports through the view
 * methods: showMessage and hideLoading drive a loading dialog, showError shows a toast, and
 * onAddSuccess sets the shared bookRefreshFlag before finishing with RESULT_OK. Page start and end
 * are reported to an analytics agent in onResume and onPause.
 */
package com.spark.peak.addbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.scan.ScanActivity;
import com.spark.peak.scan2.ScanFailActivity;
import com.spark.peak.utils.CameraHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class AddBookActivity extends BaseActivity implements AddBookContract.AskEditorView {

    /**
     * These request codes tell the scan screen's result apart from the fail screen's in
     * onActivityResult, so they only need to differ from each other.
     */
    private static final int REQUEST_CODE_SCAN = 0x1005;
    private static final int REQUEST_CODE_SCAN_FAIL = 0x1002;

    @BindView(R.id.iv_password)
    ImageView mIvPassword;
    @BindView(R.id.activity_add_book)
    LinearLayout mActivityAddBook;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_check_code)
    EditText mEtCheckCode;
    @Inject
    public AddBookPresenter presenter;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the injection graph with this activity as the view and fills presenter, which
        // stays null until this injection runs.
        DaggerAddBookComponent.builder().appComponent(appComponent).addBookModule(new AddBookModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(R.string.cool_i_book_add_book);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_book;
    }

    @OnClick(R.id.tv_ok)
    public void ok() {
        // An empty field shows a toast instead of calling the presenter; whitespace-only text is
        // not empty and is submitted as typed.
        if (!TextUtils.isEmpty(mEtPassword.getText().toString())) {
            String code = mEtPassword.getText().toString();
            presenter.addBook(code);
        } else {
            showToast("请输入图书代码!");
        }
    }

    @OnClick(R.id.tv_scan)
    public void goToScan() {
        // Without camera permission only a toast is shown, and manual entry stays available on
        // this screen.
        if (!CameraHelper.hasCameraPermission()) {// 没有打开相机的权限
            showToast("没有打开相机的权限，请手动添加图书！");
        } else {
            Intent intent = new Intent(this, ScanActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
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
    public void onAddSuccess() {
        showToast("添加成功");
        // Static flag set to 1 so other code that reads PeakApplication.bookRefreshFlag can see
        // that a book was added.
        PeakApplication.bookRefreshFlag = 1;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // "手动添加" on the fail screen: this screen is the manual entry, so it stays open.
        if (resultCode == 66127) {
            return;
        }

        // Any other non-OK result closes this screen with the scan-fail extra, including a
        // cancelled scan and a cancelled fail screen.
        if (resultCode != RESULT_OK) {
            finishWithScanFail();
            return;
        }

        if (requestCode == REQUEST_CODE_SCAN) {
            if (data == null) {
                finishWithScanFail();
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                finishWithScanFail();
                return;
            }
            // Only result_type 1 counts as a successful decode; any other value, including 0 when
            // the key is absent, takes the failure path.
            int type = extras.getInt("result_type");
            if (type == 1) {
                String result = extras.getString("result_string");
                String codeType = extras.getString("codeType");
                Uri uri = Uri.parse(result);
                List<String> paths = uri.getPathSegments();
                if (paths != null) {
                    String code = "";
                    if (codeType.equals(BarcodeFormat.QR_CODE.name())) {// 二维码取链接最后一段作为图书代码
                        // Example: a QR text that starts with the expected prefix and ends in
                        // /ABC123 yields the code ABC123. A QR code that does not match opens the
                        // fail screen and leaves code empty, so this screen stays open until that
                        // screen returns.
                        if (uri.getSchemeSpecificPart().startsWith("//app.example/mgr/book") && paths.size() > 0) {
                            code = paths.get(paths.size() - 1);
                        } else {
                            startActivityForResult(new Intent(this, ScanFailActivity.class), REQUEST_CODE_SCAN_FAIL);
                        }
                    } else {// 条形码直接携带图书代码
                        code = result;
                    }
                    // A found code is not submitted here; it is handed back to the caller in the
                    // "code" extra and this screen closes.
                    if (!TextUtils.isEmpty(code)) {
                        Intent intent = new Intent();
                        intent.putExtra("code", code);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    finishWithScanFail();
                }
            } else {
                finishWithScanFail();
            }
        } else if (requestCode == REQUEST_CODE_SCAN_FAIL) {
            // A result with a non-empty "code" is submitted like a typed code; a missing or
            // empty one is ignored.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("code"))) {
                presenter.addBook(data.getStringExtra("code"));
            }
        }
    }

    /**
     * Failure is reported as RESULT_OK plus a "scanfail" extra, so the caller has to check the
     * extra, not the result code, to tell success from failure.
     */
    private void finishWithScanFail() {
        Intent intent = new Intent();
        intent.putExtra("scanfail", "scanfail");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: it starts here and ends in onPause, both keyed by the class
        // name.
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
