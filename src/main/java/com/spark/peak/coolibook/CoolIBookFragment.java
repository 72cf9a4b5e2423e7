/*
 * Shows the user's bound books in a list under a rotating banner, and turns taps on that list into
 * scans, downloads, resource viewers and contact actions. Data comes from the injected presenter
 * through the showX and onX view methods, which replace the shared banners and books lists in
 * place and refresh the adapters built over them. Scanning needs login and camera permission, and
 * scanMode remembers which scan was asked for across the permission round trip. onActivityResult
 * then reads the scan or form result by request code. The banner timer restarts on each banner
 * load and is disposed in onDestroyView.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.spark.peak.coolibook.adapter.BannerPagerAdapter;
import com.spark.peak.coolibook.adapter.CoolIBookAdapter;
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

/**
 * 看图书
 */


public class CoolIBookFragment extends BaseFragment implements CoolIBookAdapter.CoolIBookListener, CoolIBookContract.View {

    /**
     * Request codes for startActivityForResult; onActivityResult branches on ADD_BOOK,
     * ERROR_INPUT, SCAN and SCAN2, so those values must stay distinct.
     */
    private static final int RESERVED_REQUEST_CODE = 0x1001;
    private static final int ADD_BOOK_REQUEST_CODE = 0x1002;
    private static final int ERROR_INPUT_REQUEST_CODE = 0x1003;
    private static final int SCAN_REQUEST_CODE = 0x1004;
    private static final int SCAN2_REQUEST_CODE = 0x1005;
    /**
     * Public because CoolIBookFragment$$PermissionProxy and the permission annotations below
     * switch on it; changing it changes which callbacks fire.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 0x220;
    private OnFragmentInteractionListener interactionListener;
    private BannerPagerAdapter bannerAdapter;

    @Inject
    public CoolIBookPresenter presenter;


    /**
     * Both lists are final and are handed to the adapters in initViews; showBanners and showBooks
     * clear and refill them in place instead of assigning new lists, so the adapters keep seeing
     * current data.
     */
    private final List<BannerBean> banners = new ArrayList<>();
    private final List<BookBean> books = new ArrayList<>();

    /**
     * Subscription of the 6-second banner auto-advance, kept so initBanners and onDestroyView can
     * dispose it before a new timer starts or the view goes away.
     */
    private Disposable dotsTimer;
    /**
     * Held so initBanners can remove the previous dot listener before adding a new one; otherwise
     * each banner reload would stack another listener.
     */
    private ViewPager.OnPageChangeListener dotsPageListener;
    private List<View> pageViews = new ArrayList<>();
    private int patchTestType = 0;
    private List<BookDirBean> bookDirs = new ArrayList<>();
    private List<Integer> pendingIds = new ArrayList<>();

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.dot_container)
    LinearLayout mDotContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_book)
    ImageView mIvAddBook;
    @BindView(R.id.tv_add_book)
    TextView mTvAddBook;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    CoolIBookAdapter adapter;
    public static CoolIBookFragment newInstance() {
        CoolIBookFragment fragment = new CoolIBookFragment();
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

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Fills the @Inject presenter field; onResume and the click callbacks dereference
        // presenter, so injection has to happen before them.
        DaggerCoolIBookComponent.builder()
                .appComponent(appComponent)
                .coolIBookModule(new CoolIBookModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cool_ibook;
    }

    public final SPUtils userPrefs = new SPUtils("user");

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(R.string.navigator_cool_i_book);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarRightImg.setVisibility(View.VISIBLE);

        adapter = new CoolIBookAdapter(mContext, getChildFragmentManager(), books);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        // Nested scrolling is off so the list scrolls as part of mNestedScrollView rather than on
        // its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        mNestedScrollView.smoothScrollTo(0, 0);
        bannerAdapter = new BannerPagerAdapter(getChildFragmentManager(), banners);
        mViewPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners are requested on every resume, so initBanners reruns and rebuilds the dots and
        // the timer each time the fragment comes back.
        presenter.loadBanners();
        // 从错漏入口返回时跳过一次刷新
        if (!needRefresh) {
            loadBooks();
        }
        // Android delivers onActivityResult before onResume, so the flag set in the ERROR_INPUT
        // branch is seen here and then cleared; exactly one reload is skipped and later resumes
        // reload again.
        needRefresh = false;
        //友盟
        MobclickAgent.onPageStart(getClass().getName());
    }

    private boolean needRefresh = false;

    public void loadBooks() {
        presenter.loadBooks();
    }

    @Override
    public void onBookItemClick(int position) {
        // The services come back through showServices with this same position.
        presenter.loadServices(position);
    }

    private void initBanners() {
        // Clearing the dots and disposing the old timer first lets the method run again on each
        // banner load without dots and timers piling up.
        mDotContainer.removeAllViews();
        if (dotsTimer != null) dotsTimer.dispose();

        // One 7 dp circular dot per banner with 7 dp margins on both sides; dot 0 starts selected
        // to match page 0.
        for (int i = 0; i < banners.size(); i++) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 7.0F),
                    DensityUtils.dp2px(mContext, 7.0F));
            params.leftMargin = DensityUtils.dp2px(mContext, 7.0F);
            params.rightMargin = DensityUtils.dp2px(mContext, 7.0F);

            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);

            if (i == 0) {
                simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_selected);
            } else {
                simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_default);
            }
            simpleDraweeView.setLayoutParams(params);
            mDotContainer.addView(simpleDraweeView);
        }
        if (dotsPageListener != null) mViewPager.removeOnPageChangeListener(dotsPageListener);
        mViewPager.addOnPageChangeListener(dotsPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateDotIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Ticks every 6 seconds; the interval runs on the io scheduler and advanceBanner is
        // observed on the main thread because it changes the ViewPager.
        dotsTimer = Flowable.interval(6, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::advanceBanner);
    }

    private void advanceBanner(Long aLong) throws Exception {
        int total = banners.size();
        // With no banners the modulo below would divide by zero, so the tick is skipped.
        if (total == 0) return;
        int current = mViewPager.getCurrentItem();
        // Wraps to the first page: with 3 banners and current item 2, (2 + 1) % 3 = 0. The page
        // change also fires onPageSelected, which moves the dot.
        mViewPager.setCurrentItem((current + 1) % total);
    }

    // 扫描答疑二维码
    @OnClick(R.id.tv_start_reading)
    public void scan() {
        // scanMode is stored before the permission check because, when permission must be
        // requested, startScan runs later from onCameraPermissionGranted and reads it there.
        scanMode = 1;
        if (PeakApplication.isLogin) {
            if (!CameraHelper.hasCameraPermission()) {
                requestCameraPermission();
            } else {
                startScan();
            }
        } else {
            showToast("请先登录");
            // When not logged in, a toast asks for login and LoginActivity opens with code 4112,
            // which onActivityResult has no branch for.
            startActivityForResult(new Intent(mContext, LoginActivity.class), 4112);
        }
    }

    private int scanMode = 1;

    // 点击"添加图书"按钮（扫码）
    @OnClick({R.id.iv_add_book, R.id.tv_add_book})
    public void addBook() {
        // Same flow as scan but with mode 2, which makes startScan use SCAN2_REQUEST_CODE so the
        // result binds a book.
        scanMode = 2;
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; attaching to any other
        // context throws at once.
        if (context instanceof OnFragmentInteractionListener) {
            interactionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled scan or form does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCAN_REQUEST_CODE ||
                    requestCode == SCAN2_REQUEST_CODE) {
                if (data != null) {
                    String content;
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // result_type 1 carries decoded text, type 2 sends the user to the manual
                        // add form, and other values are ignored.
                        int type = extras.getInt("result_type");
                        if (type == 1) {
                            content = extras.getString("result_string");
                            String codeType = extras.getString("codeType");
                            Log.e("CoolIBookFragment", content);
                            Log.e("CoolIBookFragment", codeType);
                            // getSchemeSpecificPart returns the part after the scheme's colon, so
                            // the prefix checks below begin with //host and match whatever the
                            // scheme is.
                            Uri uri = Uri.parse(content);
                            List<String> list = uri.getPathSegments();
                            if (list != null) {
                                if (requestCode == SCAN2_REQUEST_CODE) {
                                    String id = "";
                                    // Add-book scan: a QR code must start with the book prefix,
                                    // and its last path segment is the book id; a QR code that
                                    // fails the check opens ScanFailActivity and leaves id empty,
                                    // so nothing is bound. Any other format, such as a barcode,
                                    // uses the whole scanned text as the id.
                                    if (codeType.equals(BarcodeFormat.QR_CODE.name())) {
                                        if (uri.getSchemeSpecificPart().startsWith("//scan.example/peak-mgr/book") && list.size() > 0) {
                                            id = list.get(list.size() - 1);
                                        } else {
                                            startActivityForResult(new Intent(getActivity(), ScanFailActivity.class), ADD_BOOK_REQUEST_CODE);
                                        }
                                    } else {
                                        id = content;
                                    }
                                    if (!TextUtils.isEmpty(id)) {
                                        presenter.bindBook(id);
                                    }
                                } else if (requestCode == SCAN_REQUEST_CODE) {
                                    if (codeType.equals(BarcodeFormat.QR_CODE.name())) {
                                        // Ask scan: with path segments s1..sn the second-to-last,
                                        // s(n-1), is the book id, so at least two segments are
                                        // required. Non-QR formats do nothing in this mode.
                                        if (uri.getSchemeSpecificPart().startsWith("//scan.example/qrcode/ask") && list.size() > 1) {
                                            String bookId = list.get(list.size() - 2);
                                            Intent scanIntent = new Intent(getActivity(), AnswerQuesActivity.class);
                                            scanIntent.putExtra("bookId", bookId);
                                            startActivity(scanIntent);
                                        } else {
                                            showToast("无效的二维码");
                                        }
                                    }
                                }

                            } else {
                                // getPathSegments gave null, so the scan falls back to the manual
                                // add form.
                                showToast("解析二维码失败, 请手动添加");
                                startActivityForResult(new Intent(getActivity(), AddBookActivity.class), ADD_BOOK_REQUEST_CODE);
                            }
                        } else if (type == 2) {
                            showToast("解析二维码失败, 请手动添加");
                            startActivityForResult(new Intent(getActivity(), AddBookActivity.class), ADD_BOOK_REQUEST_CODE);
                        }
                    }
                }
            } else if (requestCode == ADD_BOOK_REQUEST_CODE) {
                if (data != null) {
                    // The add form returns either a code, which is bound, or an addSucc marker,
                    // which only reloads the books; code takes priority when both are set.
                    if (!TextUtils.isEmpty(data.getStringExtra("code"))) {
                        presenter.bindBook(data.getStringExtra("code"));
                    } else if (!TextUtils.isEmpty(data.getStringExtra("addSucc"))) {
                        loadBooks();
                    }
                }
            } else if (requestCode == ERROR_INPUT_REQUEST_CODE) {
                // After the error form, reloads the directories of the last book passed to
                // onUnbindBook (0 if none yet) and suppresses the book reload in the coming
                // onResume.
                needRefresh = true;
                onUnbindBook(selectedBookPosition);
            }
        }
    }

    public void updateDotIndicator(int position) {
        // Resets every dot to default, then marks one; position must be below the dot count,
        // because getChildAt returns null for an index out of range.
        for (int i = 0; i < mDotContainer.getChildCount(); i++) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) mDotContainer.getChildAt(i);
            simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_default);
        }
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) mDotContainer.getChildAt(position);
        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_selected);
    }

    //打开某个资源
    @Override
    public void openResource(Uri uri) {
        try {
            // Indices from the query parameters walk books → resDirList → subDirList → resList; a
            // missing or non-numeric parameter or an index out of range throws, the outer catch
            // logs it, and the tap does nothing.
            int position = Integer.valueOf(uri.getQueryParameter("position"));
            int groupPosition = Integer.valueOf(uri.getQueryParameter("groupPosition"));
            int childPosition = Integer.valueOf(uri.getQueryParameter("childPosition"));
            int resPosition = Integer.valueOf(uri.getQueryParameter("resPosition"));
            String isDownload = uri.getQueryParameter("isDownload");
            BookBean bookBean = books.get(position);
            SubDirBean subDirBean = bookBean.resDirList.get(groupPosition).subDirList.get(childPosition);
            ResBean resBean = subDirBean.resList.get(resPosition);
            Intent intent = null;

            // The type comes from the lower-cased name, so .PDF and .pdf both match. PDF, text and
            // JPEG need isDownload to equal "true" first; audio skips that check and gets the
            // whole directory tree plus the selected id instead.
            if (resBean.resName.toLowerCase().endsWith(".pdf")) {
                if (!isDownload.equals("true")) {
                    showToast("请先下载该文件");
                    return;
                }
                intent = new Intent(getActivity(), PdfActivity.class);
                intent.putExtra("resBean", resBean);
                File file = FileUtils2.getResourceFile(4,
                        books.get(position).bookName, resBean.resName);
                intent.setData(Uri.fromFile(file));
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
                    File file = FileUtils2.getResourceFile(4,
                            books.get(position).bookName, resBean.resName);
                    intent = PhoneUtils.getTextFileIntent(mContext, file);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment", e.getMessage());
                }
            } else if (resBean.resName.toLowerCase().endsWith(".jpg")) {
                if (!isDownload.equals("true")) {
                    showToast("请先下载该文件");
                    return;
                }
                try {
                    File file = FileUtils2.getResourceFile(1,
                            books.get(position).bookName, resBean.resName);
                    intent = PhoneUtils.getImageFileIntent(mContext, file);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment", e.getMessage());
                }
            }
            // Any other extension leaves intent null, as does a failed text or image intent build,
            // so nothing starts. Request code 1 matches no branch in onActivityResult.
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    //错漏入口
    @Override
    public void onReportError(String bookId) {
        // The book id is sent under the key dirId; a RESULT_OK return with
        // ERROR_INPUT_REQUEST_CODE triggers the directory reload in onActivityResult.
        Intent intent = new Intent(getActivity(), ErrorInputActivity.class);
        intent.putExtra("dirId", bookId);
        startActivityForResult(intent, ERROR_INPUT_REQUEST_CODE);
    }

    @Override
    public void onContactClick(String content, String type) {

        // type selects the channel: ask opens the editor, qq and call use content as the number,
        // and any other value launches the fixed component in cmp.
        if (type.equals("ask")) {
            Intent intent = new Intent(getContext(), AskEditorActivity.class);
            startActivity(intent);
        } else if (type.equals("qq")) {
            try {
                // content is trimmed into the uin parameter; if no installed app handles the URI,
                // startActivity throws and the catch shows the not-installed toast.
                String content1 = "mqqwpa://im/chat?chat_type=wpa&uin=" + content.trim();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content1));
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
            // Removes every dash: "400-123" dials "400123". ACTION_DIAL only fills in the dialer
            // and places no call.
            String content1 = content.replaceAll("-", "");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content1));
            startActivity(intent);
        } else {
            try {
                // Launched as a new task; if the component is not installed,
                // startActivityForResult throws and the catch shows a toast.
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

    @Override
    public void onPersonalTailor(int position) {
        Intent intent = new Intent(getActivity(), PersonalTailorActivity.class);
        // Passes the whole BookBean at this position as an extra.
        intent.putExtra("bookBean", books.get(position));
        startActivity(intent);
    }


    @Override
    public void onTestTypeSelected(int type, int position) {
        // The type is kept in a field because loadPatchTests answers later through showPatchTests,
        // which filters the tests by it.
        this.patchTestType = type;
        String bookId = books.get(position).id;
        presenter.loadPatchTests(bookId);
    }

    @Override
    public void onBookDownloadClick(final MyExpandableListView expandableListView, TextView tvDownloadAll, int groupPosition) {
        // The button is disabled first so repeated taps cannot start the batch twice;
        // groupPosition is used as the book index throughout.
        tvDownloadAll.setEnabled(false);
        List<ResBean> resBeanList = getBookResources(groupPosition);
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < resBeanList.size(); i++) {
            // Each batch task has a null itemView, since a batch download has no single row to
            // update.
            downloadInfoList.add(buildDownloadTask(resBeanList.get(i), null, groupPosition));
        }
        AppSettings.with(getActivity())
                .setDownloadAllView(tvDownloadAll)
                .setBookName(books.get(groupPosition).bookName)
                .setDownloadInfos(downloadInfoList)
                .setResources(getBookResources(groupPosition))
                .downloadAll();
    }

    @Override
    public void onDownloadAllClick(int position) {
        // Finds the book's row by child index in mRecyclerView and has AppSettings refresh its
        // download-all state from the flattened resource list.
        TextView tvDownloadAll = mRecyclerView.getChildAt(position).findViewById(R.id.tv_download_all);
        AppSettings.with(getActivity()).setDownloadAllView(tvDownloadAll).setResources(getBookResources(position)).setBookName(books.get(position).bookName).updateDownloadAll();
    }

    @Override
    public void onBookDetail(int position) {
        Intent intent = MyBookDetailActivity.newIntent(getActivity(), books.get(position).id);
        intent.putExtra("from", "fromCoolIBook");
        intent.putExtra("bookName", books.get(position).bookName);
        startActivity(intent);
    }

    //获取资源
    public List<ResBean> getBookResources(int position) {
        // Flattens the book's dir → subdir → resource tree in order, skipping a null list at any
        // level. For example, two dirs whose subdirs hold 3 and 2 resources give a list of 5, with
        // the first dir's 3 first. A new list is built on every call.
        List<ResBean> resourceList = new ArrayList<>();
        List<ResDirBean> resDirBeanList = books.get(position).resDirList;
        if (resDirBeanList != null) {
            for (int i = 0; i < resDirBeanList.size(); i++) {
                ResDirBean resDirBean = resDirBeanList.get(i);
                ArrayList<SubDirBean> subDirBeanList = resDirBean.subDirList;
                if (subDirBeanList != null) {
                    for (int j = 0; j < subDirBeanList.size(); j++) {
                        SubDirBean subDirBean = subDirBeanList.get(j);
                        List<ResBean> resBeanList = subDirBean.resList;
                        if (resBeanList != null) {
                            for (int k = 0; k < resBeanList.size(); k++) {
                                resourceList.add(resBeanList.get(k));
                            }
                        }
                    }
                }
            }
        }
        return resourceList;
    }

    //下载某一个资源
    @Override
    public void onDownloadResource(View itemView, Uri uri) {
        // An isDownload of "true" returns with a toast before any index is used, so an item
        // already downloaded never starts again.
        final int position = Integer.valueOf(uri.getQueryParameter("position"));
        int groupPosition = Integer.valueOf(uri.getQueryParameter("groupPosition"));
        int childPosition = Integer.valueOf(uri.getQueryParameter("childPosition"));
        int resPosition = Integer.valueOf(uri.getQueryParameter("resPosition"));
        String isDownload = uri.getQueryParameter("isDownload");

        if (isDownload.equals("true")) {//如果当前资源已经下载过了
            showToast("已下载");
            return;
        }
        ResBean resBean = books.get(position).resDirList.get(groupPosition)
                .subDirList.get(childPosition)
                .resList.get(resPosition);
        // The single task carries this row's itemView so the progress and failure callbacks can
        // update it; position is the book index.
        TextView tvDownloadAll = mRecyclerView.getChildAt(position).findViewById(R.id.tv_download_all);
        AppSettings.with(getActivity())
                .setDownloadAllView(tvDownloadAll)
                .setResources(getBookResources(position))
                .setBookName(books.get(position).bookName)
                .download(buildDownloadTask(resBean, itemView, position));
    }

    private int selectedBookPosition = 0;

    @Override
    public void onUnbindBook(int position) {

        // Remembered so an ERROR_INPUT result can reload the same book's directories; they arrive
        // in showBookDirs with this position.
        selectedBookPosition = position;
        presenter.loadBookDirs(position, books.get(position).id);

    }

    // 绑定图书
    private boolean isBindSucc = false;

    /**
     * fileType is derived from the resource name by FileUtils2; itemView is null for batch tasks.
     */
    private DownloadInfo buildDownloadTask(ResBean resBean, View itemView, int position) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.itemView = itemView;
        downloadInfo.bookName = books.get(position).bookName;
        downloadInfo.resBean = resBean;
        downloadInfo.fileType = FileUtils2.getFileType(resBean.resName);
        return downloadInfo;
    }

    @Override
    public void onDownloadFailed(String msg, View itemView) {
        Toast toast = Toast.makeText(mContext, "下载失败，请检查网络是否连接！", Toast.LENGTH_SHORT);

        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
        // Returns the row to its idle look: icon shown, percentage hidden, progress bar width 0.
        itemView.findViewById(R.id.iv_download_icon).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.tv_download_percentage).setVisibility(View.GONE);
        View downloadView = itemView.findViewById(R.id.download_progress);
        FrameLayout.LayoutParams downloadProgressParams = (FrameLayout.LayoutParams) downloadView.getLayoutParams();
        downloadProgressParams.width = 0;
        downloadView.setLayoutParams(downloadProgressParams);
    }

    @Override
    public void onDownloadProgress(final long doneSize, final long totalSize, final boolean isDownload, final View itemView) {
        // Posted to the UI thread, so the view changes run there whichever thread reports
        // progress.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isDownload) {
                    int totalWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 10.0F) * 2;
                    View downloadView = itemView.findViewById(R.id.download_progress);
                    FrameLayout.LayoutParams downloadProgressParams = (FrameLayout.LayoutParams) downloadView.getLayoutParams();
                    // The bar spans the screen width minus 10 dp per side, scaled by
                    // doneSize/totalSize in long arithmetic: a 1000 px width with 250 of 1000
                    // bytes gives 250 px.
                    downloadProgressParams.width = (int) (totalWidth * doneSize / totalSize);
                    downloadView.setLayoutParams(downloadProgressParams);
                    float percentage = (float) doneSize / totalSize;
                    // The percentage is rounded half-up to one decimal, so 1 of 3 bytes shows
                    // 33.3%.
                    String percentageStr = new BigDecimal(percentage * 100).setScale(1, BigDecimal.ROUND_HALF_UP)
                            .floatValue() + "%";
                    ((TextView) itemView.findViewById(R.id.tv_download_percentage)).setText(percentageStr);

                } else {

                    ((ImageView) itemView.findViewById(R.id.iv_download_icon)).setImageResource(R.mipmap.icon_downloaded);
                    // isDownload true means finished: the downloaded icon is set, the bar
                    // collapses and the percentage is hidden.
                    View downloadView = itemView.findViewById(R.id.download_progress);
                    FrameLayout.LayoutParams downloadProgressParams = (FrameLayout.LayoutParams) downloadView.getLayoutParams();
                    downloadProgressParams.width = 0;
                    downloadView.setLayoutParams(downloadProgressParams);
                    itemView.findViewById(R.id.iv_download_icon).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.tv_download_percentage).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPlaceholderClick(View itemView) {

    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        // Clear then refill: null or empty input leaves no banners, and initBanners then builds no
        // dots and a timer whose ticks return early.
        this.banners.clear();
        if (banners != null && banners.size() > 0)
            this.banners.addAll(banners);
        bannerAdapter.notifyDataSetChanged();
        initBanners();
    }

    @Override
    public void showBooks(List<BookBean> books) {
        // Same in-place replacement as the banners; refreshBookList then chooses between the list
        // and the empty view.
        this.books.clear();
        if (books != null && books.size() > 0)
            this.books.addAll(books);
        refreshBookList();
    }

    @Override
    public void onBindBook() {
        // The flag makes the next refreshBookList show the bind-success toast once.
        isBindSucc = true;
        loadBooks();
    }

    @Override
    public void showServices(List<PatchService> datas, int position) {
        // The row is found by child index; service types 1, 2 and 3 fill tv_qq, tv_call and
        // tv_wechat with content, and any other type is skipped.
        View itemView = mRecyclerView.getChildAt(position);
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                PatchService patchService = datas.get(i);
                switch (patchService.type) {
                    case 1:
                        ((TextView) itemView.findViewById(R.id.tv_qq)).setText(patchService.content);
                        break;
                    case 2:
                        ((TextView) itemView.findViewById(R.id.tv_call)).setText(patchService.content);
                        break;
                    case 3:
                        ((TextView) itemView.findViewById(R.id.tv_wechat)).setText(patchService.content);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void showPatchTests(List<PatchTest> datas) {
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                PatchTest patchTest = datas.get(i);
                // Only the first test whose type equals patchTestType opens; types 1 and 2 get
                // their own titles and any other value gets the third. If no test matches, nothing
                // opens.
                if (patchTest.type == this.patchTestType) {
                    Intent intent = new Intent(getActivity(), PatchTestActivity.class);
                    intent.putExtra("bookRelateId", patchTest.id);
                    String title = "";
                    if (this.patchTestType == 1) {
                        title = "学前测试";
                    } else if (this.patchTestType == 2) {
                        title = "学中测试";
                    } else {
                        title = "学后测试";
                    }
                    intent.putExtra("title", title);
                    startActivity(intent);
                    return;
                }
            }
        }
    }

    @Override
    public void showBookDirs(List<BookDirBean> datas, int position) {
        adapter.setBookDirs(datas, position);
    }

    @Override
    public void showTip(String msg) {
        showToast(msg);
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    public void refreshBookList() {
        // With books, the totals are recomputed before notify so rows show current counts; with
        // none, the list and the add-book text are hidden and the empty view shown. The bind toast
        // appears at most once per bind because its flag is cleared here.
        if (books.size() > 0) {
            updateResourceCounts();
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mTvAddBook.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvAddBook.setVisibility(View.GONE);
        }
        if (isBindSucc) {
            showToast("绑定图书成功!");
            isBindSucc = false;
        }
    }

    private void updateResourceCounts() {
        for (int i = 0; i < books.size(); i++) {
            // totalRes is the size of the flattened resource list, for example 5 for the two-dir
            // case in getBookResources.
            books.get(i).totalRes = getBookResources(i).size();
        }
    }

    @Override
    public void showMessage(String msg) {
        showLoading(msg);
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onBooksLoaded(String msg) {
        // The not-logged-in message empties the list without a toast so the empty view shows; any
        // other message is toasted over the unchanged list.
        if (msg.equals("未登录")) {
            books.clear();
        } else {
            showToast(msg);
        }
        refreshBookList();
    }

    public void requestCameraPermission() {
        // MPermissions reports back through CoolIBookFragment$$PermissionProxy to the annotated
        // methods below once onRequestPermissionsResult forwards the result.
        MPermissions.requestPermissions(this, CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);//请求权限
    }

    /**
     * Runs because needShowRationale is true for this code, but its body is empty, so nothing is
     * shown.
     */
    @ShowRequestPermissionRationale(CAMERA_PERMISSION_REQUEST_CODE)
    public void showCameraRationale() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This forwarding is required; without it neither onCameraPermissionGranted nor
        // onCameraPermissionDenied would be called.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //获取到权限
    @PermissionGrant(CAMERA_PERMISSION_REQUEST_CODE)
    public void onCameraPermissionGranted() {
        Log.e("CoolIBookFragment", "succ");
        // Resumes the scan the user tapped, using the scanMode saved before the request.
        startScan();
    }


    public void startScan() {
        // Both modes open ScanActivity; only the request code differs, and onActivityResult uses
        // it to choose between the ask flow and book binding.
        if (scanMode == 1) {
            Intent intent = new Intent(getActivity(), ScanActivity.class);
            startActivityForResult(intent, SCAN_REQUEST_CODE);
        } else {
            Intent intent = new Intent(getActivity(), ScanActivity.class);
            startActivityForResult(intent, SCAN2_REQUEST_CODE);
        }
    }

    //用户拒绝打开相机
    @PermissionDenied(CAMERA_PERMISSION_REQUEST_CODE)
    public void onCameraPermissionDenied() {
        Log.e("CoolIBookFragment", "failed");
        Toast toast = Toast.makeText(mContext, "没有使用相机的权限，请在权限管理中开启", Toast.LENGTH_LONG);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page span opened by onPageStart in onResume.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        // Stopped before the views are destroyed so no later tick reaches a destroyed ViewPager.
        if (dotsTimer != null) dotsTimer.dispose();
        super.onDestroyView();
    }
}
