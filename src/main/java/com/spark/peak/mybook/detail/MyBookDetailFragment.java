/*
 * Shows the detail page of one book the user owns, loading banners and the user's book list
 * through the injected presenter and keeping only the entries whose id equals the bookId argument.
 * Those entries are rendered in a RecyclerView with an auto-advancing banner pager above it.
 * Adapter callbacks come back here to open resources, start downloads through AppSettings, launch
 * scan, add-book, test and contact screens, or forward requests to the presenter. Presenter
 * results arrive through the CoolIBookContract.View methods, which refill the books and banners
 * lists in place and then refresh the views. The adapters hold those same list instances, so the
 * lists are mutated and never reassigned.
 */
package com.spark.peak.mybook.detail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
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
import com.spark.peak.coolibook.AppSettings;
import com.spark.peak.coolibook.CoolIBookContract;
import com.spark.peak.coolibook.CoolIBookModule;
import com.spark.peak.coolibook.CoolIBookPresenter;
import com.spark.peak.coolibook.DaggerCoolIBookComponent;
import com.spark.peak.coolibook.DownloadInfo;
import com.spark.peak.coolibook.adapter.BannerPagerAdapter;
import com.spark.peak.coolibook.adapter.CoolIBookAdapter;
import com.spark.peak.errorinput.ErrorInputActivity;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.patchtest.PatchTestActivity;
import com.spark.peak.pdf.PdfActivity;
import com.spark.peak.personaltailor.PersonalTailorActivity;
import com.spark.peak.scan.ScanActivity;
import com.spark.peak.scan2.ScanFailActivity;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.utils.FileUtils2;
import com.spark.peak.utils.PhoneUtils;
import com.spark.peak.widget.FullyLinearLayoutManager;
import com.spark.peak.widget.MyExpandableListView;
import com.umeng.analytics.MobclickAgent;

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

public class MyBookDetailFragment extends BaseFragment implements CoolIBookAdapter.CoolIBookListener,
    CoolIBookContract.View
{
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; 0x1004 and
     * 0x1005 both open ScanActivity, and the code alone decides whether the scanned result starts
     * a test or binds a book.
     */
    private static final int REQUEST_CODE_UNUSED = 0x1001;
    private static final int REQUEST_ADD_BOOK = 0x1002;
    private static final int REQUEST_ERROR_INPUT = 0x1003;
    private static final int REQUEST_SCAN_QR = 0x1004; // 扫描二维码(参加测试)
    private static final int REQUEST_SCAN_QR_ADD = 0x1005; // 扫描二维码(添加图书)

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.dot_container)
    LinearLayout mDotContainer;

    @BindView(R.id.tv_add_book)
    TextView mTvAddBook;

    @BindView(R.id.iv_add_book)
    ImageView mIvAddBook;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Set in onAttach, which throws when the host activity does not implement the interface, and
     * cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;

    private BannerPagerAdapter bannerAdapter;
    /**
     * Subscription of the two-second auto-scroll timer; it is disposed before a new one is created
     * and again in onDestroyView, so at most one timer advances the pager.
     */
    private Disposable bannerTimer;
    /**
     * Given by reference to BannerPagerAdapter, so onBannersLoaded clears and refills it in place
     * instead of replacing it.
     */
    private final List<BannerBean> banners = new ArrayList<>(); // Banner图数据
    /**
     * The same instance is handed to CoolIBookAdapter, and every position reported by adapter
     * callbacks indexes into it; after onBooksLoaded it holds only entries whose id equals bookId.
     */
    private final List<BookBean> books = new ArrayList<>(); // 图书列表数据
    private List<View> dotViews = new ArrayList<>();
    // 动态补丁类型
    private int patchType = 0;
    // 图书目录列表
    private List<BookDirBean> bookDirs = new ArrayList<>();
    private List<Integer> pendingIds = new ArrayList<>();
    /**
     * Raised by onBookBound and read by refreshBookList after the reload, so the success toast
     * appears once and the flag is cleared.
     */
    private boolean bindSuccess = false;
    public final SPUtils spUtils = new SPUtils("user");
    /**
     * Injected in setupComponent and used from initViews onward, so it must be set before
     * initViews runs.
     */
    @Inject
    public CoolIBookPresenter presenter;
    CoolIBookAdapter adapter;

    /**
     * Remembered by selectBook so that returning from ErrorInputActivity reloads the directories
     * of the same book.
     */
    private int selectedPosition = 0;
    /**
     * Read from the "isDetail" argument and only passed to the adapter constructor in initViews.
     */
    private boolean detailMode = false;
    /**
     * Filter key for onBooksLoaded; with no arguments it stays null, and TextUtils.equals then
     * keeps only books whose id is also null.
     */
    private String bookId;

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @return A new instance of fragment MyBookDetailFragment.
     */
    public static MyBookDetailFragment newInstance(String bookId, boolean detailMode) {
        // The values go into the arguments Bundle under "bookId" and "isDetail", the keys onCreate
        // reads back, so they survive the fragment being recreated by the framework.
        MyBookDetailFragment fragment = new MyBookDetailFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putBoolean("isDetail", detailMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments bookId stays null and detailMode stays false.
        if (getArguments() != null) {
            bookId = getArguments().getString("bookId");
            detailMode = getArguments().getBoolean("isDetail");
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component with a module wrapping this fragment as the view and injects the
        // presenter field.
        DaggerCoolIBookComponent.builder().appComponent(appComponent)
            .coolIBookModule(new CoolIBookModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_book_detail;
    }

    @Override
    protected void initViews() {
        // The adapter receives the books list by reference and detailMode, so onCreate must
        // already have read the arguments.
        adapter = new CoolIBookAdapter(mContext, getChildFragmentManager(),  books, detailMode);

        //设置布局管理器
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the list together
        // with the banner above it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);

        mRecyclerView.setLayoutManager(layoutManager);
        //设置Item分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        //设置Adapter
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // Starts the page at the top.
        mNestedScrollView.smoothScrollTo(0, 0);


        // Created over the still empty banners list; onBannersLoaded fills it and notifies the
        // adapter.
        bannerAdapter = new BannerPagerAdapter(getChildFragmentManager(), banners);
        mViewPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();

        // Banner results come back in onBannersLoaded and book results in onBooksLoaded.
        presenter.loadBanners(); // 获取Banner图
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    /**
     * Also called after a successful bind and after AddBookActivity reports success, so the list
     * reloads from the presenter each time.
     */
    public void refreshData() {
        presenter.loadBooks(); // 获取图书列表
    }

    @Override
    public void onSectionSelected(int position) {
        // Passes the section position straight to the presenter.
        presenter.selectSection(position);
    }

    /**
     * Rebuilds one dot per banner with dot 0 marked selected, registers a page listener that moves
     * the selection, and restarts a two-second interval timer whose ticks are observed on the main
     * thread and call scrollToNextBanner; onBannersLoaded calls it after refilling the list.
     */
    private void setupBanner() {
        mDotContainer.removeAllViews();

        // Disposing first keeps a repeated call from leaving two timers that both advance the
        // pager.
        if (bannerTimer != null) {
            bannerTimer.dispose();
        }

        int imageSize = banners.size();

        for (int i = 0; i < imageSize; i++) {
            SimpleDraweeView sdv = new SimpleDraweeView(mContext); // 圆点
            // Each dot is a 7dp square with 7dp margins on both sides, rounded into a circle
            // below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 7), DensityUtils.dp2px(mContext, 7));
            params.leftMargin = DensityUtils.dp2px(mContext, 7);
            params.rightMargin = DensityUtils.dp2px(mContext, 7);

            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            sdv.getHierarchy().setRoundingParams(roundingParams);
            // Only the first dot gets the selected drawable; selectDot moves the highlight later.
            if (i == 0) {
                sdv.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_selected);
            } else {
                sdv.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_default);
            }
            sdv.setLayoutParams(params);
            mDotContainer.addView(sdv);
        }

        // 监听点的选择状态
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot highlight in step with the page the user or the timer moved to.
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Banner图自动循环定时器
        bannerTimer = Flowable.interval(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::scrollToNextBanner);
    }

    /**
     * Advances one page and wraps at the end: with 3 banners and current item 2, (2 + 1) % 3 gives
     * 0; the empty check stops the modulo by zero when no banners are loaded.
     */
    private void scrollToNextBanner(Long tick) {
        int imageSize = banners.size();
        if (imageSize == 0) {
            return;
        }
        int currPosition = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem((currPosition + 1) % imageSize); // 定时切换banner
    }

    @OnClick(R.id.tv_qr_scan)
    public void scan() {
        // Logged-in users go to ScanActivity with REQUEST_SCAN_QR; others get a toast and
        // LoginActivity with request code 4112, which matches none of the requestCode branches in
        // onActivityResult.
        if (PeakApplication.isLogin) {
            startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_SCAN_QR);
        } else {
            showToast("请先登录");
            startActivityForResult(new Intent(mContext, LoginActivity.class), 4112);
        }
    }

    @OnClick({R.id.iv_add_book, R.id.tv_add_book})
    public void addBook() {
        // Same flow as scan, but REQUEST_SCAN_QR_ADD makes onActivityResult bind the scanned book
        // instead of starting a test.
        if (PeakApplication.isLogin) {
            startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_SCAN_QR_ADD);
        } else {
            showToast("请先登录");
            startActivityForResult(new Intent(mContext, LoginActivity.class), 4112);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is only done after the instanceof check, so a host without the interface fails
        // here with the host named in the message.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Checked before the RESULT_OK test and for any requestCode; a result code of 66127 opens
        // AddBookActivity, whose result comes back under REQUEST_ADD_BOOK.
        if (resultCode == 66127) {
            Intent addBookIntent = new Intent(getActivity(), AddBookActivity.class);
            startActivityForResult(addBookIntent, REQUEST_ADD_BOOK);
        }
        // Every branch below needs RESULT_OK; cancelled or failed results end here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SCAN_QR || requestCode == REQUEST_SCAN_QR_ADD) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries result_string, which is parsed as a URI; result_type 2
                // falls back to manual adding; any other value does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String qrResult = bundle.getString("result_string");
                    // 解析二维码
                    Uri uri = Uri.parse(qrResult);
                    // For a scanned path such as "/x/123/456" the segments are [x, 123, 456]:
                    // adding a book uses the last one, "456", and starting a test uses the second
                    // to last, "123".
                    List<String> list = uri.getPathSegments();
                    if (list != null) {
                        if (requestCode == REQUEST_SCAN_QR_ADD) {
                            // 扫描添加书
                            if (list.size() > 0) {
                                // The outcome returns through onBookBound on success or
                                // onBindFailed with a message.
                                presenter.bindBook(list.get(list.size() - 1));
                            } else {
                                // With no path segments ScanFailActivity is opened under
                                // REQUEST_ADD_BOOK, so its returned code or success flag is
                                // handled by the add-book branch.
                                Intent intent2 = new Intent(getActivity(), ScanFailActivity.class);
                                startActivityForResult(intent2, REQUEST_ADD_BOOK);
                            }
                        } else if (requestCode == REQUEST_SCAN_QR){
                            // 扫码测试
                            if (list.size() > 1) {
                                String bookRelateId = list.get(list.size() - 2);
                                Intent intent2 = new Intent(getActivity(), AnswerQuesActivity.class);
                                intent2.putExtra("bookId", bookRelateId);
                                startActivity(intent2);
                            } else {
                                showToast("无效的二维码");
                            }
                        }
                    } else {
                        showToast("解析二维码失败, 请手动添加");
                        Intent intent2 = new Intent(getActivity(), AddBookActivity.class);
                        startActivityForResult(intent2, REQUEST_ADD_BOOK);
                    }
                } else if(bundle.getInt("result_type") == 2){
                    showToast("解析二维码失败, 请手动添加");
                    Intent intent2 = new Intent(getActivity(), AddBookActivity.class);
                    startActivityForResult(intent2, REQUEST_ADD_BOOK);
                }
            }
        } else if (requestCode == REQUEST_ADD_BOOK) { // 添加书
            // A non-empty "code" extra is bound through the presenter; otherwise a non-empty
            // "addSucc" extra only reloads the list; with neither nothing happens.
            if (intent != null) {
                String code = intent.getStringExtra("code");
                if (!TextUtils.isEmpty(code)) {
                    presenter.bindBook(code);
                } else if (!TextUtils.isEmpty(intent.getStringExtra("addSucc"))) {
                    refreshData();
                }
            }
        } else if (requestCode == REQUEST_ERROR_INPUT) {
            // Reloads the directories of the book the error input was started from.
            selectBook(selectedPosition);
        }
    }

    /**
     * Resets every dot and then highlights one; position must be below the dot count, which
     * setupBanner set to the banner count.
     */
    public void selectDot(int position) {
        // 清除所有圆点选中状态
        for (int i = 0; i < mDotContainer.getChildCount(); i++) {
            SimpleDraweeView dv = (SimpleDraweeView) mDotContainer.getChildAt(i);
            dv.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_default);
        }
        ((SimpleDraweeView) mDotContainer.getChildAt(position)).getHierarchy().setPlaceholderImage(R.drawable.bg_dot_selected);
    }

    @Override
    public void openResource(Uri uri) {
        try {
            // Integer.valueOf throws on a missing or non-numeric parameter, and an out-of-range
            // index throws too; the outer catch logs either and opens nothing.
            Integer bookPosition = Integer.valueOf(uri.getQueryParameter("position"));
            Integer resDirPosition = Integer.valueOf(uri.getQueryParameter("groupPosition"));
            Integer subDirPosition = Integer.valueOf(uri.getQueryParameter("childPosition"));
            Integer resPosition = Integer.valueOf(uri.getQueryParameter("resPosition"));
            String isDownload = uri.getQueryParameter("isDownload");

            BookBean bookBean = books.get(bookPosition);
            ResBean resBean = books.get(bookPosition).resDirList.get(resDirPosition)
                .subDirList.get(subDirPosition).resList.get(resPosition);
            Intent intent = null;
            if (resBean.resName.toLowerCase().endsWith(".pdf")) {
                // PDF, text and image resources need isDownload to be "true" because they are
                // opened from the local file; a missing isDownload parameter also ends in the
                // outer catch.
                if (!isDownload.equals("true")) {
                    showToast("请先下载该文件");
                    return;
                }
                intent = new Intent(getActivity(), PdfActivity.class);
                intent.putExtra("resBean", resBean);
                // The local file is resolved from the book name and resource name with type
                // argument 4.
                intent.setData(Uri.fromFile(FileUtils2.getResourceFile(4, books.get(bookPosition).bookName, resBean.resName)));
            } else if (resBean.resName.toLowerCase().endsWith(".mp3") || resBean.resName.toLowerCase().endsWith(".wav")) {
                // Audio opens without a download check and receives the whole directory list plus
                // the selected resource id, so the player can show the rest of the book's
                // resources.
                intent = new Intent(getActivity(), AudioResourceActivity.class);
                intent.putParcelableArrayListExtra("resDirList", bookBean.resDirList);
                intent.putExtra("bookName", bookBean.bookName);
                intent.putExtra("selectedResId", resBean.id);
            } else if (resBean.resName.toLowerCase().endsWith(".txt")){
                if (!isDownload.equals("true")) {
                    showToast("请先下载该文件");
                    return;
                }
                try {
                    File file = FileUtils2.getResourceFile(4, books.get(bookPosition).bookName, resBean.resName);
                    // PhoneUtils builds an intent for the text file; a failure there is logged,
                    // intent stays null and nothing opens.
                    intent = PhoneUtils.getTextFileIntent(mContext, file);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment",e.getMessage());
                }
            } else if (resBean.resName.toLowerCase().endsWith(".jpg")) {
                if (!isDownload.equals("true")) {
                    showToast("请先下载该文件");
                    return;
                }
                try {
                    // Images resolve their local file with type argument 1 instead of the 4 used
                    // for PDF and text.
                    File file = FileUtils2.getResourceFile(1, books.get(bookPosition).bookName, resBean.resName);
                    intent = PhoneUtils.getImageFileIntent(mContext, file);
                } catch (Exception e) {
                    Log.e("CoolIBookFragment",e.getMessage());
                }
            }
            if (intent != null) {
                // Request code 1 matches none of the requestCode branches in onActivityResult, so
                // nothing runs on return.
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void openErrorInput(String dirId) {
        // Started under REQUEST_ERROR_INPUT so that a RESULT_OK return reloads the directories of
        // selectedPosition.
        Intent intent = new Intent(getActivity(), ErrorInputActivity.class);
        intent.putExtra("dirId", dirId);
        startActivityForResult(intent, REQUEST_ERROR_INPUT);
    }

    @Override
    public void shareTo(String content, String shareType) {
        if (shareType.equals("ask")) {
            startActivity(new Intent(getContext(), AskEditorActivity.class));
        } else if (shareType.equals("qq")) {
            try{
                // The trimmed content becomes the uin parameter of the chat link, so surrounding
                // spaces in the contact text do not reach the link.
                String url="mqqwpa://im/chat?chat_type=wpa&uin=" + content.trim();//uin是发送过去的qq号码
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getMessage());
                Toast toast = Toast.makeText(mContext, "您的手机未安装QQ！", Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        } else if (shareType.equals("call")) {
            // Removes each dash, e.g. "010-1234" dials "0101234".
            content = content.replaceAll("-", "");
            // 跳转打电话页面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
            startActivity(intent);
        } else {
            try{
                Intent intent = new Intent();
                ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task; if the component
                // cannot be started, the catch shows a toast instead.
                startActivityForResult(intent,0);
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
    public void openPersonalTailor(int bookPosition) {
        // The whole BookBean at bookPosition is passed as an extra.
        Intent intent = new Intent(getActivity(), PersonalTailorActivity.class);
        intent.putExtra("bookBean", books.get(bookPosition));
        startActivity(intent);
    }

    @Override
    public void onPatchTypeSelected(int patchType, int bookPosition) {
        this.patchType = patchType;
        String bookRelateId = books.get(bookPosition).id;
        presenter.loadPatchTests(bookRelateId);
    }

    @Override
    public void showDownloadMenu(MyExpandableListView expandableListView, TextView shareTv, int groupPosition) {
        shareTv.setEnabled(false);
        List<ResBean> resList = getResList(groupPosition);

        // null代表从"下载全部"进入
        List<DownloadInfo> downloadInfos = new ArrayList<>();
        for (int i = 0; i < resList.size(); i++) {
            DownloadInfo item = createDownloadItem(resList.get(i), null, groupPosition);
            downloadInfos.add(item);
        }
        AppSettings.with(getActivity())
            .setDownloadAllView(shareTv)
            .setBookName(books.get(groupPosition).bookName) // 设置书名
            .setDownloadInfos(downloadInfos) // 设置资源信息
            .setAllResList(getResList(groupPosition)) // 设置当前图书下的所有资源信息
            .showMenu();
    }

    @Override
    public void showDownloadAll(int groupPosition) {
        // The row is looked up by RecyclerView child index groupPosition, and its tv_download_all
        // view is handed to AppSettings to reflect the download-all state.
        TextView downloadAllTv = mRecyclerView.getChildAt(groupPosition).findViewById(R.id.tv_download_all);
        AppSettings.with(getActivity())
            .setDownloadAllView(downloadAllTv)
            .setAllResList(getResList(groupPosition)) // 设置当前图书下的所有资源信息
            .setBookName(books.get(groupPosition).bookName) // 设置书名
            .downloadAll();
    }

    @Override
    public void onBookItemClick(int position) {

    }

    /**
     * Flattens resDirList, then each subDirList, then each resList in order, skipping any null
     * level; for two directories whose sub directories hold 3 and 2 resources the result has 5
     * entries, and a new list is returned on every call.
     */
    public List<ResBean> getResList(int groupPosition) {
        List<ResBean> resList = new ArrayList<>();
        List<ResDirBean> resDirBeans = books.get(groupPosition).resDirList;
        if (resDirBeans != null) {
            for (int i = 0; i < resDirBeans.size(); i++) {
                ArrayList<SubDirBean> subDirBeans = resDirBeans.get(i).subDirList;
                if (subDirBeans != null) {
                    for (int j = 0; j < subDirBeans.size(); j++) {
                        ArrayList<ResBean> resBeans = subDirBeans.get(j).resList;
                        if (resBeans != null) {
                            for (int k = 0; k < resBeans.size(); k++) {
                                resList.add(resBeans.get(k));
                            }
                        }
                    }
                }
            }
        }
        return resList;
    }

    @Override
    public void showResDownloadMenu(View shareTv, Uri uri) {
        Integer bookPosition = Integer.valueOf(uri.getQueryParameter("position"));
        Integer resDirPosition = Integer.valueOf(uri.getQueryParameter("groupPosition"));
        Integer subDirPosition = Integer.valueOf(uri.getQueryParameter("childPosition"));
        Integer resPosition = Integer.valueOf(uri.getQueryParameter("resPosition"));

        ResBean resBean = books.get(bookPosition).resDirList.get(resDirPosition)
            .subDirList.get(subDirPosition).resList.get(resPosition);
        TextView downloadAllTv = mRecyclerView.getChildAt(bookPosition).findViewById(R.id.tv_download_all);
        AppSettings.with(getActivity())
            .setDownloadAllView(downloadAllTv)
            .setAllResList(getResList(bookPosition)) // 设置当前图书下的所有资源信息
            .setBookName(books.get(bookPosition).bookName) // 设置书名
            .download(createDownloadItem(resBean, shareTv, bookPosition));
    }

    @Override
    public void selectBook(int position) {
        // The presenter answers through onBookDirsLoaded with the same position, which fills that
        // book's directory rows in the adapter.
        selectedPosition = position;
        // 获取图书目录
        presenter.loadBookDirs(position, books.get(position).id);
    }

    /**
     * The type comes from the last extension of the resource name, compared in lower case:
     * "Unit1.MP3" gives ".mp3" and type 3, and "a.b.pdf" gives ".pdf" and type 4; .doc and .txt
     * also give 4, .mp4 and .avi give 2, and other extensions leave the value DownloadInfo starts
     * with.
     */
    private DownloadInfo createDownloadItem(ResBean resBean, View shareTv, int groupPosition) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.view = shareTv;
        downloadInfo.bookName = books.get(groupPosition).bookName;
        downloadInfo.resBean = resBean;
        // A null resource, an empty name, or a name without any dot gets type 8 before substring
        // is reached, so lastIndexOf never returns -1 there.
        if (resBean == null || TextUtils.isEmpty(resBean.resName) || resBean.resName.indexOf('.') <= -1) {
            downloadInfo.type = 8;
        } else {

            String extentionName = resBean.resName.substring(resBean.resName.lastIndexOf("."));
            switch (extentionName.toLowerCase()) {
                case ".pdf":
                case ".doc":
                case ".txt":
                    downloadInfo.type = 4;
                    break;
                case ".mp4":
                case ".avi":
                    downloadInfo.type = 2;
                    break;
                case ".mp3":
                case ".wav":
                    downloadInfo.type = 3;
                    break;
            }
        }

        return downloadInfo;
    }

    @Override
    public void onDownloadFailed(String errorMsg, View downloadView) {
        // 下载失败
        Toast toast = Toast.makeText(mContext, "下载失败，请检查网络是否连接！", Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
        View iv_icon = downloadView.findViewById(R.id.iv_download_icon);
        iv_icon.setVisibility(View.VISIBLE);

        View tvPercentage = downloadView.findViewById(R.id.tv_download_percentage);
        tvPercentage.setVisibility(View.GONE);

        View progressView = downloadView.findViewById(R.id.download_progress);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressView.getLayoutParams();
        params.width = 0;
        progressView.setLayoutParams(params);
    }

    @Override
    public void updateDownloadProgress(long bytesWritten, long contentLength, boolean currentFinished, View downloadView) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!currentFinished) { // 进行中
                    // Usable width is the screen width minus 10dp on each side; with a 1080px
                    // screen and 30px for 10dp that is 1020px, and 300 of 1000 bytes gives a bar
                    // 306px wide.
                    int deviceWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 10) * 2;
                    View progressView = downloadView.findViewById(R.id.download_progress);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressView.getLayoutParams();
                    // deviceWidth * bytesWritten is computed as a long because bytesWritten is
                    // long, so large byte counts do not overflow int before the division.
                    params.width = (int) (deviceWidth * bytesWritten / contentLength);
                    progressView.setLayoutParams(params);

                    float percentage = ((float) bytesWritten / (float) contentLength);
                    BigDecimal bd = new BigDecimal(percentage * 100);
                    // Rounds half up to one decimal, so a ratio of 0.4567 shows as "45.7%".
                    bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                    float percentNum = bd.floatValue();
                    String percentNumStr = percentNum + "%";

                    TextView tvPercentage = downloadView.findViewById(R.id.tv_download_percentage);
                    tvPercentage.setText(percentNumStr);
                } else { // 已完成下载
                    // On completion the icon switches to the downloaded image, the bar goes back
                    // to width 0, the icon is shown and the percentage is hidden.
                    ImageView imageView = downloadView.findViewById(R.id.iv_download_icon);
                    imageView.setImageResource(R.mipmap.icon_downloaded);

                    View progressView2 = downloadView.findViewById(R.id.download_progress);
                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) progressView2.getLayoutParams();
                    params2.width = 0;
                    progressView2.setLayoutParams(params2);

                    downloadView.findViewById(R.id.iv_download_icon).setVisibility(View.VISIBLE);
                    downloadView.findViewById(R.id.tv_download_percentage).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onExtraClick(View v) {
    }

    @Override
    public void onBannersLoaded(List<BannerBean> bannerList) {
        banners.clear();
        if (bannerList != null && bannerList.size() > 0) {
            banners.addAll(bannerList);
        }
        bannerAdapter.notifyDataSetChanged();
        setupBanner();
    }

    @Override
    public void onBookBound() {
        bindSuccess = true;
        refreshData();
    }

    @Override
    public void showServiceContacts(List<PatchService> patchServiceBeans, int position) {
        // 获取view
        View bookItem = mRecyclerView.getChildAt(position);
        if (patchServiceBeans != null) {
            for (int i = 0; i < patchServiceBeans.size(); i++) {
                PatchService patchServiceBean = patchServiceBeans.get(i);
                switch (patchServiceBean.type) {
                    case 1: // qq
                        TextView qqTv = bookItem.findViewById(R.id.tv_qq);
                        qqTv.setText(patchServiceBean.content);
                        break;
                    case 2: // 电话
                        TextView callTv = bookItem.findViewById(R.id.tv_call);
                        callTv.setText(patchServiceBean.content);
                        break;
                    case 3: // 微信
                        TextView wechatTv = bookItem.findViewById(R.id.tv_wechat);
                        wechatTv.setText(patchServiceBean.content);
                        break;
                }
            }
        }
    }

    @Override
    public void showPatchTests(List<PatchTest> patchTests) {
        if (patchTests != null) {
            for (int i = 0; i < patchTests.size(); i++) {
                PatchTest patchTest = patchTests.get(i);
                if (patchTest.type == patchType) {
                    Intent intent = new Intent(getActivity(), PatchTestActivity.class);
                    intent.putExtra("bookRelateId", patchTest.id);
                    String title = "学后测试";
                    if (patchType == 1) {
                        title = "学前测试";
                    } else if (patchType == 2) {
                        title = "学中测试";
                    }
                    intent.putExtra("title", title);
                    startActivity(intent);
                    return;
                }
            }
        }
    }

    @Override
    public void onBookDirsLoaded(List<BookDirBean> bookDirBean, int bookPosition) {
        // The adapter receives the directories together with the book position they belong to.
        adapter.setChildData(bookDirBean, bookPosition);
    }

    @Override
    public void showHint(String content) {
        showToast(content);
    }

    @Override
    public void showWarning(String warning) {
        showToast(warning);
    }

    @Override
    public void showNotice(String error) {
        showToast(error);
    }

    /**
     * With books present it recomputes totalRes, shows the list and the add-book text and notifies
     * the adapter; with none it shows the empty layout instead, and in both cases a pending bind
     * success is reported once.
     */
    public void refreshBookList() {
        if (books.size() > 0) {
            updateTotalRes();
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mTvAddBook.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvAddBook.setVisibility(View.GONE);
        }
        if (bindSuccess) {
            showToast("绑定图书成功!");
            bindSuccess = false;
        }
    }

    private void updateTotalRes() {
        // Each book's totalRes becomes the size of its flattened resource list from getResList.
        for (int i = 0; i < books.size(); i++) {
            BookBean bookBean = books.get(i);
            bookBean.totalRes = getResList(i).size();
        }
    }

    @Override
    public void showLoading(String info) {
        super.showLoading(info);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onBindFailed(String errorMsg) {
        showToast(errorMsg);
        refreshBookList();
    }

    @Override
    public void onBooksLoaded(List<BookBean> bookList) {
        books.clear();
        if (bookList != null && bookList.size() > 0) {
            // 只保留当前图书
            for (BookBean e : bookList) {
                if (TextUtils.equals(e.id, bookId)) {
                    books.add(e);
                }
            }
        }
        refreshBookList();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        if (bannerTimer != null) {
            bannerTimer.dispose();
            bannerTimer = null;
        }
        super.onDestroyView();
    }
}
