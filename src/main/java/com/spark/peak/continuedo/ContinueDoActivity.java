/*
 * Shows one book's cover, name and description with three test icons, and opens the matching patch
 * test when an icon is tapped. Each onResume asks the presenter for the book. onBookLoaded fills
 * the header and requests the book's relates, and that result reaches updateStudyIcons, which
 * picks answered or unanswered images. A tap stores testType and requests the patch tests.
 * openPatchTest later reads that stored testType to choose which test to start, so the two calls
 * share the field.
 */
package com.spark.peak.continuedo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.bean.BookBean;
import com.spark.peak.bean.BookRelateAnswer;
import com.spark.peak.bean.PatchTest;
import com.spark.peak.bean.RelateBean;
import com.spark.peak.patchtest.PatchTestActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContinueDoActivity extends BaseActivity implements ContinueDoContract.ContinueDoView {


  @BindView(R.id.iv_book_img)
  SimpleDraweeView mIvBookImg;
  @BindView(R.id.tv_book_name)
  TextView mTvBookName;
  @BindView(R.id.tv_book_desc)
  TextView mTvBookDesc;
  @BindView(R.id.rb_test)
  TextView mRbTest;
  @BindView(R.id.radio_group)
  LinearLayout mRadioGroup;
  @BindView(R.id.iv_before_study)
  ImageView mIvBeforeStudy;
  @BindView(R.id.iv_middle_study)
  ImageView mIvMiddleStudy;
  @BindView(R.id.iv_after_study)
  ImageView mIvAfterStudy;
  @BindView(R.id.ll_resource_container)
  LinearLayout mLlResourceContainer;
  private List<BookRelateAnswer> relateAnswers = new ArrayList<>();
  /**
   * Set only when a non-null book arrives; the header views read from it.
   */
  private BookBean loadedBook;
  // 1 = before study, 2 = middle study, 3 = after study
  private int testType;

  /**
   * Filled by the Dagger component built in setupComponent, which must run before onResume uses
   * it.
   */
  @Inject
  ContinueDoPresenter presenter;

  /**
   * Stays null when the intent has no such extra.
   */
  private BookBean bookBean;

  @Override
  protected void setupComponent(AppComponent appComponent) {
    DaggerContinueDoComponent.builder()
        .appComponent(appComponent)
        .continueDoModule(new ContinueDoModule(this))
        .build()
        .inject(this);
  }

  @Override
  protected void initViews() {
    mTitleBarCenterTxt.setText("配套测试");
    mTitleBarLeftTxt.setText("返回");
    mTitleBarLeftTxt.setVisibility(View.VISIBLE);
    mTitleBarLeftImg.setVisibility(View.VISIBLE);
    // Callers must pass a "bookBean" extra. requestBook and onTestClick both read bookBean.id.
    if (getIntent().getParcelableExtra("bookBean") != null) {
      bookBean = getIntent().getParcelableExtra("bookBean");
    }
  }


  public void requestBook() {
    presenter.getBookDetail(bookBean.id);
  }

  @OnClick({R.id.iv_before_study, R.id.iv_middle_study, R.id.iv_after_study})
  public void onTestClick(View view) {
    // Only the three icon ids are bound to this method, so testType is set before the request goes
    // out.
    switch (view.getId()) {
      case R.id.iv_before_study:
        testType = 1;
        break;
      case R.id.iv_middle_study:
        testType = 2;
        break;
      case R.id.iv_after_study:
        testType = 3;
        break;
    }
    // The request uses the id from the intent, not loadedBook. Tapping another icon before the
    // answer arrives changes testType, so the later tap decides which test opens.
    presenter.getPatchTests(bookBean.id);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_continue_do;
  }

  @Override
  public void showMessage(String message) {
    showToast(message);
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
  public void openPatchTest(List<PatchTest> patchTests) {
    // A null list opens nothing. Only the first test whose type equals testType starts; for
    // example, with testType 2 and types [1, 2, 2], the entry at index 1 opens and the loop stops.
    // No match opens nothing.
    if (patchTests != null) {
      for (int i = 0; i < patchTests.size(); i++) {
        PatchTest patchTest = patchTests.get(i);
        if (patchTest.type == testType) {
          Intent intent = new Intent(this, PatchTestActivity.class);
          intent.putExtra("bookRelateId", patchTest.id);
          // Any testType other than 1 or 2 gets the after-study title.
          intent.putExtra("title", testType == 1 ? "学前测试" : testType == 2 ? "学中测试" : "学后测试");
          startActivity(intent);
          break;
        }
      }
    }
  }

  @Override
  public void onBookLoaded(BookBean book) {
    // A null book leaves the header unchanged and skips the relates request.
    if (book != null) {
      this.loadedBook = book;
      // coverUrl is a path appended to a fixed image host.
      mIvBookImg.setImageURI("http://df-img.oss-cn-beijing.aliyuncs.com/" + loadedBook.coverUrl);
      mTvBookName.setText(loadedBook.bookName);
      mTvBookDesc.setText(loadedBook.bookDesc);
      requestRelates(book.id);
    }
  }

  private void requestRelates(String bookId) {
    presenter.getBookRelates(bookId);
  }

  @Override
  public void updateStudyIcons(List<RelateBean> relateBeanList) {
    // Type 1 sets the before icon, 2 the middle one, and any other value the after one. A later
    // entry of the same type overwrites an earlier one's image; for example, types [1, 1] with
    // answered true then false end on before_0.
    if (relateBeanList != null) {
      for (int i = 0; i < relateBeanList.size(); i++) {
        RelateBean bookRelate = relateBeanList.get(i);
        if (bookRelate.type == 1) {
          if (bookRelate.hasAnswered) {
            mIvBeforeStudy.setImageResource(R.mipmap.before_1);
          } else {
            mIvBeforeStudy.setImageResource(R.mipmap.before_0);
          }
        } else if (bookRelate.type == 2) {
          if (bookRelate.hasAnswered) {
            mIvMiddleStudy.setImageResource(R.mipmap.middle_1);
          } else {
            mIvMiddleStudy.setImageResource(R.mipmap.middle_0);
          }
        } else {
          if (bookRelate.hasAnswered) {
            mIvAfterStudy.setImageResource(R.mipmap.after_1);
          } else {
            mIvAfterStudy.setImageResource(R.mipmap.after_0);
          }
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The book is reloaded on every resume, so icon states refresh after returning from a test.
    requestBook();
    MobclickAgent.onPageStart(getClass().getName());
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Page end and pause mirror the start and resume calls made in onResume for the analytics
    // agent.
    MobclickAgent.onPageEnd(getClass().getName());
    MobclickAgent.onPause(this);
  }
}
