/*
 * Shows one book's detail screen: a header with cover, name and a trimmed description, plus four
 * fragment tabs kept in step between a radio group and a view pager. initViews reads the book id
 * from the intent and asks the injected presenter to load it. The presenter answers through
 * onBookLoaded, which fills the header and rebuilds the shared fragment list and pager adapter.
 * Static flags let other screens ask for a reload on resume, and a pending jump to the second tab
 * is carried out once that reload finishes. Both back paths clear the AppSettings cache.
 */
package com.spark.peak.mybook.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.BookBean;
import com.spark.peak.coolibook.AppSettings;
import com.spark.peak.coolibookbackup.fragments.BookResourceFragment;
import com.spark.peak.coolibookbackup.fragments.FourFragment;
import com.spark.peak.coolibookbackup.fragments.ThreeFragment;
import com.spark.peak.coolibookbackup.fragments.TwoFragment;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.personaltailor.PersonalTailorActivity;
import com.spark.peak.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyBookDetailActivity extends BaseActivity implements OnFragmentInteractionListener, BookDetailContract.TabCheckListener {
	@BindView(R.id.book_view_pager)
	MyViewPager mBookViewPager;
	@BindView(R.id.nestedScrollView)
	ScrollView mNestedScrollView;
	@BindView(R.id.rb_resource)
	RadioButton mRbResource;
	@BindView(R.id.rb_test)
	RadioButton mRbTest;
	@BindView(R.id.rb_error)
	RadioButton mRbError;
	@BindView(R.id.rb_service)
	RadioButton mRbService;
	@BindView(R.id.radio_group)
	RadioGroup mRadioGroup;
	@BindView(R.id.iv_book_img)
	SimpleDraweeView mIvBookImg;
	@BindView(R.id.tv_book_name)
	TextView mTvBookName;
	@BindView(R.id.tv_book_desc)
	TextView mTvBookDesc;
	@BindView(R.id.tv_personal_tailor)
	TextView mTvPersonalTailor;
	private BookResourceFragment resourceFragment;
	private TwoFragment testFragment;
	private ThreeFragment errorFragment;
	private FourFragment serviceFragment;
	private String bookId;
	/**
	 * Backing list for BookPagerAdapter, filled by showBook in the tab order resource, test,
	 * error, service; it is cleared before each reload in onResume.
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	/**
	 * Pager index of the selected tab, 0 to 3, written by both the radio group listener and the
	 * page-change listener.
	 */
	int currentTab = 0;
	// Set from elsewhere in the app to request a reload (and a jump to the test tab) on resume.
	public static boolean pendingResumeToTest = false;
	/**
	 * One-shot reload request: onResume reloads and then sets it back to false straight away.
	 */
	public static boolean refreshOnResume = false;
	/**
	 * Works only together with pendingResumeToTest: both must be true for onResume to reload and
	 * for showBook to select tab 1, and showBook resets both.
	 */
	public static boolean resumeFromEdit = false;

	/**
	 * Puts only bookId, so initViews finds no "from" extra in this intent and shows the default
	 * title string.
	 */
	public static Intent newIntent(Context context, String bookId) {
		Intent intent = new Intent(context, MyBookDetailActivity.class);
		intent.putExtra("bookId", bookId);
		return intent;
	}

	@Inject
	BookDetailPresenter presenter;

	@Override
	protected void setupComponent(AppComponent appComponent) {
		// Injects presenter through a Dagger component whose module receives this activity, which
		// is how the presenter reaches onBookLoaded and the message methods.
		DaggerMyBookDetailComponent.builder().appComponent(appComponent).bookDetailModule(new BookDetailModule(this)).build().inject(this);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void initViews() {
		// A non-empty "from" extra shows the passed book name as the title; otherwise the app
		// title resource is used.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("from")))
			mTitleBarCenterTxt.setText(getIntent().getStringExtra("bookName"));
		else
			mTitleBarCenterTxt.setText(R.string.cool_i_book_title);
		mTitleBar.setVisibility(View.VISIBLE);
		bookId = getIntent().getStringExtra("bookId");
		// Checking a radio button moves the pager, and the page listener below does the reverse;
		// each side only sets the matching index, so they settle on the same tab.
		mRadioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> onTabChecked(radioGroup, checkId));
		mBookViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				int id;
				// Maps a pager position back to its radio button; any position outside 0 to 3
				// gives id 0.
				switch (position) {
					case 0:
						id = R.id.rb_resource;
						break;
					case 1:
						id = R.id.rb_test;
						break;
					case 2:
						id = R.id.rb_error;
						break;
					case 3:
						id = R.id.rb_service;
						break;
					default:
						id = 0;
				}
				mRadioGroup.check(id);
				currentTab = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// The runtime check keeps this call off devices below API 21, leaving vertical scrolling
		// to the enclosing ScrollView.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			mBookViewPager.setNestedScrollingEnabled(false);
		}
		loadBook();
	}

	private void onTabChecked(RadioGroup radioGroup, int checkId) {
		// An id that matches none of the four buttons leaves currentTab unchanged, so the pager is
		// just set again to the tab it already shows.
		switch (checkId) {
			case R.id.rb_resource:
				currentTab = 0;
				break;
			case R.id.rb_test:
				currentTab = 1;
				break;
			case R.id.rb_error:
				currentTab = 2;
				break;
			case R.id.rb_service:
				currentTab = 3;
				break;
		}
		mBookViewPager.setCurrentItem(currentTab);
	}

	private void loadBook() {
		presenter.loadBookDetail(bookId);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing fragments before loadBook stops showBook from appending a second set of four
		// tabs to the list.
		if(pendingResumeToTest && resumeFromEdit){
			fragments.clear();
			loadBook();
		}
		if (refreshOnResume) {
			fragments.clear();
			loadBook();
			refreshOnResume = false;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_book_detail;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFragmentInteraction(Uri uri) {

	}

	@Override
	public void onBookLoaded(final BookBean book) {
		showBook(book);
	}

	private void showBook(final BookBean book) {
		if (book.haveBookQuestions && book.haveBookRelates) {
			mTvPersonalTailor.setVisibility(View.VISIBLE);
			mTvPersonalTailor.setOnClickListener(view -> openPersonalTailor(book, view));
		} else
			mTvPersonalTailor.setVisibility(View.GONE);
		mTvBookName.setText(book.bookName);
		if (!TextUtils.isEmpty(book.bookDesc))
			mTvBookDesc.setText(book.bookDesc);
		// Trimming waits for a layout pass, because line counts and line ends are only known once
		// the text has been laid out.
		mTvBookDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first, so the setText below, which lays the text out again, does not run
				// this trimming a second time.
				mTvBookDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				if(mTvBookDesc.getLineCount()>1) {
					int firstLineEnd = mTvBookDesc.getLayout().getLineEnd(0);
					if (mTvBookDesc.getLayout().getLineEnd(1) > firstLineEnd / 2) {
						if (book.bookDesc.length() > firstLineEnd * 2) {
							CharSequence truncateContent = book.bookDesc.subSequence(0, firstLineEnd + firstLineEnd / 2) + "...";
							mTvBookDesc.setText(truncateContent);
						}
					}
				}
			}
		});
		String bookUrl=book.coverUrl;
		// The book's cover path is appended to a fixed image host base to form the address Fresco
		// loads.
		mIvBookImg.setImageURI("http://img.example/" + bookUrl);
		resourceFragment = BookResourceFragment.newInstance(book);
		testFragment = TwoFragment.newInstance(book.id);
		errorFragment = ThreeFragment.newInstance(book.id, book.haveBookQuestions);
		serviceFragment = FourFragment.newInstance();
		fragments.add(resourceFragment);
		fragments.add(testFragment);
		fragments.add(errorFragment);
		fragments.add(serviceFragment);
		// A new adapter is set on every load, so the pager reads the freshly rebuilt fragment
		// list.
		BookPagerAdapter adapter = new BookPagerAdapter(getSupportFragmentManager());
		mBookViewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Jumps to the test tab only after a reload requested by both flags, then clears them so
		// the jump happens once.
		if(pendingResumeToTest && resumeFromEdit){
			mBookViewPager.setCurrentItem(1);
			pendingResumeToTest=false;
			resumeFromEdit=false;
		}
	}

	private void openPersonalTailor(BookBean book, View view) {
		Intent intent = new Intent(this, PersonalTailorActivity.class);
		intent.putExtra("bookBean", book);
		startActivity(intent);
	}

	@Override
	public void showMessage(String message) {
		showToast(message);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
	}

	@Override
	public void showError(String message) {
		showToast(message);
	}

	/**
	 * Serves pages straight from the activity's fragments list, so the list's size sets the page
	 * count and clearing it empties the pager.
	 */
	public class BookPagerAdapter extends FragmentStatePagerAdapter {
		public BookPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Both exits, hardware back here and the back() override below, clear the AppSettings
		// cache.
		clearCache();
	}

	@Override
	protected void back() {
		clearCache();
		super.back();
	}

	private void clearCache(){
		AppSettings.clearCache();
	}
}
