/*
 * Full-screen host that switches one container between a barcode-scanning fragment and a
 * photo-capture fragment, chosen by a radio group and by the intent's type extra. Scan outcomes
 * arrive through resultCallback and end the activity with a result bundle. The photo fragment
 * reports a picture Uri through onFragmentInteraction, which launches the system crop intent, and
 * onActivityResult then returns the cropped image or shows the photo fragment again. scanMode and
 * flashOn are shared with the flash button, so it drives whichever camera is active.
 */
package com.spark.peak.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.spark.peak.R;
import com.spark.peak.capture.PeakCaptureFragment;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.utils.CameraHelper;
import com.spark.peak.utils.FileUtils2;
import com.umeng.analytics.MobclickAgent;

public class ScanActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    @BindView(R.id.fl_my_container)
    FrameLayout mFlMyContainer;
    @BindView(R.id.iv_flash_light)
    ImageView mIvFlashLight;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rb_have_a_scan)
    RadioButton mRbHaveAScan;
    @BindView(R.id.rb_search)
    RadioButton mRbSearch;
    @BindView(R.id.rg_scan)
    RadioGroup mGroupScan;
    /**
     * Holds the state the next flash click will request: true means the next click turns the light
     * on, and it is reset to true whenever a fragment is shown.
     */
    private boolean flashOn = true;
    /**
     * Created once and reused, so switching back to photo mode shows the same fragment instance.
     */
    PeakCaptureFragment photoFragment;
    private String scanMode = "scan";
    private static final int CROP_REQUEST_CODE = 0x101;
    private Uri outputUri;
    private Uri imageUri;
    /**
     * Stays "default" when the type extra is missing or empty.
     */
    private String startType = "default";
    /**
     * Every outcome finishes with RESULT_OK, and callers tell them apart by result_type: 1 for
     * decoded text and 2 for a cancel with an empty result_string. Only onScanResult adds
     * codeType, which is the barcode format's enum name.
     */
    final ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(Bitmap bitmap, Result rawResult) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", rawResult.getText());
            bundle.putString("codeType", rawResult.getBarcodeFormat().name());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onScanResultText(Bitmap bitmap, String s) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", s);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onScanCancelled() {
            Intent intent1 = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            intent1.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent1);
            finish();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mGroupScan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                switch (checkedId) {
                    case R.id.rb_have_a_scan:
                        showScanFragment();
                        break;
                    case R.id.rb_search:
                        showPhotoFragment();
                        break;
                }
            }
        });

        // Only "default", "search" and "jingjiang" are handled, and any other value leaves the
        // container empty until a radio button is chosen.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            startType = getIntent().getStringExtra("type");
        }
        if ( startType.equals("default")) {
            showScanFragment();
        } else if (startType.equals("search")) {
            showPhotoFragment();
            // Checking rb_search fires the listener set above, which calls showPhotoFragment again
            // with the same cached fragment if the button was not already checked.
            mGroupScan.check(R.id.rb_search);
        } else if (startType.equals("jingjiang")) {
            showPhotoFragment();
            mGroupScan.check(R.id.rb_search);
        }


    }


    public void showScanFragment() {
        // A new scan fragment is built on each call and wired to resultCallback before it is
        // committed.
        MyCaptureFragment scanFragment = new MyCaptureFragment();
        flashOn = true;
        com.uuzuche.lib_zxing.activity.a_2.a(scanFragment, R.layout.my_camera);
        scanFragment.setResultListener(resultCallback);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_my_container, scanFragment)
                .setCustomAnimations(0, 0)
                .commit();
        scanMode = "scan";
    }

    public void showPhotoFragment() {
        if (photoFragment == null) {
            photoFragment = PeakCaptureFragment.newInstance();
        }
        flashOn = true;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_my_container, photoFragment)
                .commit();
        scanMode = "photo";
    }


    /*
    打开关闭闪光灯
     */
    @OnClick(R.id.iv_flash_light)
    public void openOrCloseFlashLight() {
        // Scan mode uses the scanning library's flash call and photo mode uses CameraHelper; for
        // example, the first click passes true and the second passes false, because flashOn flips
        // after each call.
        if (scanMode.equals("scan")) {
            com.uuzuche.lib_zxing.activity.a_2.a(flashOn);
        } else {
            CameraHelper.setFlashLight(flashOn);
        }
        flashOn = !flashOn;
    }

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        cropImage(uri);
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Uri source) {
        // The crop output is written back to the source Uri, and imageUri keeps that Uri for
        // onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, source);
        imageUri = source;
        this.startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, whatever the request code, brings back the photo fragment so the user
        // can pick again; an OK result for another request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CROP_REQUEST_CODE) {
                if (outputUri != null) {
                    FileUtils2.copy(data.getData(), outputUri);
                    FileUtils2.copy(imageUri, outputUri);
                    setResult(Activity.RESULT_OK);
                } else {
                    // The crop's result intent (or a new one if it gave none) is returned with the source Uri under "img".
                    if (data == null) {
                        data = new Intent();
                    }
                    data.putExtra("img", imageUri);
                    setResult(Activity.RESULT_OK, data);
                }
                this.finish();
            }
        } else {
            showPhotoFragment();
        }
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
}
