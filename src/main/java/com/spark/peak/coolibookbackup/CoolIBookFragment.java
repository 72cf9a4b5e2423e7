/*
 * Drives the book home screen: an injected BookPresenter loads banners and the user's bound books,
 * and the results come back through the BookView callbacks. No books shows an empty state. One
 * book switches to a detail layout whose four tab pages sit in a ViewPager kept in step with a
 * RadioGroup, and several books show a list. Banners rotate on a six-second RxJava timer that
 * starts when banners arrive and stops on pause. Scanning or adding a book checks login and camera
 * permission, then onActivityResult parses the scan and binds the book through the presenter.
 */
package com.spark.peak.coolibookbackup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.addbook.AddBookActivity;
import com.spark.peak.afanti.AFanTiActivity;
import com.spark.peak.answerquestion.AnswerQuesActivity;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.bean.BannerBean;
import com.spark.peak.bean.BookBean;
import com.spark.peak.coolibook.adapter.BannerPagerAdapter;
import com.spark.peak.coolibookbackup.adapter.CoolIBookAdapterBackup;
import com.spark.peak.coolibookbackup.fragments.BookResourceFragment;
import com.spark.peak.coolibookbackup.fragments.FourFragment;
import com.spark.peak.coolibookbackup.fragments.ThreeFragment;
import com.spark.peak.coolibookbackup.fragments.TwoFragment;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.personaltailor.PersonalTailorActivity;
import com.spark.peak.scan.ScanActivity;
import com.spark.peak.scan2.ScanFailActivity;
import com.spark.peak.utils.CameraHelper;
import com.spark.peak.utils.DensityUtils;
import com.spark.peak.bannerdetail.BannerDetailActivity;
import com.spark.peak.widget.FullyLinearLayoutManager;
import com.spark.peak.widget.MyViewPager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.m.permission.ShowRequestPermissionRationale;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * initViews calls loadData, which uses the presenter that setupComponent injects, so that
 * injection must already have run.
 */
public class CoolIBookFragment extends BaseFragment implements CoolIBookAdapterBackup.OnItemClickListener, BookContract2.BookView {

    protected FragmentManager childFragmentManager;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.dot_container)
    LinearLayout mDotContainer;
    @BindView(R.id.rb_test)
    RadioButton mRbTest;
    @BindView(R.id.rb_service)
    RadioButton mRbService;
    @BindView(R.id.rb_resource)
    RadioButton mRbResource;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_error)
    RadioButton mRbError;
    @BindView(R.id.iv_add_book)
    ImageView mIvAddBook;
    @BindView(R.id.tv_add_book)
    TextView mTvAddBook;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_resource_container)
    LinearLayout mLlResourceContainer;

    @BindView(R.id.book_view_pager)
    MyViewPager mBookViewPager;
    @BindView(R.id.iv_book_img)
    SimpleDraweeView mIvBookImg;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_book_desc)
    TextView mTvBookDesc;

    @BindView(R.id.tv_personal_tailor)
    TextView mTvPersonalTailor;

    private BannerPagerAdapter bannerAdapter;
    /**
     * Shared with bannerAdapter; onBannersLoaded replaces its contents in place, so the adapter
     * keeps the same reference.
     */
    private List<BannerBean> banners = new ArrayList<>();

    private CoolIBookAdapterBackup bookAdapter;
    /**
     * Shared with bookAdapter the same way; onItemClick indexes into it by list position.
     */
    private List<BookBean> books = new ArrayList<>();
    /**
     * Auto-scroll subscription; setupBannerDots disposes and recreates it, and onPause disposes
     * it.
     */
    private Disposable bannerTimer;
    /**
     * Kept so that the previous banner listener can be removed before a new one is added, leaving
     * one dot update per page change.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;
    /**
     * Set by onBookBindRequested and used once by the next refreshBookView, which shows the
     * success toast and clears the flag.
     */
    private boolean showBindSuccess = false;

    /**
     * 0x220 is 544, the code the permission proxy switches on.
     */
    public static final int REQUEST_CAMERA = 0x220;
    private static final int REQUEST_ADD_BOOK = 0x1002;
    private static final int REQUEST_REFRESH_ERROR = 0x1003;
    private static final int REQUEST_SCAN_QR = 0x1004;
    private static final int REQUEST_SCAN_BOOK = 0x1005;

    /**
     * 1 while a single book is shown, 2 while the list is shown; refreshBookView leaves it
     * unchanged when there are no books.
     */
    public static int displayMode = 1;


    public static CoolIBookFragment newInstance() {
        CoolIBookFragment fragment = new CoolIBookFragment();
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
        // Passes this fragment into CoolIBookModule and injects the @Inject presenter field.
        DaggerCoolIBookComponent.builder()
                .appComponent(appComponent)
                .coolIBookModule(new CoolIBookModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        childFragmentManager = getChildFragmentManager();
        mTitleBarCenterTxt.setText(R.string.navigator_cool_i_book);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarRightImg.setVisibility(View.VISIBLE);

        //初始化轮播图
        bannerAdapter = new BannerPagerAdapter(getChildFragmentManager(), banners);
        // The banner list is empty until onBannersLoaded fills it.
        mViewPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();

        //初始化图书列表
        bookAdapter = new CoolIBookAdapterBackup(mContext, books);
        bookAdapter.setOnItemClickListener(this);

        new FullyLinearLayoutManager(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(bookAdapter);

        //图书单个展示时候的布局
        mRadioGroup.setOnCheckedChangeListener(this::onTabChecked);

        mBookViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page to radio id: 0 resource, 1 test, 2 error, 3 service; any other
                // position leaves checkID at 0.
                int checkID = 0;
                switch (position) {
                    case 0:
                        checkID = R.id.rb_resource;
                        break;
                    case 1:
                        checkID = R.id.rb_test;
                        break;
                    case 2:
                        checkID = R.id.rb_error;
                        break;
                    case 3:
                        checkID = R.id.rb_service;
                        break;
                    default:
                        break;
                }
                // check fires onTabChecked only when the selection changes, and that call moves
                // the pager to the page it is already on.
                mRadioGroup.check(checkID);
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Book loading starts here; banners load in onResume.
        loadData();
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // The reverse of the page listener's mapping, for example rb_error gives tab 2; an unknown
        // id keeps the previous currentTab.
        switch (checkedId) {
            case R.id.rb_test:
                currentTab = 1;
                break;
            case R.id.rb_resource:
                currentTab = 0;
                break;
            case R.id.rb_error:
                currentTab = 2;
                break;
            case R.id.rb_service:
                currentTab = 3;
                break;
            default:
                break;
        }
        mBookViewPager.setCurrentItem(currentTab);
    }

    @Inject
    BookPresenter presenter;

    public void loadData() {
        presenter.loadBooks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners reload on every resume, and the timer disposed in onPause is built again once
        // onBannersLoaded runs.
        presenter.loadBanners();
        // Flag 1 (books changed) refetches from the presenter. Flag 2 only clears the list
        // and redraws, which shows the empty state without a request.
        if (PeakApplication.bookRefreshFlag == 1) {
            books.clear();
            loadData();
        } else if (PeakApplication.bookRefreshFlag == 2) {
            books.clear();
            refreshBookView();
        }
        // pendingTestTab stays true here; showBookInfo clears it after opening the test tab, or
        // refreshBookView clears it when several books are shown.
        if (pendingTestTab) {
            // Notifying after the clear keeps the adapter's count in step with the empty list
            // until new pages are built.
            pagerFragments.clear();
            if (mBookViewPager.getAdapter() != null) mBookViewPager.getAdapter().notifyDataSetChanged();
            loadData();
        }
        if (pendingReloadFragments) {
            // Unlike pendingTestTab, this flag is cleared at once because nothing later reads it.
            pendingReloadFragments = false;
            pagerFragments.clear();
            if (mBookViewPager.getAdapter() != null) mBookViewPager.getAdapter().notifyDataSetChanged();
            loadData();
        }
        // The flag is reset so the next resume does not repeat the reload.
        PeakApplication.bookRefreshFlag = -1;
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cool_ibook2;
    }

    @Override
    public void onBooksLoaded(List<BookBean> books) {
        // A null or empty result leaves the list empty, which refreshBookView shows as the empty
        // state.
        this.books.clear();
        if (books != null && books.size() > 0) {
            this.books.addAll(books);
        }
        refreshBookView();
    }

    @Override
    public void onBookBindRequested() {
        // The flag makes the reload's refreshBookView show a success toast.
        showBindSuccess = true;
        loadData();
    }

    public void refreshBookView() {
        // No books shows the empty view and hides the add button, one book shows the detail
        // container, and more than one shows the list.
        if (books.size() > 0) {
            if (books.size() == 1) {
                mLlResourceContainer.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                displayMode = 1;
                // Only the single-book case requests full details, by the book's id; showBookInfo
                // is the callback that fills this layout and its tabs.
                loadBookById(books.get(0).id);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mLlResourceContainer.setVisibility(View.GONE);
                displayMode = 2;
                // With several books there is no tab pager to reload, so both pending flags are
                // dropped.
                pendingTestTab = false;
                pendingReloadFragments = false;
            }
            mTvAddBook.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvAddBook.setVisibility(View.GONE);
            mLlResourceContainer.setVisibility(View.GONE);
        }

        if (showBindSuccess) {
            showToast("绑定图书成功!");
            showBindSuccess = false;
        }
        // Notified in every case because the adapter shares the books list.
        bookAdapter.notifyDataSetChanged();
    }

    private void loadBookById(String bookId) {
        presenter.loadBookInfo(bookId);
    }

    private boolean errorNeedsRefresh = false;
    /**
     * Index of the selected detail tab, 0 to 3, written by both the radio listener and the page
     * listener.
     */
    int currentTab = 0;
    /**
     * Pager pages, rebuilt on every showBookInfo; onActivityResult also uses errorFragment.
     */
    private BookResourceFragment resourceFragment;
    private TwoFragment testFragment;
    private ThreeFragment errorFragment;
    private FourFragment serviceFragment;
    @Override
    public void showBookInfo(BookBean book) {
        // The personal tailor link appears only when the book has both questions and relates.
        if (book.haveBookQuestions && book.haveBookRelates) {
            mTvPersonalTailor.setVisibility(View.VISIBLE);
            mTvPersonalTailor.setOnClickListener(view -> openPersonalTailor(book, view));
        } else {
            mTvPersonalTailor.setVisibility(View.GONE);
        }
        mTvBookName.setText(book.bookName);
        // An empty description leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(book.bookDesc)) {
            mTvBookDesc.setText(book.bookDesc);
        }
        // Line counts need a finished layout, so the trim runs in a one-shot global layout
        // listener.
        mTvBookDesc.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that the trim runs once; the setText below would otherwise
                // cause another layout pass and run it again.
                mTvBookDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (mTvBookDesc.getLineCount() > 1 && book.bookDesc != null) {
                    // end is the character index where line one ends. With a 20-character first
                    // line and a 50-character description, 50 > 40, so the text becomes its first
                    // 30 characters plus an ellipsis, about one and a half lines.
                    int end = mTvBookDesc.getLayout().getLineEnd(0);
                    if (mTvBookDesc.getLayout().getLineEnd(1) > end/2) {
                        if (book.bookDesc.length() > 2*end) {
                            String subTxt = book.bookDesc.subSequence(0, end + end/2) + "...";
                            mTvBookDesc.setText(subTxt);
                        }
                    }
                }
            }
        });

        String coverUrl = book.coverUrl;
        // coverUrl is appended to a fixed image host, so it must be a relative path.
        mIvBookImg.setImageURI("http://images.example/"+coverUrl);


        // New fragments are made on each call; their order sets the tab positions both listeners
        // use: resource, test, error, service.
        resourceFragment =  BookResourceFragment.newInstance(book);
        testFragment = TwoFragment.newInstance(book.id);
        errorFragment = ThreeFragment.newInstance(book.id, book.haveBookQuestions);
        serviceFragment = FourFragment.newInstance();

        // The list is shared with BookPagerAdapter, so it is cleared before refilling to keep
        // exactly four pages.
        pagerFragments.clear();
        pagerFragments.add(resourceFragment);
        pagerFragments.add(testFragment);
        pagerFragments.add(errorFragment);
        pagerFragments.add(serviceFragment);

        // A new adapter is set each time so that the pager builds its pages from the new
        // fragments.
        BookPagerAdapter childPagerAdapter = new BookPagerAdapter(getChildFragmentManager());
        mBookViewPager.setAdapter(childPagerAdapter);
        childPagerAdapter.notifyDataSetChanged();

        // A pending request opens the test tab, index 1, once the new pages exist, then clears the
        // flag.
        if (pendingTestTab) {
            mBookViewPager.setCurrentItem(1);
            pendingTestTab = false;
        }
    }

    /**
     * Static so other screens can set them before this fragment resumes; onResume reads both.
     */
    public static boolean pendingTestTab = false;
    public static boolean pendingReloadFragments = false;
    /**
     * Pages for mBookViewPager, filled by showBookInfo and read by BookPagerAdapter.
     */
    private final List<Fragment> pagerFragments = new ArrayList<>();

    /**
     * Serves pagerFragments by position; its count follows the list, so clearing the list and
     * notifying empties the pager.
     */
    public class BookPagerAdapter extends FragmentStatePagerAdapter {


        public BookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pagerFragments.get(position);
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }
    }

    private void openPersonalTailor(BookBean book, View view) {
        Intent intent = new Intent(getActivity(), PersonalTailorActivity.class);
        // The whole book goes in as an extra, so BookBean must be Serializable or Parcelable.
        intent.putExtra("bookBean", book);
        startActivity(intent);
    }

    @Override
    public void onBannersLoaded(List<BannerBean> banners) {
        // Replaced in place as in onBooksLoaded; the dots and timer are then rebuilt for the new
        // count.
        this.banners.clear();
        if (banners != null && banners.size() > 0) {
            this.banners.addAll(banners);
        }
        bannerAdapter.notifyDataSetChanged();
        setupBannerDots();
    }


    private void setupBannerDots() {
        // The old dots and the old timer go first, so repeated loads never stack dots or run two
        // timers.
        mDotContainer.removeAllViews();
        if (bannerTimer != null) {
            bannerTimer.dispose();
        }

        // A single banner gets no dots, no new page listener and no timer. Zero banners still
        // start the timer, which autoScrollBanner then ignores.
        if (banners.size() == 1) {
            return;
        }

        // One 7dp circular dot per banner with 7dp side margins; the first starts selected,
        // matching page 0.
        for (int i = 0; i < banners.size(); i++) {
            SimpleDraweeView dotView = new SimpleDraweeView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 7.0F), DensityUtils.dp2px(mContext, 7.0F));
            params.leftMargin = DensityUtils.dp2px(mContext, 7.0F);
            params.rightMargin = DensityUtils.dp2px(mContext, 7.0F);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            dotView.getHierarchy().setRoundingParams(roundingParams);
            if (i == 0) {
                dotView.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_selected);
            } else {
                dotView.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_default);
            }
            dotView.setLayoutParams(params);
            mDotContainer.addView(dotView);
        }

        if (bannerPageListener != null) {
            mViewPager.removeOnPageChangeListener(bannerPageListener);
        }
        bannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDotIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager.addOnPageChangeListener(bannerPageListener);

        // Ticks every six seconds on the io scheduler and is observed on the main thread, where
        // autoScrollBanner can move the pager.
        bannerTimer = Flowable
                .interval(6L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::autoScrollBanner);
    }

    private void autoScrollBanner(Long aLong) throws Exception {
        int size = banners.size();
        // 没有轮播图时不滚动
        if (size == 0) {
            return;
        }
        // Moves one page forward and wraps: with 3 banners on page 2, 3 % 3 gives page 0.
        int currentItem = mViewPager.getCurrentItem();
        currentItem++;
        currentItem = currentItem % size;
        mViewPager.setCurrentItem(currentItem);
    }

    public void updateDotIndicator(int position) {
        // Every dot is reset to the default image, then the one at position is marked; position
        // must be a valid dot index.
        for (int i = 0; i < mDotContainer.getChildCount(); i++) {
            SimpleDraweeView view = (SimpleDraweeView) mDotContainer.getChildAt(i);
            view.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_default);
        }
        SimpleDraweeView view = (SimpleDraweeView) mDotContainer.getChildAt(position);
        view.getHierarchy().setPlaceholderImage(R.drawable.bg_dot_selected);
    }


    // <editor-fold> ===============        加书界面   ================================================================

    // 扫描入口: 1 来自扫描按钮, 2 来自加书按钮
    private int scanMode = 1;

    @OnClick(R.id.title_bar_right_img)
    public void scan() {
        // Set before any permission request, because startScan and onCameraPermissionDenied may
        // run later from the permission callback and read it.
        scanMode = 1;
        if (PeakApplication.isLogin) {
            if (!CameraHelper.hasCameraPermission()) {
                requestCameraPermission();
            } else {
                startScan();
            }
        } else {
            showToast("请先登录");
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick({R.id.iv_add_book, R.id.tv_add_book})
    public void addBook() {
        // Same flow as scan, but mode 2 sends the result to REQUEST_SCAN_BOOK, and a denied
        // permission falls back to manual entry.
        scanMode = 2;
        if (PeakApplication.isLogin) {
            if (!CameraHelper.hasCameraPermission()) {
                requestCameraPermission();
            } else {
                startScan();
            }
        } else {

            showToast("请先登录");
            startActivity(new Intent(mContext, LoginActivity.class));

        }
    }

    private OnFragmentInteractionListener fragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            fragmentListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so that the activity is no longer referenced afterwards.
        fragmentListener = null;
    }

    @Override
    public void showMessage(String message) {
        // BookView messages show as a loading dialog, which hideLoading dismisses.
        showLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onBindFailed(String info) {
        showToast(info);
        // After a failed bind, the current list is redrawn unchanged.
        refreshBookView();
    }


    @Override
    public void onItemClick(int position) {
        // Opens the book at that list position with its id, name and position; position must index
        // the books list.
        Intent intent = MyBookDetailActivity.newIntent(getActivity(), books.get(position).id);
        intent.putExtra("from", "fromCoolIBook");
        intent.putExtra("bookName", books.get(position).bookName);
        intent.putExtra("position", position);
        startActivity(intent);
    }


    public void requestCameraPermission() {
        // MPermissions reports the outcome through onRequestPermissionsResult, which routes
        // REQUEST_CAMERA to the annotated methods below.
        MPermissions.requestPermissions(this, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }


    @ShowRequestPermissionRationale(REQUEST_CAMERA)
    public void showCameraRationale() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding the @PermissionGrant and @PermissionDenied methods would never
        // run.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @PermissionGrant(REQUEST_CAMERA)
    public void onCameraPermissionGranted() {
        Log.e("CoolIBookFragment", "succ");
        startScan();
    }


    public void startScan() {
        // The request code records the entry point: mode 1 gives REQUEST_SCAN_QR and any other
        // mode REQUEST_SCAN_BOOK, and onActivityResult branches on it.
        if (scanMode == 1) {
            startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_SCAN_QR);
        } else {
            startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_SCAN_BOOK);
        }
    }


    @PermissionDenied(REQUEST_CAMERA)
    public void onCameraPermissionDenied() {
        Log.e("CoolIBookFragment", "failed");
        // From the add-book button the user goes to manual entry instead; from the scan button
        // only a long toast is shown.
        if (scanMode == 2) {
            showToast("没有打开相机的权限，请手动添加图书！");
            startActivityForResult(new Intent(getActivity(), AddBookActivity.class), REQUEST_ADD_BOOK);
        } else {
            Toast.makeText(mContext, "没有使用相机的权限，请在权限管理中开启", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked apart from RESULT_OK and for any request code: this result code opens manual
        // book entry.
        if (resultCode == 66127) {
            startActivityForResult(new Intent(getActivity(), AddBookActivity.class), REQUEST_ADD_BOOK);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REFRESH_ERROR:
                    // The error list is refreshed only when a book's tabs exist.
                    if (errorFragment != null) {
                        errorNeedsRefresh = true;
                        errorFragment.loadErrorInputs();
                    }
                    break;
                case REQUEST_SCAN_BOOK:
                case REQUEST_SCAN_QR:
                    // Both scan codes share this parsing; a missing intent ends it.
                    if (data == null) return;
                    // In QR mode an image Uri, when present, wins: its path goes to AFanTiActivity
                    // and no code text is read.
                    if (requestCode == REQUEST_SCAN_QR) {
                        Uri picUri = data.getParcelableExtra("img");
                        if (picUri != null) {
                            startActivity(AFanTiActivity.createIntent(getActivity(), picUri.getPath()));
                            return;
                        }
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) return;
                    // result_type 1 carries decoded text in result_string and its format name in
                    // codeType; result_type 2 means decoding failed.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        String codeType = bundle.getString("codeType");
                        Log.e("CoolIBookFragment", result);
                        Log.e("CoolIBookFragment", String.valueOf(codeType));
                        Uri uri = Uri.parse(result);
                        List<String> paths = uri.getPathSegments();
                        if (paths == null) {
                            showToast("解析二维码失败, 请手动添加");
                            startActivity(new Intent(getActivity(), AddBookActivity.class));
                            return;
                        }
                        if (requestCode == REQUEST_SCAN_BOOK) {
                            String bookId = "";
                            if (BarcodeFormat.QR_CODE.name().equals(codeType)) {
                                String ssp = uri.getSchemeSpecificPart();//host + path + query
                                // A QR code must match the book prefix and have segments, and the
                                // last segment is the id: the prefix followed by /123 gives
                                // segments peak-mgr, book, 123, so id 123. Other QR codes open the
                                // failure screen.
                                if (ssp.startsWith("//app.example/peak-mgr/book") && paths.size() > 0) {
                                    bookId = paths.get(paths.size() - 1);
                                } else {
                                    startActivityForResult(new Intent(getActivity(), ScanFailActivity.class), REQUEST_ADD_BOOK);
                                }
                            } else {
                                // Non-QR formats such as barcodes use the raw text as the id.
                                bookId = result;
                            }
                            // bookId stays empty after the failure screen, so nothing is bound
                            // then.
                            if(!TextUtils.isEmpty(bookId)) {
                                presenter.bindBook(bookId);
                            }
                        } else if(requestCode == REQUEST_SCAN_QR) {
                            // Only QR text is handled in this mode; other formats do nothing.
                            if (BarcodeFormat.QR_CODE.name().equals(codeType)) {
                                String ssp = uri.getSchemeSpecificPart();//host + path + query
                                // An ask link takes the id from the second-to-last segment: the
                                // prefix followed by /42/x gives segments qrcode, ask, 42, x, so
                                // 42.
                                if (ssp.startsWith("//app.example/qrcode/ask") && paths.size() > 1) {
                                    String bookId = paths.get(paths.size() - 2);
                                    Intent intent = new Intent(getActivity(), AnswerQuesActivity.class);
                                    intent.putExtra("bookId", bookId);
                                    startActivity(intent);
                                } else if (ssp.startsWith("//app.example/book") && paths.size() > 1) {
                                    Intent intent = new Intent(getActivity(), BannerDetailActivity.class);
                                    intent.putExtra("content", result);
                                    startActivity(intent);
                                } else {
                                    showToast("无效二维码");
                                }
                            }
                        }
                    } else if(bundle.getInt("result_type") == 2) {
                        showToast("解析二维码失败, 请手动添加");
                        startActivity(new Intent(getActivity(), AddBookActivity.class));
                    }
                    break;
                // A code scanned there comes back to be bound here; a typed one was bound there.
                case REQUEST_ADD_BOOK:
                    // Binding needs a non-empty code.
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("code"))) {
                        presenter.bindBook(data.getStringExtra("code"));
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while the screen is hidden; onBannersLoaded builds a new timer after
        // the next resume.
        if (bannerTimer != null) {
            bannerTimer.dispose();
        }
        MobclickAgent.onPageEnd(getClass().getName());
    }
    // </editor-fold>
}
