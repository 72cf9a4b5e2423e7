/*
 * Drives a bookshelf screen: a timed banner carousel, the user's book (only the first returned
 * book is kept), its resource tree, error-input directories, study tests and contact services,
 * plus camera scanning to bind books. Lifecycle hooks and clicks ask the injected presenter for
 * data, and results come back through the CoolIBookView callbacks (showBanners, showBooks,
 * updateErrorInputs, showPatchServices, openPatchTest, onBookBound), which refill shared lists and
 * rebuild views. With exactly one book the single-book layout and its radio-group tabs are used;
 * otherwise the RecyclerView list or the empty view shows. Scanning checks login, then the camera
 * permission, whose answer returns through MPermissions and the permission proxy before startScan
 * reads scanType.
 */
package com.spark.peak.coolibook;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SPUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.addbook.AddBookActivity;
import com.spark.peak.answerquestion.AnswerQuesActivity;
import com.spark.peak.askeditor.AskEditorActivity;
import com.spark.peak.audio.AudioResourceActivity;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.BannerBean;
import com.spark.peak.bean.BookBean;
import com.spark.peak.bean.BookDirBean;
import com.spark.peak.bean.PatchService;
import com.spark.peak.bean.PatchTest;
import com.spark.peak.bean.ResBean;
import com.spark.peak.bean.ResDirBean;
import com.spark.peak.bean.SubDirBean;
import com.spark.peak.bookresource.adapter.BookResourceAdapter;
import com.spark.peak.coolibook.adapter.BannerPagerAdapter;
import com.spark.peak.coolibook.adapter.CoolIBookAdapter;
import com.spark.peak.coolibook.adapter.ErrorInputAdapter;
import com.spark.peak.errorinput.ErrorInputActivity;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.pdf.PdfActivity;
import com.spark.peak.personaltailor.PersonalTailorActivity;
import com.spark.peak.scan.ScanActivity;
import com.spark.peak.scan2.ScanFailActivity;
import com.spark.peak.utils.CameraHelper;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.utils.FileUtils2;
import com.spark.peak.utils.PhoneUtils;
import com.spark.peak.widget.FullyLinearLayoutManager;
import com.spark.peak.widget.MyExpandableListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.m.permission.ShowRequestPermissionRationale;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CoolIBookFragmentBackup extends BaseFragment implements CoolIBookAdapter.CoolIBookListener, CoolIBookContract.CoolIBookView {

    /**
     * Must equal the 544 handled by the permission proxy and used in the annotations below, since
     * MPermissions routes the result by this number.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 544;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, so each result
     * path needs its own value.
     */
    private static final int REQUEST_RESERVED_4097 = 4097;
    private static final int REQUEST_ADD_BOOK = 4098;
    private static final int REQUEST_ERROR_INPUT = 4099;
    private static final int REQUEST_SCAN = 4100;
    private static final int REQUEST_SCAN_BOOK = 4101;

    private OnFragmentInteractionListener listener;

    /**
     * Both lists are handed to the adapters in initViews and afterwards only cleared and refilled,
     * never reassigned.
     */
    private final List<BannerBean> banners = new ArrayList<>();
    private final List<BookBean> books = new ArrayList<>();

    CoolIBookAdapter adapter;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Subscription of the 6-second carousel; disposed before each rebuild in setupBanners and in
     * onPause, so at most one interval drives the pager.
     */
    private Disposable bannerTimer;

    /**
     * Book shown by the single-book layout; set to books.get(0) in showSingleBookLayout and read
     * by showBookDetail, setupResources and onTabChanged, so it must be set before those run.
     */
    private BookBean currentBook;

    @BindView(R.id.tv_add_book)
    TextView mTvAddBook;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.ll_list_book)
    LinearLayout mLlListBook;
    @BindView(R.id.ll_single_book)
    LinearLayout mLlSingleBook;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.dot_container)
    LinearLayout mDotContainer;

    @Inject
    public CoolIBookPresenter presenter;
    @BindView(R.id.iv_book_img)
    SimpleDraweeView mIvBookImg;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_personal_tailor)
    TextView mTvPersonalTailor;
    @BindView(R.id.tv_download_all)
    TextView mTvDownloadAll;
    @BindView(R.id.tv_res_total)
    TextView mTvResTotal;
    @BindView(R.id.tv_book_desc)
    TextView mTvBookDesc;
    @BindView(R.id.expandable_list_view)
    MyExpandableListView mExpandableListView;
    @BindView(R.id.tv_qq_label)
    TextView mTvQqLabel;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.rl_qq)
    RelativeLayout mRlQq;
    @BindView(R.id.tv_call_label)
    TextView mTvCallLabel;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.rl_call)
    RelativeLayout mRlCall;
    @BindView(R.id.tv_wechat_label)
    TextView mTvWechatLabel;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.book_resource)
    LinearLayout mBookResource;
    @BindView(R.id.rb_test)
    RadioButton mRbTest;
    @BindView(R.id.patch_test)
    FrameLayout mPatchTest;
    @BindView(R.id.rb_error)
    RadioButton mRbError;
    @BindView(R.id.error_input)
    LinearLayout mErrorInput;
    @BindView(R.id.rb_resource)
    RadioButton mRbResource;
    @BindView(R.id.rb_service)
    RadioButton mRbService;
    @BindView(R.id.iv_before_study)
    ImageView mIvBeforeStudy;
    @BindView(R.id.iv_middle_study)
    ImageView mIvMiddleStudy;
    @BindView(R.id.iv_after_study)
    ImageView mIvAfterStudy;
    @BindView(R.id.patch_service)
    LinearLayout mPatchService;
    @BindView(R.id.iv_add_book)
    ImageView mIvAddBook;
    @BindView(R.id.iv_no_patchtest)
    ImageView mIvNoPatchtest;
    @BindView(R.id.iv_no_error_input)
    ImageView mIvNoErrorInput;
    @BindView(R.id.ll_resource_container)
    LinearLayout mLlResourceContainer;
    @BindView(R.id.rl_ask)
    RelativeLayout mRlAsk;

    private ErrorInputAdapter errorInputAdapter;
    @BindView(R.id.expandable_error_input)
    MyExpandableListView mExpandableErrorInput;

    private List<View> dots = new ArrayList<>();

    /**
     * Study-test type 1, 2 or 3 chosen by the before, middle and after buttons or selectPatchType;
     * openPatchTest later picks the test whose type equals it. Starts at 0.
     */
    private int patchServiceType = 0;

    private List<BookDirBean> books2 = new ArrayList<>();
    private List<Integer> src2 = new ArrayList<>();

    /**
     * Set by onBookBound and read once after the book reload, which shows the bind-success toast and
     * clears it.
     */
    private boolean hasBind = false;
    public final SPUtils userUtils = new SPUtils("user");

    // 当前是所选的书籍
    private int currentBookPosition = 0;
    /**
     * Set only when the error-input screen returns RESULT_OK. Since onActivityResult runs before
     * onResume, the next onResume sees it, skips one full book reload and clears it, leaving only
     * the error-input reload of currentBookPosition.
     */
    private boolean hasLogin = false;

    /**
     * 1 = general scan (ScanActivity, REQUEST_SCAN); 2 = add-book scan (ScanActivity,
     * REQUEST_SCAN_BOOK). It must be set before the permission request, because the grant callback
     * reaches startScan later and reads it then.
     */
    private int scanType = 1;

    /**
     * Attaches an empty arguments bundle; onCreate reads nothing from it.
     */
    public static CoolIBookFragmentBackup newInstance() {
        CoolIBookFragmentBackup fragment = new CoolIBookFragmentBackup();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Builds the Dagger component with a module wrapping this fragment as the view and injects it,
     * which fills presenter; every presenter call below depends on this having run.
     */
    @Override
    protected void setupComponent(AppComponent component) {
        DaggerCoolIBookComponent
                .builder()
                .appComponent(component)
                .coolIBookModule(new CoolIBookModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cool_ibook_backup;
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(R.string.cool_i_book_title);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarRightImg.setVisibility(View.VISIBLE);
        // The list and banner adapters are built over the same books and banners lists that the
        // view callbacks later refill.
        adapter = new CoolIBookAdapter(mContext, getChildFragmentManager(), books);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView rather
        // than on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        mNestedScrollView.smoothScrollTo(0, 0);

        bannerAdapter = new BannerPagerAdapter(getChildFragmentManager(), banners);
        mViewPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Banners are requested on every resume; their arrival in showBanners restarts the timer that
     * onPause disposed. Books are reloaded unless hasLogin was set by the error-input result, and
     * the flag is cleared so only one resume is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadBanners();
        if (!hasLogin) {
            loadBooks();
        }
        hasLogin = false;
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    public void loadBooks() {
        presenter.loadBooks();
    }

    /**
     * Requests contact services for the row at position; the answer arrives in showPatchServices
     * with the same index.
     */
    @Override
    public void setBookShow(int position) {
        presenter.loadPatchServices(position);
    }

    private void setupBanners() {

        // Clearing the dots and disposing the old timer first keeps repeated showBanners calls
        // from stacking indicators or intervals.
        mDotContainer.removeAllViews();
        if (bannerTimer != null)
            bannerTimer.dispose();
        // One 7dp circular dot with 7dp side margins per banner; the first starts selected to
        // match page 0.
        for (int i = 0; i < banners.size(); i++) {

            SimpleDraweeView imageView = new SimpleDraweeView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(mContext, 7), DensityUtils.dp2px(mContext, 7));
            params.leftMargin = DensityUtils.dp2px(mContext, 7);
            params.rightMargin = DensityUtils.dp2px(mContext, 7);
            RoundingParams round = new RoundingParams();
            round.setRoundAsCircle(true);
            imageView.getHierarchy().setRoundingParams(round);
            if (i == 0)
                imageView.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_selected);
            else
                imageView.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_default);
            imageView.setLayoutParams(params);

            mDotContainer.addView(imageView);
        }
        // Removing earlier listeners keeps a single highlightDot callback per page change.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                highlightDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Ticks every 6 seconds on an io thread and is observed on the main thread because
        // advanceBanner changes the ViewPager.
        bannerTimer = Flowable.interval(6, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::advanceBanner);
    }

    /**
     * Moves to the next page and wraps: with 3 banners, page 2 goes to (2+1)%3 = 0. The size check
     * avoids a modulo by zero when no banners are loaded.
     */
    private void advanceBanner(Long d) throws Exception {
        int size = banners.size();
        if (size == 0) {
            return;
        }
        int pos = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem((pos + 1) % size);
    }

    /**
     * scanType is set before anything else because, when the permission is missing, the scan
     * starts later from onCameraGranted, which reads it. Logged-out users get a toast and the
     * login screen instead.
     */
    @OnClick(R.id.iv_left_img)
    public void scan() {

        scanType = 1;

        if (PeakApplication.isLogin) {
            if (!CameraHelper.hasCameraPermission()) {
                requestCameraPermission();
            } else {
                startScan();
            }
        } else {
            showToast("请先登录");
            startActivityForResult(new Intent(mContext, LoginActivity.class), 4112);
        }
    }

    /**
     * Same flow as scan, but scanType 2 makes startScan use REQUEST_SCAN_BOOK so the result binds
     * a book.
     */
    @OnClick({R.id.iv_add_book, R.id.tv_add_book})
    public void addBook() {

        scanType = 2;

        if (PeakApplication.isLogin) {
            if (!CameraHelper.hasCameraPermission()) {
                requestCameraPermission();
            } else {
                startScan();
            }
        } else {
            showToast("请先登录");
            startActivityForResult(new Intent(mContext, LoginActivity.class), 4112);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; otherwise attaching fails
     * with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener)context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Only RESULT_OK results are handled. Scan results carry result_type 1 with the decoded text
     * and its barcode format, or result_type 2 when decoding failed, which opens manual entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCAN || requestCode == REQUEST_SCAN_BOOK) {

                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            String string = bundle.getString("result_string");
                            String type = bundle.getString("codeType");
                            Log.e("CoolIBookFragment", string);
                            Log.e("CoolIBookFragment", type);
                            Uri uri = Uri.parse(string);
                            List<String> paths = uri.getPathSegments();
                            if (paths != null) {
                                // Binding: a QR code must start with the book-binding prefix and
                                // have a path segment, and its last segment is the code (segments
                                // [mgr, book, X] give X); other QR codes open the scan-failure
                                // screen. Any other barcode format is used whole as the code. An
                                // empty code binds nothing.
                                if (requestCode == REQUEST_SCAN_BOOK) {
                                    String code = "";
                                    if (type.equals(BarcodeFormat.QR_CODE.name())) {
                                        if (uri.getSchemeSpecificPart().startsWith("//books.example/mgr/book") && paths.size() > 0) { //  /{code}
                                            code = paths.get(paths.size() - 1);
                                        } else {
                                            Intent intent = new Intent(getActivity(), ScanFailActivity.class);
                                            startActivityForResult(intent, REQUEST_ADD_BOOK);
                                        }
                                    } else {
                                        code = string;
                                    }
                                    if (!TextUtils.isEmpty(code)) {
                                        presenter.bindBook(code);
                                    }
                                } else if (requestCode == REQUEST_SCAN) {
                                    if (type.equals(BarcodeFormat.QR_CODE.name())) {
                                        if (uri.getSchemeSpecificPart().startsWith("//books.example/qrcode/ask") && paths.size() > 1) { // /bookId/ask
                                            String bookId = paths.get(paths.size() - 2);
                                            Intent intent = new Intent(getActivity(), AnswerQuesActivity.class);
                                            intent.putExtra("bookId", bookId);
                                            startActivity(intent);
                                        } else {
                                            showToast("无效的二维码");
                                        }
                                    }
                                }
                            } else {
                                showToast("解析二维码失败, 请手动添加");
                                startActivityForResult(new Intent(getActivity(), AddBookActivity.class), REQUEST_ADD_BOOK);
                            }

                        } else if (bundle.getInt("result_type") == 2) {
                            showToast("解析二维码失败, 请手动添加");
                            startActivityForResult(new Intent(getActivity(), AddBookActivity.class), REQUEST_ADD_BOOK);
                        }
                    }
                }


            } else if (requestCode == REQUEST_ADD_BOOK) {
                // Manual entry returns either a code to bind or an addSucc marker meaning the list
                // only needs reloading; a non-empty code takes precedence.
                if (data != null) {
                    // 手动添加二维码, 需重新加载
                    if (!TextUtils.isEmpty(data.getStringExtra("code"))) {
                        presenter.bindBook(data.getStringExtra("code"));
                    } else if (!TextUtils.isEmpty(data.getStringExtra("addSucc"))) {
                        loadBooks();
                    }
                }
            } else if (requestCode == REQUEST_ERROR_INPUT) {
                hasLogin = true;
                selectBook(currentBookPosition);
            }
        }
    }

    /**
     * Resets every dot, then selects the one at p; p comes from the ViewPager, and setupBanners
     * builds one dot per entry of the same banners list the pager shows.
     */
    public void highlightDot(int p) {
        for (int i = 0; i < mDotContainer.getChildCount(); i++) {
            SimpleDraweeView v = (SimpleDraweeView) mDotContainer.getChildAt(i);
            v.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_default);
        }

        SimpleDraweeView selected = (SimpleDraweeView) mDotContainer.getChildAt(p);
        selected.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_selected);
    }

    /**
     * The position, groupPosition, childPosition and resPosition parameters index books,
     * resDirList, subDirList and resList. The extension, compared in lower case, picks the viewer:
     * pdf, txt and jpg require isDownload to be true and open the local file, while mp3 and wav
     * open the audio screen with the whole directory tree. Other extensions open nothing. A
     * missing or non-numeric parameter or a bad index throws and is logged by the outer catch.
     */
    @Override
    public void openResourceUri(Uri uri) {

        try {
            Integer position = Integer.valueOf(uri.getQueryParameter("position"));
            Integer groupPosition = Integer.valueOf(uri.getQueryParameter("groupPosition"));
            Integer childPosition = Integer.valueOf(uri.getQueryParameter("childPosition"));
            Integer resPosition = Integer.valueOf(uri.getQueryParameter("resPosition"));
            String isDownload = uri.getQueryParameter("isDownload");
            BookBean bookBean = books.get(position);
            ResBean resBean = bookBean.resDirList.get(groupPosition).subDirList.get(childPosition).resList.get(resPosition);
            Intent intent = null;
            if (resBean.resName.toLowerCase().endsWith(".pdf")) {
                if (!isDownload.equals("true")) {
                    showToast("请先下载该文件");
                    return;
                }
                intent = new Intent(getActivity(), PdfActivity.class);
                intent.putExtra("resBean", resBean);
                intent.setData(Uri.fromFile(FileUtils2.getResourceFile(4, books.get(position).bookName, resBean.resName)));
            } else if (resBean.resName.toLowerCase().endsWith(".mp3") ||
                    resBean.resName.toLowerCase().endsWith(".wav")) {
                intent = new Intent(getActivity(), AudioResourceActivity.class);
                intent.putParcelableArrayListExtra("resDirList", bookBean.resDirList);
                intent.putExtra("bookName", bookBean.bookName);
                intent.putExtra("selectedResId", resBean.id);
            } else if (resBean.resName.toLowerCase().endsWith(".txt")) {
                if (!isDownload.equals("true")) {
                    showToast("请先下载该文件");
                    return;
                }
                try {
                    File file1 = FileUtils2.getResourceFile(4, books.get(position).bookName, resBean.resName);
                    intent = PhoneUtils.getTextFileIntent(mContext, file1);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment", e.getMessage());
                }
            } else if (resBean.resName.toLowerCase().endsWith(".jpg")) {
                if (!isDownload.equals("true")) {
                    showToast("请先下载该文件");
                    return;
                }
                try {
                    File file1 = FileUtils2.getResourceFile(1, books.get(position).bookName, resBean.resName);
                    intent = PhoneUtils.getImageFileIntent(mContext, file1);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment", e.getMessage());
                }
            }

            if (intent != null)
                startActivityForResult(intent, 1);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Uses REQUEST_ERROR_INPUT so that returning with RESULT_OK reloads the error inputs of the
     * current book.
     */
    @Override
    public void openErrorInput(String bookDirId) {
        Intent intent = new Intent(getActivity(), ErrorInputActivity.class);
        intent.putExtra("dirId", bookDirId);
        startActivityForResult(intent, REQUEST_ERROR_INPUT);
    }

    /**
     * Dispatches on type: ask opens the question editor, qq opens a chat through its custom URI
     * scheme with the trimmed account, call opens the dialer, and any other type launches a chat
     * app's launcher activity by explicit component. If startActivity throws for either chat
     * intent, a toast is shown instead.
     */
    @Override
    public void onContactClick(String account, String type) {
        if (type.equals("ask")) {
            Intent intent = new Intent(getContext(), AskEditorActivity.class);
            startActivity(intent);
        } else if (type.equals("qq")) {
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + account.trim();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getMessage());
                Toast toast = Toast.makeText(mContext, "您的手机未安装QQ！", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        } else if (type.equals("call")) {
            // Hyphens are stripped before dialing, so 010-1234 becomes tel:0101234.
            String phoneNumber = account.replaceAll("-", "");
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } else {
            try {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                Toast toast = Toast.makeText(mContext, "您的手机未安装微信！", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        }
    }

    /**
     * Passes the whole BookBean at p as an extra; p must be a valid index into books.
     */
    @Override
    public void openPersonalTailor(int p) {
        Intent intent = new Intent(getActivity(), PersonalTailorActivity.class);
        intent.putExtra("bookBean", books.get(p));
        startActivity(intent);
    }

    /**
     * The type is stored before requesting tests because openPatchTest filters the later result by
     * patchServiceType.
     */
    @Override
    public void selectPatchType(int type, int position) {
        patchServiceType = type;
        String bookId = books.get(position).id;
        presenter.loadPatchTests(bookId);
    }

    /**
     * Disables the button, wraps every resource of the book in a DownloadInfo with no row view,
     * and hands them with the book name and resource list to the AppSettings chain's startAll.
     */
    @Override
    public void downloadGroup(MyExpandableListView listView, TextView textView, final int position) {
        textView.setEnabled(false);
        List<ResBean> list = collectResources(position);
        List<DownloadInfo> infos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            infos.add(buildDownloadTask(list.get(i), null, position));
        }
        AppSettings.with(getActivity()).downloadButton(textView).bookName(books.get(position).bookName).tasks(infos).resources(collectResources(position)).startAll();
    }

    /**
     * Hands mTvDownloadAll, the book's resources and name to the AppSettings chain and calls
     * updateState; showBookDetail calls this for book 0 after each rebuild.
     */
    @Override
    public void downloadAllResources(int position) {
        AppSettings.with(getActivity()).downloadButton(mTvDownloadAll).resources(collectResources(position)).bookName(books.get(position).bookName).updateState();
    }

    @Override
    public void openBookDetail(int position) {
        Intent intent = MyBookDetailActivity.newIntent(getActivity(), books.get(position).id);
        intent.putExtra("from", "fromCoolIBook");
        intent.putExtra("bookName", books.get(position).bookName);
        startActivity(intent);
    }

    /**
     * Flattens the book's three-level tree in order (directory, subdirectory, resource), skipping
     * null lists at any level; two directories whose subdirectories hold 3 and 2 resources yield 5
     * entries. A book without resDirList gives an empty list, and a position outside books throws.
     */
    public List<ResBean> collectResources(int position) {

        List<ResBean> list = new ArrayList<>();
        List<ResDirBean> bookResDir = books.get(position).resDirList;
        if (bookResDir != null) {
            for (int i = 0; i < bookResDir.size(); i++) {
                ArrayList<SubDirBean> subDirList = bookResDir.get(i).subDirList;
                if (subDirList != null) {
                    for (int j = 0; j < subDirList.size(); j++) {
                        ArrayList<ResBean> resList = subDirList.get(j).resList;
                        if (resList != null) {
                            for (int k = 0; k < resList.size(); k++) {
                                list.add(resList.get(k));
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Reads the same four index parameters as openResourceUri. An item already marked downloaded
     * only shows a toast; otherwise one task is built holding the tapped row view and started
     * through the AppSettings chain, while onDownloadProgress and onDownloadFailed update the view
     * they receive.
     */
    @Override
    public void onDownloadClick(final View view, Uri uri) {
        Integer position = Integer.valueOf(uri.getQueryParameter("position"));
        Integer groupPosition = Integer.valueOf(uri.getQueryParameter("groupPosition"));
        Integer childPosition = Integer.valueOf(uri.getQueryParameter("childPosition"));
        Integer resPosition = Integer.valueOf(uri.getQueryParameter("resPosition"));
        String isDownload = uri.getQueryParameter("isDownload");
        if (isDownload.equals("true")) {
            showToast("已下载");
        } else {
            ResBean resBean = books.get(position).resDirList.get(groupPosition).subDirList.get(childPosition).resList.get(resPosition);
            AppSettings.with(getActivity()).downloadButton(mTvDownloadAll).resources(collectResources(position)).bookName(books.get(position).bookName).startTask(buildDownloadTask(resBean, view, position));
        }
    }

    /**
     * Remembers the position for the REQUEST_ERROR_INPUT reload, then asks for that book's error
     * inputs, which arrive in updateErrorInputs.
     */
    @Override
    public void selectBook(int position) {
        currentBookPosition = position;
        presenter.loadErrorInputs(position, books.get(position).id);
    }

    /**
     * view may be null, as in downloadGroup; the file type is derived from the resource name.
     */
    private DownloadInfo buildDownloadTask(ResBean resBean, View view, int position){
        DownloadInfo info = new DownloadInfo();
        info.view = view;
        info.bookName = books.get(position).bookName;
        info.resBean = resBean;
        info.fileType = FileUtils2.getFileType(resBean.resName);
        return info;
    }

    /**
     * After the toast the row returns to its idle look: download icon shown, percentage hidden and
     * progress bar width set to 0. view must be the row containing these ids.
     */
    @Override
    public void onDownloadFailed(String url, View view){
        Toast toast = Toast.makeText(mContext, "下载失败，请检查网络是否连接！", Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
        view.findViewById(R.id.iv_download_icon).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_download_percentage).setVisibility(View.GONE);
        View progressView = view.findViewById(R.id.download_progress);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)progressView.getLayoutParams();
        layoutParams.width = 0;
        progressView.setLayoutParams(layoutParams);
    }

    /**
     * View changes are posted with runOnUiThread so they run on the UI thread whichever thread
     * reports progress.
     */
    @Override
    public void onDownloadProgress(final long finished, final long total, final boolean isSuccess, final View view) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isSuccess) {
                    // The bar spans the screen width minus 10dp on each side and grows in
                    // proportion: with 1000 px usable and 250 of 1000 done, the width is 250 px
                    // and the label reads 25.0%, rounded half-up to one decimal.
                    int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 10) * 2;
                    View progressView = view.findViewById(R.id.download_progress);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressView.getLayoutParams();
                    layoutParams.width = (int) (width * finished / total);
                    progressView.setLayoutParams(layoutParams);
                    float progress = (float) finished / total;
                    String temp =
                            new BigDecimal(progress * 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "%";
                    TextView tv = view.findViewById(R.id.tv_download_percentage);
                    tv.setText(temp);
                } else {
                    // On success the icon switches to the downloaded image and the bar and
                    // percentage are hidden.
                    ImageView iv = view.findViewById(R.id.iv_download_icon);
                    iv.setImageResource(R.mipmap.icon_downloaded);
                    View progressView = view.findViewById(R.id.download_progress);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressView.getLayoutParams();
                    layoutParams.width = 0;
                    progressView.setLayoutParams(layoutParams);
                    view.findViewById(R.id.iv_download_icon).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_download_percentage).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onEmptyClick(View view) {
    }

    /**
     * Refills banners in place (a null or empty list leaves it empty), then rebuilds the dots and
     * restarts the timer; advanceBanner's size check covers the empty case.
     */
    @Override
    public void showBanners(List<BannerBean> bannerList) {
        banners.clear();
        if (bannerList != null && bannerList.size() > 0) {
            banners.addAll(bannerList);
        }
        bannerAdapter.notifyDataSetChanged();
        setupBanners();
    }

    /**
     * At most one book is kept. Exactly one shows the single-book layout; none falls through to
     * refreshBookList, which shows the empty view. Either path shows the bind-success toast once
     * when onBookBound set hasBind.
     */
    @Override
    public void showBooks(List<BookBean> bookList) {
        books.clear();
        if (bookList != null && bookList.size() > 0) {
            // 目前只显示第一册
            books.add(bookList.get(0));
        }
        if (books.size() == 1) {
            mLlListBook.setVisibility(View.GONE);
            mLlSingleBook.setVisibility(View.VISIBLE);
            showSingleBookLayout();
            if (hasBind) {
                showToast("绑定图书成功!");
                hasBind = false;
            }
        } else {
            mLlListBook.setVisibility(View.VISIBLE);
            mLlSingleBook.setVisibility(View.GONE);
            refreshBookList();
        }
    }

    private void showBookDetail() {

        // Requires currentBook to be set. The personal-tailor entry appears only when the book has
        // both questions and relates.
        if (currentBook.haveBookQuestions && currentBook.haveBookRelates) {
            mTvPersonalTailor.setVisibility(View.VISIBLE);
            mTvPersonalTailor.setOnClickListener(this::onPersonalTailorClick);
        } else {
            mTvPersonalTailor.setVisibility(View.GONE);
        }

        mTvBookName.setText(currentBook.bookName);
        // An empty description leaves the previous text in place.
        if (!TextUtils.isEmpty(currentBook.bookDesc)) {
            mTvBookDesc.setText(currentBook.bookDesc);
        }

        // After layout the description is cut to one and a half first lines. The listener removes
        // itself first so the setText below does not run it again. Example: first line ends at 20,
        // second at 40, description length 60; 40 > 10 and 60 > 40, so the text becomes the first
        // 30 characters plus an ellipsis.
        mTvBookDesc.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTvBookDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (mTvBookDesc.getLineCount() > 1) {
                            int end = mTvBookDesc.getLayout().getLineEnd(0);
                            int end2 = mTvBookDesc.getLayout().getLineEnd(1);
                            if (end2 > end / 2 && currentBook.bookDesc.length() > 2 * end) {
                                String text = currentBook.bookDesc.subSequence(0, end + end / 2) + "...";
                                mTvBookDesc.setText(text);
                            }
                        }
                    }
                });

        String coverUrl = currentBook.coverUrl;
        // coverUrl is a path appended to a fixed image host.
        mIvBookImg.setImageURI("http://images.example/" + coverUrl);

        mTvResTotal.setText("本书共有" + currentBook.resCount + "条资源");

        setupResources();

        setupErrorInput();

        // Refreshes the download-all button state for book 0, the only book this layout shows.
        downloadAllResources(0);
    }

    final void onPersonalTailorClick(View t) {
        openPersonalTailor(0);
    }

    /**
     * Builds a new adapter over errorDirs on each call, so updateErrorInputs refills that list and
     * calls this again; every group is expanded without animation.
     */
    public void setupErrorInput() {
        errorInputAdapter = new ErrorInputAdapter(mContext, errorDirs);
        mExpandableErrorInput.setAdapter(errorInputAdapter);
        int l = mExpandableErrorInput.getCount();
        for (int i = 0; i < l; i++) {
            mExpandableErrorInput.expandGroup(i, false);
        }
        mExpandableErrorInput.setOnChildClickListener(this::onErrorChildClick);
    }

    /**
     * Returns true so the click is consumed after opening that directory's error input.
     */
    final boolean onErrorChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        BookDirBean dir = (BookDirBean) errorInputAdapter.getChild(groupPosition, childPosition);
        openErrorInput(dir.id);
        return true;
    }

    /**
     * Copies currentBook.resDirList into a new list (empty when null) for the adapter. The base
     * URI carries position=0, the parameter openResourceUri and onDownloadClick read as the books
     * index, which fits this layout showing only books.get(0).
     */
    protected void setupResources() {

        List<ResDirBean> each = new ArrayList<>();
        if (currentBook.resDirList != null)
            each.addAll(currentBook.resDirList);
        BookResourceAdapter adapter = new BookResourceAdapter(mContext, each);
        adapter.setItemListener(this);
        adapter.setBookId(currentBook.bookName);
        adapter.setBaseUri(Uri.parse("content://com.spark.peak/bookresource?position=" + 0));
        mExpandableListView.setAdapter(adapter);
        int l = mExpandableListView.getCount();
        for (int i = 0; i < l; i++) {
           mExpandableListView.expandGroup(i, false);
        }
        mExpandableListView.setOnGroupClickListener(CoolIBookFragmentBackup::toggleResourceGroup);
    }

    /**
     * Handles group taps itself and returns true, so the list does not toggle the group a second
     * time; the arrow icon is swapped to match the new state.
     */
    static boolean toggleResourceGroup(ExpandableListView lv, View groupView, int i, long id) {
        ImageView img = groupView.findViewById(R.id.iv_catalog_open);
        if (lv.isGroupExpanded(i)) {
            lv.collapseGroup(i);
            img.setImageResource(R.mipmap.icon_book_resource_catalog_open);
        } else {
            lv.expandGroup(i, false);
            img.setImageResource(R.mipmap.icon_book_resource_catalog_close);
        }
        return true;
    }

    /**
     * currentBook is set first, since showBookDetail and the tab handler read it. tabViews is
     * cleared before refilling so repeated book loads do not duplicate entries; its order
     * (resources, tests, error input, services) fixes the indices 0 to 3 used by onTabChanged and
     * showTab.
     */
    private void showSingleBookLayout() {
        currentBook = books.get(0);

        tabViews.clear();
        tabViews.add(mBookResource);
        tabViews.add(mPatchTest);
        tabViews.add(mErrorInput);
        tabViews.add(mPatchService);

        mRadioGroup.setOnCheckedChangeListener(this::onTabChanged);

        mTvDownloadAll.setOnClickListener(this::onDownloadAllClick);
        mRlAsk.setOnClickListener(this::onAskClick);
        mRlQq.setOnClickListener(this::onQqClick);
        mRlCall.setOnClickListener(this::onCallClick);
        mRlWechat.setOnClickListener(this::onWechatClick);

        mIvBeforeStudy.setOnClickListener(this::onBeforeStudyClick);
        mIvMiddleStudy.setOnClickListener(this::onMiddleStudyClick);
        mIvAfterStudy.setOnClickListener(this::onAfterStudyClick);

        showBookDetail();
    }

    /**
     * Maps the checked button to a tabViews index and hides both empty-state images before
     * deciding them again. Tests (1) show an empty image when the book has no relates; error input
     * (2) loads book 0's error inputs only when it has questions; services (3) request contact
     * services for book 0. Unknown ids fall back to index 0.
     */
    private void onTabChanged(RadioGroup t, int id) {
        int p = 0;
        mIvNoPatchtest.setVisibility(View.GONE);
        mIvNoErrorInput.setVisibility(View.GONE);
        switch (id) {
            case R.id.rb_resource: {
                break;
            }
            case R.id.rb_test: {
                p = 1;
                if (currentBook.haveBookRelates) {
                    mIvNoPatchtest.setVisibility(View.GONE);
                } else {
                    mIvNoPatchtest.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.rb_error: {
                p = 2;
                if (currentBook.haveBookQuestions) {
                    selectBook(0);
                    mIvNoErrorInput.setVisibility(View.GONE);
                } else {
                    mIvNoErrorInput.setVisibility(View.VISIBLE);
                }

                break;
            }
            case R.id.rb_service: {
                setBookShow(0);
                p = 3;
                break;
            }
            default:
        }
        showTab(p);
    }

    final void onDownloadAllClick(View gt) {
        downloadGroup(null, mTvDownloadAll, 0);
    }

    private void onAskClick(View v) {
        onContactClick("", "ask");
    }

    /**
     * The account passed is the displayed text, which showPatchServices fills.
     */
    private void onQqClick(View v) {
        onContactClick(mTvQq.getText().toString(), "qq");
    }

    private void onCallClick(View v) {
        onContactClick(mTvCall.getText().toString(), "call");
    }

    private void onWechatClick(View v) {
        onContactClick(mTvWechat.getText().toString(), "wechat");
    }

    /**
     * patchServiceType must be set before the request: openPatchTest compares each test's type
     * with it when the result comes back. The middle and after buttons use 2 and 3.
     */
    private void onBeforeStudyClick(View v) {
        patchServiceType = 1;
        String bookId = books.get(0).id;
        presenter.loadPatchTests(bookId);
    }

    private void onMiddleStudyClick(View v) {
        patchServiceType = 2;
        String bookId = books.get(0).id;
        presenter.loadPatchTests(bookId);
    }

    private void onAfterStudyClick(View v) {
        patchServiceType = 3;
        String bookId = books.get(0).id;
        presenter.loadPatchTests(bookId);
    }

    /**
     * Only the view at index p stays visible; an index outside tabViews hides them all.
     */
    private void showTab(int p) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == p) {
                tabViews.get(i).setVisibility(View.VISIBLE);
            } else {
                tabViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * hasBind is set before reloading so the success toast appears once the reloaded list is
     * shown.
     */
    @Override
    public void onBookBound() {
        hasBind = true;
        loadBooks();
    }

    @Override
    public void showPatchServices(List<PatchService> services, int p) {
        // In the single-book layout its own fields are filled; otherwise p is a child index of the
        // RecyclerView, and that row must be laid out. Service type 1
        // fills the QQ field, 2 the phone number and 3 WeChat; other types are ignored.
        View view = books.size() == 1 ? mLlSingleBook : mRecyclerView.getChildAt(p);
        if (services != null) {
            for (int j = 0; j < services.size(); j++) {
                PatchService s = services.get(j);
                switch (s.type) {
                    case 1: {
                        TextView tvQq = view.findViewById(R.id.tv_qq);
                        tvQq.setText(s.content);
                        break;
                    }
                    case 2: {
                        TextView tvCall = view.findViewById(R.id.tv_call);
                        tvCall.setText(s.content);
                        break;
                    }
                    case 3: {
                        TextView tvWechat = view.findViewById(R.id.tv_wechat);
                        tvWechat.setText(s.content);
                        break;
                    }
                    default:
                }
            }
        }
    }

    /**
     * Opens the first test whose type matches patchServiceType, titled by that type (1 before, 2
     * middle, any other value after); nothing opens when none matches or the list is null.
     */
    @Override
    public void openPatchTest(List<PatchTest> patchTests) {
        if (patchTests != null) {
            for (int i = 0; i < patchTests.size(); i++) {
                PatchTest pt = patchTests.get(i);
                if (pt.type == patchServiceType) {
                    Intent intent = new Intent(getActivity(), PatchTestActivity.class);
                    intent.putExtra("bookRelateId", pt.id);
                    intent.putExtra("title", patchServiceType == 1 ? "学前测试" :
                            (patchServiceType == 2 ? "学中测试" : "学后测试"));
                    startActivity(intent);
                    break;
                }
            }
        }
    }

    /**
     * In the single-book layout the shared errorDirs list is replaced and the expandable list
     * rebuilt; otherwise the rows go to the list adapter for position p. A null list leaves
     * errorDirs empty.
     */
    @Override
    public void updateErrorInputs(List<BookDirBean> errorInputList, int p) {
        if (books.size() == 1) {
            errorDirs.clear();
            if (errorInputList != null)
                errorDirs.addAll(errorInputList);
            setupErrorInput();
        } else {
            adapter.setChildData(errorInputList, p);
        }
    }

    @Override
    public void showWarning(String message) {
        showToast(message);
    }

    @Override
    public void showNotice(String message) {
        showToast(message);
    }

    @Override
    public void showAlert(String message) {
        showToast(message);
    }

    /**
     * With books, resource totals are recomputed before notifying the adapter so rows show current
     * counts; with none, the empty view replaces the list and the add-book text is hidden. The
     * bind toast fires here too, once.
     */
    public void refreshBookList() {
        if (books.size() > 0) {
            updateTotalResources();
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mTvAddBook.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvAddBook.setVisibility(View.GONE);
        }

        if (hasBind) {
            showToast("绑定图书成功!");
            hasBind = false;
        }
    }

    /**
     * Stores each book's flattened resource count from collectResources in totalRes.
     */
    private void updateTotalResources() {
        for (int i = 0; i < books.size(); i++) {
            books.get(i).totalRes = collectResources(i).size();
        }
    }

    @Override
    public void showLoading(String text) {
        super.showLoading(text);
    }

    @Override
    public void onDataReset() {
        dismissLoading();
    }

    /**
     * The not-logged-in message clears books without a toast so the empty view shows; any other
     * message is toasted. The list is refreshed either way.
     */
    @Override
    public void onBooksError(String errorMessage) {
        if (errorMessage.equals("未登录")) {
            books.clear();
        } else {
            showToast(errorMessage);
        }
        refreshBookList();
    }

    // 调用相机权限
    public void requestCameraPermission() {
        // The answer returns through onRequestPermissionsResult, which MPermissions routes by code
        // 544 through the proxy to the annotated methods below.
        MPermissions.requestPermissions(this, CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
    }

    @ShowRequestPermissionRationale(value = CAMERA_PERMISSION_REQUEST_CODE)
    public void onCameraRationale() {
    }

    /**
     * MPermissions must see the result so it can call onCameraGranted or onCameraDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Continues the scan that scan or addBook began, using the scanType they stored.
     */
    @PermissionGrant(value = CAMERA_PERMISSION_REQUEST_CODE)
    public void onCameraGranted() {
        Log.e("CoolIBookFragment", "succ");
        startScan();
    }

    /**
     * scanType 1 uses REQUEST_SCAN and any other value REQUEST_SCAN_BOOK. Both open the same
     * scanner, and only the request code tells onActivityResult how to treat the result.
     */
    public void startScan() {
        if (scanType == 1) {
            Intent intent = new Intent(getActivity(), ScanActivity.class);
            startActivityForResult(intent, REQUEST_SCAN);
        } else {
            Intent intent = new Intent(getActivity(), ScanActivity.class);
            startActivityForResult(intent, REQUEST_SCAN_BOOK);
        }
    }

    /**
     * Shows a long toast asking the user to enable the camera permission; no scan starts.
     */
    @PermissionDenied(value = CAMERA_PERMISSION_REQUEST_CODE)
    public void onCameraDenied() {
        Log.e("CoolIBookFragment", "failed");
        Toast toast = Toast.makeText(mContext, "没有使用相机的权限，请在权限管理中开启", Toast.LENGTH_LONG);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Stops the carousel timer; the banner reload in onResume creates a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerTimer != null)
            bannerTimer.dispose();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * Filled by showSingleBookLayout in tab order and indexed by showTab.
     */
    List<View> tabViews = new ArrayList<>();

    /**
     * Backing list for the error-input adapter, replaced in place by updateErrorInputs.
     */
    private List<BookDirBean> errorDirs = new ArrayList<>();
}
