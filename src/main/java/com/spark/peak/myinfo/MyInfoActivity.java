/*
 * Shows and edits the signed-in user's profile: avatar, nickname, grade, phone, level title and
 * local cache size, with every displayed value read from the "user" shared preferences. Clicks go
 * through onclick to the presenter (grades, logout), to the nickname screen, to a cache-clearing
 * dialog, or to an avatar chooser backed by TakePhoto. A captured or picked photo is cropped into
 * avatarFile and uploaded, and the returned path is saved to preferences and sent to the
 * presenter. Cache size is computed and cleared on an IO thread and shown on the main thread, with
 * cacheDisposable shared by both jobs and disposed in onDestroy. The presenter answers through the
 * MyInfoView callbacks below.
 */
package com.spark.peak.myinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.alternickname.AlterNickNameActivity;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.GradesBean;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.utils.CacheUtils;
import com.spark.peak.utils.UploadUtils;
import com.spark.peak.widget.Grade.GradeDialog;
import com.spark.peak.widget.ScreenOutDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class MyInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener,
        InvokeListener, MyInfoContract.MyInfoView {
    /**
     * Filled in by setupComponent through the Dagger component built with MyInfoModule, and used
     * by onclick, onResume and the avatar and grade callbacks.
     */
    @Inject MyInfoPresenter presenter;
    @BindView(R.id.iv_head) SimpleDraweeView mIvHead;
    @BindView(R.id.tv_nickname) TextView mTvNickname;
    @BindView(R.id.tv_grade) TextView mTvGrade;
    @BindView(R.id.tv_cache) TextView mTvCache;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_level) TextView tvLevel;
    @BindView(R.id.ll_rank) LinearLayout llRank;
    @BindView(R.id.ll_clean_cache) LinearLayout llCleanCache;
    @BindView(R.id.tv_logout) TextView tvLogout;
    @BindView(R.id.activity_my_info) LinearLayout activityMyInfo;

    private Dialog clearCacheDialog;

    private Disposable cacheDisposable;
    private SPUtils userPrefs;
    /**
     * Holds the TakePhoto call that was waiting on a runtime permission; invoke sets it when the
     * check returns WAIT, and onRequestPermissionsResult hands it back to PermissionManager.
     */
    private InvokeParam pendingInvokeParam;
    private TakePhoto takePhoto;
    /**
     * Both the camera and the gallery flows crop into this one file, and prepareAvatarFile
     * recreates it empty before each pick.
     */
    final File avatarFile = new File(Environment.getExternalStorageDirectory(), "/userIcon.jpg");
    /**
     * A 1:1 aspect with a 500 by 500 output, so every crop comes back as a square avatar.
     */
    private final CropOptions cropOptions = new CropOptions.Builder()
            .setAspectX(1)
            .setAspectY(1)
            .setOutputX(500)
            .setOutputY(500)
            .create();
    private GradeDialog gradeDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state from the bundle before the base class runs its own
        // setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponentBuilder.builder()
                .appComponent(appComponent)
                .myInfoModule(new MyInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.app_my_info);
        mTitleBarLine.setVisibility(View.VISIBLE);

        // Uses the same "user" preferences file that clearUserData wipes on logout.
        userPrefs = new SPUtils("user");

        loadCacheSize();
    }

    /**
     * Runs on every onResume, so changes made on other screens such as the nickname editor are
     * fetched again when the user returns.
     */
    private void loadUserInfo() {
        presenter.getUserInfo();
    }

    /**
     * Takes each value from preferences rather than from a response object, so it shows whatever
     * was last saved there.
     */
    private void showUserInfo() {
        mIvHead.setImageURI("http://avatars.example/" + userPrefs.getString("headImgUrl"));
        mTvNickname.setText(userPrefs.getString("nickname"));
        mTvGrade.setText(userPrefs.getString("gradeDesc", ""));
        mTvPhone.setText("绑定手机号: " + userPrefs.getString("mobile"));
        String[] array = getResources().getStringArray(R.array.title_items);
        // The saved level indexes the title_items array; with no saved level the default 0 picks
        // the first title.
        int level = userPrefs.getInt("level", 0);
        tvLevel.setText(array[level]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @OnClick({R.id.ll_head, R.id.ll_nickname, R.id.ll_grade, R.id.ll_clean_cache, R.id.tv_logout,
            R.id.ll_rank}) public void onclick(
            View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                showAvatarDialog();
                break;
            case R.id.ll_nickname:
                startActivity(
                        AlterNickNameActivity.createIntent(this, userPrefs.getString("nickname")));
                break;
            case R.id.ll_grade:
                presenter.getGrades();
                break;
            case R.id.ll_clean_cache:
                // The dialog is built on first use and reused afterwards; its confirm listener
                // starts clearCache.
                if (clearCacheDialog == null) {
                    clearCacheDialog = new ClearCacheDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCache();
                        }
                    });
                }
                clearCacheDialog.show();
                break;
            // The server is told first, while the session cookie is still sent; the presenter
            // then clears the user data and opens the login screen.
            case R.id.tv_logout:
                presenter.logout();
                break;
        }
    }

    private void showAvatarDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_image_selector, null);
        ScreenOutDialog dialog = new ScreenOutDialog(this, view, R.style.Dialog_selector);
        view.findViewById(R.id.tv_from_camera)
                .setOnClickListener(v -> takePhotoFromCamera(dialog, v));
        view.findViewById(R.id.tv_from_album)
                .setOnClickListener(v -> pickPhotoFromAlbum(dialog, v));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.showDialogAsynchronous();
    }

    /**
     * If the old avatar file can't be replaced, the method returns before opening the camera, and
     * the chooser dialog stays open.
     */
    final void takePhotoFromCamera(ScreenOutDialog dialog, View v) {
        UploadUtils.init(mContext);
        if (!prepareAvatarFile()) return;
        getTakePhoto().onEnableCompress(CompressConfig.getDefaultConfig(), true);
        getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(avatarFile), cropOptions);
        dialog.dismiss();
    }

    final void pickPhotoFromAlbum(ScreenOutDialog dialog, View v) {
        UploadUtils.init(mContext);
        if (!prepareAvatarFile()) return;
        getTakePhoto().onEnableCompress(CompressConfig.getDefaultConfig(), true);
        getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(avatarFile), cropOptions);
        dialog.dismiss();
    }

    /**
     * Static because it needs nothing from the activity; the unused view parameter only matches
     * the click lambda.
     */
    static void dismissDialog(ScreenOutDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Both the user profile and the stored cookies are cleared, so the next request carries no
     * session. The login flag is reset, and bookRefreshFlag is set to 2.
     */
    @Override
    public void clearUserData() {
        new SPUtils("user").clear();
        new SPUtils("Cookie").clear();
        PeakApplication.isLogin = false;
        PeakApplication.bookRefreshFlag = 2;
    }

    /**
     * finish() removes this screen, so pressing back from the login screen can't return to a
     * profile whose data was just cleared.
     */
    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void refreshHead() {
        mIvHead.setImageURI("http://avatars.example/" + userPrefs.getString("headImgUrl"));
    }

    /**
     * The dialog is built once and reused; the current grade comes from preferences, with -1
     * passed when none is saved, and the list is set after show().
     */
    @Override
    public void showGradeDialog(List<GradesBean> grades) {
        if (gradeDialog == null) {
            gradeDialog = new GradeDialog(this, this::selectGrade);
        }
        gradeDialog.show();
        gradeDialog.currentGrade(userPrefs.getInt("grade", -1));
        gradeDialog.setData(grades);
    }

    /**
     * Only the grade id goes to the presenter, and the dialog closes as soon as the request is
     * made, not when the server answers.
     */
    private void selectGrade(GradesBean.Grades grade) {
        presenter.updateGrade(grade.getId());
        gradeDialog.dismiss();
    }

    @SuppressLint("SetTextI18n") @Override
    public void refreshGrade() {
        mTvGrade.setText(userPrefs.getString("gradeDesc", ""));
    }

    @Override
    public void refreshUserInfo() {
        showUserInfo();
    }

    /**
     * The result is the cropped and compressed image; its local path is uploaded, and
     * saveHeadImage runs with the path the upload returns.
     */
    @Override
    public void takeSuccess(TResult result) {
        String filePath = result.getImage().getPath();
        UploadUtils.init(mContext);
        UploadUtils.upload(filePath, this::saveHeadImage);
    }

    /**
     * The avatar view is updated first, then the path is saved so later refreshHead and
     * showUserInfo calls load the same image, and finally the presenter is told.
     */
    final void saveHeadImage(String headUrl) throws Exception {
        mIvHead.setImageURI("http://avatars.example/" + headUrl);
        userPrefs.putString("headImgUrl", headUrl);
        presenter.updateHeadImage(headUrl);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * The raw permission result is turned into a TakePhoto permission type, and PermissionManager
     * then resumes or drops the call kept in pendingInvokeParam.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type =
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this);
    }

    /**
     * Called for TakePhoto calls routed through the proxy built in getTakePhoto; a WAIT result
     * means a permission prompt is pending, so the call is kept for later.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType permissionType =
                PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
            this.pendingInvokeParam = invokeParam;
        }
        return permissionType;
    }

    /**
     * Built lazily, because onCreate, onActivityResult and onSaveInstanceState may each be the
     * first to need it; the proxy sends calls through invoke for permission checks.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Forwards camera, gallery and crop results to TakePhoto, which ends in takeSuccess, takeFail
     * or takeCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private boolean prepareAvatarFile() {
        return FileUtils.createFileByDeleteOldFile(avatarFile);
    }

    /**
     * The size is measured on the IO scheduler and written to mTvCache on the main thread.
     */
    @SuppressLint("CheckResult") private void loadCacheSize() {
        cacheDisposable = Single.<String>create(this::computeCacheSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCacheSize);
    }

    private void computeCacheSize(SingleEmitter emitter) throws Exception {
        // The folder is the external storage root plus "/Peak/cache", for example
        // /storage/emulated/0/Peak/cache.
        String sdCache = Environment.getExternalStorageDirectory().getPath() + "/Peak/cache";
        emitter.onSuccess(CacheUtils.getTotalCacheSize(getApplicationContext(), sdCache));
    }

    /**
     * A Single emits once, so after the text is set the subscription is finished and is disposed
     * here.
     */
    final void showCacheSize(String cacheSize) throws Exception {
        mTvCache.setText(cacheSize);
        if (cacheDisposable != null && !cacheDisposable.isDisposed()) cacheDisposable.dispose();
    }

    @SuppressLint("CheckResult") private void clearCache() {
        cacheDisposable = Single.<String>create(this::clearCacheFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showClearedCache);
    }

    /**
     * App cache and the external cache folder are cleared, then the remaining size is measured and
     * emitted for display.
     */
    private void clearCacheFiles(SingleEmitter emitter) throws Exception {
        String sdCache = Environment.getExternalStorageDirectory().getPath() + "/Peak/cache";
        CacheUtils.clearAllCache(getApplicationContext(), sdCache);
        emitter.onSuccess(CacheUtils.getTotalCacheSize(getApplicationContext()));
    }

    final void showClearedCache(String cacheSize) throws Exception {
        mTvCache.setText(cacheSize);
        if (cacheDisposable != null && !cacheDisposable.isDisposed()) cacheDisposable.dispose();
    }

    /**
     * Disposing the running cache job keeps its main-thread callback from writing to views after
     * destroy; the grade dialog is dismissed and dropped for the same reason.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cacheDisposable != null && !cacheDisposable.isDisposed()) cacheDisposable.dispose();
        if (gradeDialog != null) {
            gradeDialog.dismiss();
            gradeDialog = null;
        }
    }

    /**
     * Umeng page tracking starts here and is closed by the matching calls in onPause.
     */
    @Override public void onResume() {
        super.onResume();
        loadUserInfo();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
