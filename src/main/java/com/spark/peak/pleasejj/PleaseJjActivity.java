/*
 * Form for asking a question: a title, a description, a tag picked from a grid, and up to three
 * images taken with the camera or chosen from the gallery. The images go through TakePhoto with a
 * 1:1, 500-pixel crop and compression. Tags are fetched through the presenter in initViews, and
 * the TagAdapter callback stores the choice in selectedTag. Each accepted image is previewed,
 * added to imageUris and counted in imageCount, which both caps the number of images and decides
 * where the preview goes. Submit validates the fields, uploads any images through UploadUtils,
 * then hands everything to the presenter; onSubmitSuccess reports RESULT_OK and closes. TakePhoto
 * calls pass through a permission proxy: invoke saves a pending call, and
 * onRequestPermissionsResult resumes it.
 */
package com.spark.peak.pleasejj;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.GradesTagBean;
import com.spark.peak.utils.FileUtils2;
import com.spark.peak.utils.UploadUtils;
import com.spark.peak.widget.ScreenOutDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class PleaseJjActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, PleaseJjContract.PleaseJjView{
    private static final int REQUEST_CODE_IMAGE = 16;
    @BindView(R.id.et_question_title)
    EditText mEtQuestionTitle;
    @BindView(R.id.et_question_desc)
    EditText mEtQuestionDesc;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_add_img)
    ImageView mIvAddImg;
    @BindView(R.id.ll_img_container)
    LinearLayout mLlImgContainer;
    @Inject
    PleaseJjPresenter presenter;
    @BindView(R.id.recycler_view_tags)
    RecyclerView mRecyclerViewTags;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private Uri imageUri;
    /**
     * Square crop written out at 500 by 500 pixels; shared by camera and gallery picks.
     */
    private final CropOptions cropOptions = (new CropOptions.Builder()).setAspectX(1).setAspectY(1).setOutputX(500).setOutputY(500).create();
    /**
     * Number of images accepted so far; addImage refuses at 3, and it is also the index for
     * inserting the next preview and the suffix of the next target file name.
     */
    private int imageCount = 0;
    ArrayList<Uri> imageUris;
    @BindView(R.id.ll_tag_container)
    LinearLayout mLlTagContainer;
    /**
     * Null until a tag is tapped; Submit refuses to send while it is empty.
     */
    private String selectedTag;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerPleaseJjComponent.builder()
                .appComponent(appComponent)
                .pleaseJjModule(new PleaseJjModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        imageUris = new ArrayList<>();
        mTitleBarCenterTxt.setText(R.string.ask_jingjiang);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        GridLayoutManager manager = new GridLayoutManager(mContext,4);
        mRecyclerViewTags.setLayoutManager(manager);
        // Tags are requested once, when the views are set up, and arrive through showTags.
        presenter.getTags();
    }

    @OnClick(R.id.iv_add_img)
    public void addImage(){
        // Example: with imageCount 3 the chooser dialog is not shown and a toast is shown instead.
        if(imageCount < 3){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.dialog_image_selector,null);
            ScreenOutDialog dialog = new ScreenOutDialog(this,view, R.style.Dialog_selector);
            // Each option closes the dialog after starting its action, and cancel only closes it.
            view.findViewById(R.id.tv_from_camera).setOnClickListener(v -> onCameraClick(dialog, v));
            view.findViewById(R.id.tv_from_album).setOnClickListener(v -> onAlbumClick(dialog, v));
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(dialog, v));
            dialog.showDialogAsynchronous();

        }else {
            showToast("最多可上传三张图片！");
        }

    }

    final void onCameraClick(ScreenOutDialog dialog,View view){
        startCameraCapture();

        dialog.dismiss();
    }

    final void onAlbumClick(ScreenOutDialog dialog,View view){
        imageUri = FileUtils2.createImageUri(1, "head_img_" + imageCount);
        startGalleryPick();
        dialog.dismiss();
    }

    static void onCancelClick(ScreenOutDialog dialog,View view){
        dialog.dismiss();
    }

    @OnClick(R.id.tv_submit)
    public void Submit(){
        String title = mEtQuestionTitle.getText().toString().trim();
        String desc = mEtQuestionDesc.getText().toString().trim();
        // Because of trim, a title or description made only of whitespace counts as empty and
        // leads to the same toast as a missing tag.
        if(!TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(desc)
                && !TextUtils.isEmpty(selectedTag)){
            if(!TextUtils.isEmpty(desc)
                    && !TextUtils.isEmpty(selectedTag)){
                // With no images the upload step is skipped and an empty string is sent in place
                // of the image list.
                if(imageUris.size() <= 0){
                    presenter.submitQuestion(title, desc, "", selectedTag);
                }else {
                    Log.d("网络日志", "showError: " + Thread.currentThread().getName());
                    UploadUtils.init(this);
                    // upload the picked images first, then submit with the upload result
                    UploadUtils.uploadImages(new ArrayList<>(imageUris), images -> submitQuestion(title, desc, images));
                }
            }
        }else {
            showToast("请完善信息再提交");
        }
    }

    /**
     * Called from the upload callback with the image string produced by UploadUtils; selectedTag
     * is read at call time, not when Submit was clicked.
     */
    final void submitQuestion(String title,String desc,String images)
            throws Exception {
        Log.d("网络日志", "showError: " + Thread.currentThread().getName());
        presenter.submitQuestion(title, desc, images, selectedTag);

    }

    private void startCameraCapture() {
        // The target file is named after the current imageCount, so each image slot gets its own
        // file (head_img_0, head_img_1, head_img_2).
        imageUri = FileUtils2.createImageUri(1, "head_img_" + imageCount);
        getTakePhoto().onEnableCompress(CompressConfig.getDefaultConfig(), true);
        // Captures a photo and crops it into the file created above using the shared square crop
        // options.
        getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(new File(imageUri.getPath())), cropOptions);
    }

    private void startGalleryPick() {
        imageUri = FileUtils2.createImageUri(1, "head_img_" + imageCount);
        getTakePhoto().onEnableCompress(CompressConfig.getDefaultConfig(), true);
        getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(new File(imageUri.getPath())), cropOptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see the result first so it can continue its capture or crop flow and
        // report through takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_IMAGE){
            // The first two images get a new ImageView inserted before the add button at index
            // imageCount (0, then 1), using the button's layout params; the third image is shown
            // in the add button itself.
            if(imageCount < 2){
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(mIvAddImg.getLayoutParams());
                mLlImgContainer.addView(imageView,imageCount);
                imageView.setImageURI(imageUri);
                imageUris.add(imageUri);
            }else {
                mIvAddImg.setImageURI(imageUri);
                imageUris.add(imageUri);
            }
            imageCount++;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_please_jj;
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("提交成功！");
        // RESULT_OK tells the screen that started this one that a question was submitted.
        setResult(RESULT_OK);
        finish();
    }

    final void setSelectedTag(String selectedTag){
        this.selectedTag = selectedTag;
    }

    @Override
    public void showTags(GradesTagBean tags) {

        // Each tap in the tag grid overwrites selectedTag with the tapped tag.
        mRecyclerViewTags.setAdapter(new TagAdapter(tags.getTags(), tag -> setSelectedTag(tag)));
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the image path reported by TakePhoto as the URI for both the preview and the upload
        // list.
        Uri uri = Uri.parse(result.getImage().getPath());
        // Same placement as in onActivityResult: counts 0 and 1 insert a new preview, and count 2
        // turns the add button into the third preview.
        if(imageCount < 2){
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mIvAddImg.getLayoutParams());
            mLlImgContainer.addView(imageView,imageCount);
            imageView.setImageURI(uri);
            imageUris.add(uri);
        }else {
            mIvAddImg.setImageURI(uri);
            imageUris.add(uri);
        }
        imageCount++;
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type; handlePermissionsResult then uses the
        // saved invokeParam to continue or drop the pending TakePhoto call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily and bound through TakePhotoInvocationHandler, so each TakePhoto call
            // is first checked for permissions in invoke().
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // invokeParam is kept only while the user is still being asked, so
        // onRequestPermissionsResult can resume that call; every type is returned to the handler
        // unchanged.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking started here is ended in onPause.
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
