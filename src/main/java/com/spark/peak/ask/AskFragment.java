/*
 * Hosts the ask screen: two JingJiangFragment tabs (wait and done) share one container, a grade
 * and tag filter popup is fed by the presenter, and a photo or QR search launches the scanner
 * after a camera permission check. initViews builds or restores the two child fragments by tag and
 * wires the radio group to switchTab. The filter choices held in selectedTag and selectedGrade are
 * pushed to whichever tab is current. The filter button calls presenter.loadGradeTags, and the
 * presenter answers through showGradeTags or showError. Scanner and request results come back
 * through onActivityResult, keyed by request code.
 */
package com.spark.peak.ask;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.afanti.AFanTiActivity;
import com.spark.peak.answerquestion.AnswerQuesActivity;
import com.spark.peak.ask.adapter.GradeAdapter;
import com.spark.peak.ask.adapter.TagAdapter;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.GradesTagBean;
import com.spark.peak.jingjiang.JingJiangFragment;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.pleasejj.PleaseJjActivity;
import com.spark.peak.scan.ScanActivity;
import com.spark.peak.utils.CameraHelper;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.bannerdetail.BannerDetailActivity;
import com.spark.peak.widget.Network;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.m.permission.ShowRequestPermissionRationale;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AskFragment extends BaseFragment implements AskContract.View2 {
    private static final String ARG_FROM = "from";

    /**
     * Request codes tell results apart in onActivityResult and in the permission callbacks;
     * CAMERA_PERMISSION_REQUEST is public because the permission proxy switches on it.
     */
    public static final int PLEASE_JJ_REQUEST = 0x010A;
    public static final int CAMERA_PERMISSION_REQUEST = 0x0220;
    private static final int SCAN_REQUEST = 0x0102;

    @BindView(R.id.rb_wait)
    RadioButton mRbWait;
    @BindView(R.id.rb_done)
    RadioButton mRbDone;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.iv_please_jj)
    ImageView ivPleaseJj;
    Unbinder unbinder;

    @Inject
    AskPresenter presenter;
    /**
     * Defaults to "ask"; any other value from the arguments selects the compact layout in
     * initViews.
     */
    private String fromType = "ask";
    private OnFragmentInteractionListener listener;
    private JingJiangFragment currentFragment;//当前所在的
    /**
     * Both tabs stay added to the container and switching only hides one and shows the other, so
     * each keeps its own state.
     */
    private JingJiangFragment waitFragment;
    private JingJiangFragment doneFragment;

    private PopupWindow screenOutPopup;

    /**
     * An empty tag and a null grade mean no filter. The popup adapters overwrite these on every
     * tap, so closing the popup without OK still leaves them changed, and the next tab switch
     * applies them.
     */
    private String selectedTag = "";
    private GradesTagBean.GradesBean selectedGrade;
    private boolean canScreenOut = true;
    /**
     * Reused across showings and cleared each time; each list starts with a leading "all"-style
     * entry before the server values.
     */
    private final List<GradesTagBean.GradesBean> gradeList = new ArrayList<>();
    private final List<String> tagList = new ArrayList<>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param from 来源
     * @return A new instance of fragment AskFragment.
     */
    public static AskFragment newInstance(String from) {
        AskFragment fragment = new AskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "ask" when the key is missing or maps to null.
            fromType = getArguments().getString(ARG_FROM, "ask");
        }
    }

    @Override
    protected void setupComponent(AppComponent component) {
        DaggerAskComponent.builder().appComponent(component).askModule(new AskModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        // Only the ask source shows the title-bar filter and photo-search buttons. Any other
        // source hides the request button, moves the radio group to the top and pushes the
        // container 38dp below it.
        if (fromType.equals("ask")) {
            mTitleBarCenterTxt.setText(R.string.navigator_ask);
            mTitleBarLine.setVisibility(View.VISIBLE);
            mTitleBarLeftTxt.setText(R.string.ask_screen_out);
            mTitleBarLeftTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_screen_out_open, 0);
            mTitleBarLeftTxt.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 5.0F));
            mTitleBarLeftTxt.setVisibility(View.VISIBLE);  //筛选
            mTitleBarRightTxt.setText(R.string.ask_photograph_search);
            mTitleBarRightTxt.setVisibility(View.VISIBLE); //拍照搜索
        } else {
            mTitleBarLine.setVisibility(View.GONE);
            ivPleaseJj.setVisibility(View.GONE);
            FrameLayout.LayoutParams radioGroupParams = (FrameLayout.LayoutParams) mRadioGroup.getLayoutParams();
            radioGroupParams.topMargin = 0;
            mRadioGroup.setLayoutParams(radioGroupParams);
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) mFragmentContainer.getLayoutParams();
            containerParams.topMargin = DensityUtils.dp2px(mContext, 38.0F);
            mFragmentContainer.setLayoutParams(containerParams);
        }

        // If the child manager still holds both tabs from an earlier instance, they are reused by
        // tag rather than added again.
        waitFragment = (JingJiangFragment) getChildFragmentManager().findFragmentByTag("wait");
        doneFragment = (JingJiangFragment) getChildFragmentManager().findFragmentByTag("done");
        // Otherwise both are created anew with the current filter: the wait tab (type 2) is shown
        // and current, and the done tab (type 1) is added hidden in the same transaction.
        if (waitFragment == null || doneFragment == null) {
            currentFragment = waitFragment = JingJiangFragment.newInstance(2, selectedTag, selectedGrade);
            doneFragment = JingJiangFragment.newInstance(1, selectedTag, selectedGrade);
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, waitFragment, "wait")
                    .add(R.id.fragment_container, doneFragment, "done").hide(doneFragment).commit();
        } else {
            // currentFragment is not saved, so whether the done tab is visible is what decides
            // which tab was current.
            currentFragment = doneFragment.isHidden() ? waitFragment : doneFragment;
        }
        mRadioGroup.setOnCheckedChangeListener(this::switchTab);
    }

    /**
     * Each branch swaps visibility in one transaction and reapplies the current filter to the tab
     * now shown, so a filter chosen while the other tab was visible still takes effect.
     */
    final void switchTab(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_wait:
                currentFragment = waitFragment;
                getChildFragmentManager().beginTransaction().hide(doneFragment).show(waitFragment).commit();
                waitFragment.updateFilter(selectedTag, selectedGrade);
                break;
            case R.id.rb_done:
                currentFragment = doneFragment;
                getChildFragmentManager().beginTransaction().hide(waitFragment).show(doneFragment).commit();
                doneFragment.updateFilter(selectedTag, selectedGrade);
                break;
        }
    }

    @OnClick(R.id.title_bar_left_txt)
    public void screenOut(View v) {
        //筛选
        if (canScreenOut) {
            // Cleared before the request so that repeated taps while grades load start no further
            // loads; showScreenOutPopup and showError set it back.
            canScreenOut = false;
            presenter.loadGradeTags();
        }
    }


    /**
     * Builds the filter popup from the presenter's grades and tags. The PopupWindow is created
     * once and later only gets a fresh content view, so the lists, adapters and listeners are
     * rebuilt on every showing. OK closes the popup and applies the selection to the current tab,
     * and any dismissal restores the open icon.
     */
    private void showScreenOutPopup(GradesTagBean tagBean) {
        gradeList.clear();
        tagList.clear();
        //动态改变筛选按钮的图标
        mTitleBarLeftTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_screen_out_close, 0);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dialog_screen_out, null);
        if (screenOutPopup == null) {
            screenOutPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            screenOutPopup.setOutsideTouchable(true);
            // Set after construction, so it overrides the WRAP_CONTENT height passed to the
            // constructor.
            screenOutPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            screenOutPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_alpha_0));
        } else {
            screenOutPopup.setContentView(popupView);
        }
        RecyclerView recyclerViewGrade = popupView.findViewById(R.id.recycler_view_grade);
        RecyclerView recyclerViewTag = popupView.findViewById(R.id.recycler_view_question_type);
        GridLayoutManager gradeManager = new GridLayoutManager(mContext, 4);
        GridLayoutManager tagManaMger = new GridLayoutManager(mContext, 4);
        recyclerViewGrade.setLayoutManager(gradeManager);
        recyclerViewTag.setLayoutManager(tagManaMger);
        // A default-constructed GradesBean is placed ahead of the real grades, as "全部" is placed
        // ahead of the tags.
        gradeList.add(new GradesTagBean.GradesBean());
        gradeList.addAll(tagBean.getGrades());
        tagList.add("全部");
        tagList.addAll(tagBean.getTags());
        // Each adapter gets the current selection plus a setter lambda, so a tap writes straight
        // into selectedGrade or selectedTag.
        GradeAdapter gradeAdapter = new GradeAdapter(mContext, gradeList, (GradesTagBean.GradesBean grade) -> selectedGrade = grade, selectedGrade);
        TagAdapter tagAdapter = new TagAdapter(mContext, tagList, (String tag) -> selectedTag = tag, selectedTag);
        recyclerViewGrade.setAdapter(gradeAdapter);
        recyclerViewTag.setAdapter(tagAdapter);
        popupView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            screenOutPopup.dismiss();
            currentFragment.updateFilter(selectedTag, selectedGrade);
        });
        screenOutPopup.setOnDismissListener(() -> {
            //动态改变筛选按钮的图标
            mTitleBarLeftTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_screen_out_open, 0);
        });
        screenOutPopup.showAsDropDown(mTitleBarLeftTxt, 0, 0);
        // Re-enabled once the popup is shown, so the next tap reloads the grades and tags from the
        // presenter.
        canScreenOut = true;
    }

    @OnClick(R.id.iv_please_jj)
    public void pleaseJj() {
        //请求静江
        if (!TextUtils.isEmpty(new SPUtils("user").getString("id"))) {
            // Started for a result so that a RESULT_OK return can refresh the wait tab.
            startActivityForResult(new Intent(getActivity(), PleaseJjActivity.class), PLEASE_JJ_REQUEST);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.title_bar_right_txt)
    public void photographSearch() {
        //拍照搜索
        if (!TextUtils.isEmpty(new SPUtils("user").getString("id"))) {
            // Without camera permission, the scanner is opened later from
            // onCameraPermissionGranted once the request is granted.
            if (!CameraHelper.hasCameraPermission()) {
                requestCameraPermission();
            } else {
                openScanner();
            }
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to anything else throws at
        // once.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is written before the help overlay is shown, so the overlay appears only on the
        // first resume for this preferences file, however it is closed.
        SPUtils isFirst = new SPUtils("_First_ASK");
        if (isFirst.getBoolean("isFirst",true)){
            isFirst.putBoolean("isFirst",false);
            Network helpDialog= Network.make(getView(), 0, -1);
            helpDialog.setContentView(R.layout.ask_help).show();
            //设置点击事件
            View close = helpDialog.getRootView().findViewById(R.id.iv_close);
            //使点击屏幕时整屏但进布局消失的那段 没有效果
            helpDialog.getRootView().setOnClickListener(v -> {

            });
            close.setOnClickListener(v -> {
                helpDialog.dismiss();
            });
        }
        // Paired with onPageEnd in onPause to mark the page span for analytics.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PLEASE_JJ_REQUEST:
                    // Only the wait tab is refreshed after a successful request; the done tab is
                    // left as is.
                    waitFragment.refreshAfterDelay();
                    break;
                case SCAN_REQUEST:
                    if (null != data) {
                        // An image URI means a photo was returned; its path goes to AFanTiActivity
                        // and the code-scan branch is skipped.
                        Uri uri = (Uri) data.getParcelableExtra("img");
                        if (uri != null) {
                            final String path = uri.getPath();
                            startActivity(AFanTiActivity.createIntent(getActivity(), path));
                            break;
                        }
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        // Result type 1 carries a decoded code string and its format name.
                        if (bundle.getInt("result_type") == 1) {
                            String scanResult = bundle.getString("result_string");
                            String codeType = bundle.getString("codeType");
                            Log.e("CoolIBookFragment", scanResult);
                            Log.e("CoolIBookFragment", String.valueOf(codeType));
                            // The scanned text is parsed as a URI. Only QR codes are handled;
                            // other formats pass through silently.
                            Uri scanUri = Uri.parse(scanResult);
                            List<String> segments = scanUri.getPathSegments();
                            if (segments == null) {
                                return;
                            } else if (TextUtils.equals(codeType, BarcodeFormat.QR_CODE.name())) {
                                // For the ask prefix with at least two path segments, the
                                // second-to-last segment is the book id; for example, segments
                                // [qrcode, ask, 42, x] give "42".
                                if (scanUri.getSchemeSpecificPart().startsWith("//www.app.example/qrcode/ask") && segments.size() > 1) {
                                    String bookId = segments.get(segments.size() - 2);
                                    Intent fanti = new Intent(getActivity(), AnswerQuesActivity.class);
                                    fanti.putExtra("bookId", bookId);
                                    startActivity(fanti);

                                } else if (scanUri.getSchemeSpecificPart().startsWith("//www.app.example/book") && segments.size() > 1) {
                                    // A book link opens the whole scanned text in
                                    // BannerDetailActivity; any other QR code shows an
                                    // invalid-code toast.
                                    Intent web = new Intent(getActivity(), BannerDetailActivity.class);
                                    web.putExtra("content", scanResult);
                                    startActivity(web);
                                } else {
                                    showToast("无效二维码");
                                }
                            }
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onLoadComplete() {
        dismissLoading();
    }

    @Override
    public void showError(String error) {
        // Re-enables the filter button so that a failed load can be retried.
        canScreenOut = true;
        showToast(error);
    }

    @Override
    public void showGradeTags(GradesTagBean tagBean) {
        showScreenOutPopup(tagBean);
    }

    //================================相机申请权限==========================
    public void requestCameraPermission() {
        // The answer returns through onRequestPermissionsResult and the permission proxy, which
        // calls one of the annotated handlers below.
        MPermissions.requestPermissions(this, CAMERA_PERMISSION_REQUEST, Manifest.permission.CAMERA);
    }

    @ShowRequestPermissionRationale(CAMERA_PERMISSION_REQUEST)
    public void showCameraRationale() {
        //可以在这里展示一个ui显示权限使用理由
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches to the annotated grant or denied handler before the base class
        // sees the result.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(CAMERA_PERMISSION_REQUEST)
    public void onCameraPermissionGranted() {
        Log.e("CoolIBookFragment", "succ");
        openScanner();
    }

    /**
     * Tags the scan with type "jingjiang" and waits on SCAN_REQUEST; the image or code result is
     * handled in onActivityResult.
     */
    public void openScanner() {
        Intent scanIntent = new Intent(getActivity(), ScanActivity.class);
        scanIntent.putExtra("type", "jingjiang");
        startActivityForResult(scanIntent, SCAN_REQUEST);
    }

    @PermissionDenied(CAMERA_PERMISSION_REQUEST)
    public void onCameraPermissionDenied() {
        Log.e("CoolIBookFragment", "failed");
        Toast.makeText(mContext, "没有使用相机的权限，请在权限管理中开启", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
