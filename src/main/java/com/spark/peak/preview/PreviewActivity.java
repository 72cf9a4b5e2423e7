/*
 * Full-screen image preview that either pages through a list of image paths or shows a single one,
 * each loaded from a fixed image host. createListIntent and createUrlIntent build the two kinds of
 * launch Intent. initViews checks for the list extra first; if it is present, it hides the single
 * PhotoView and hands the paths to PreviewPagerAdapter, which builds and caches one PhotoView per
 * position. Tapping any image goes back, and page views are reported to analytics in onResume and
 * onPause.
 */
package com.spark.peak.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.spark.peak.R;
import com.spark.peak.AppComponent;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.widget.photoview.OnViewTapListener;
import com.spark.peak.widget.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewActivity extends BaseActivity {
  /**
   * Image paths from the "data" extra; null when the activity was started with a single url.
   */
  private ArrayList<String> urls;
  /**
   * Cache of built pages by position, created by the pager adapter's constructor.
   */
  private Map<Integer, PhotoView> photoViews;

  public static Intent createListIntent(Context context, List<String> urls, int position) {
    Intent intent = new Intent(context, PreviewActivity.class);
    // The list is cast to ArrayList, so a caller passing another List type gets a
    // ClassCastException here.
    intent.putStringArrayListExtra("data", (ArrayList) urls);
    intent.putExtra("position", position);
    return intent;
  }

  public static Intent createUrlIntent(Context context, String url) {
    Intent intent = new Intent(context, PreviewActivity.class);
    intent.putExtra("url", url);
    return intent;
  }

  @Override
  protected void setupComponent(AppComponent appComponent) {
    DaggerActivityComponent.builder().appComponent(appComponent).build().inject(this);
  }

  @Override
  protected void initViews() {
    this.mTitleBar.setVisibility(View.GONE);
    final PhotoView photoView = findViewById(R.id.sdv_jj_img);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The shared-element enter transition API exists only from Lollipop, so older devices skip
      // it.
      getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.changebounds_with_arcmotion));
    }

    // A list (createListIntent) pages from the given position; otherwise the photo view shows "url".
    urls = getIntent().getStringArrayListExtra("data");
    if (urls != null) {
      photoView.setVisibility(View.GONE);
      ViewPager pager = findViewById(R.id.view_pager);
      pager.setAdapter(new PreviewPagerAdapter());
      // Position defaults to 0 when the extra is missing; the early return skips the single-image
      // setup.
      pager.setCurrentItem(getIntent().getIntExtra("position", 0));
      return;
    }

    String url = getIntent().getStringExtra("url");
    Log.d("地址", "initView: http://images.example/" + url);
    // The url extra is appended as a path to the fixed host.
    photoView.setPhotoUri("http://images.example/" + url);
    photoView.setOnViewTapListener(new OnViewTapListener() {
      @Override
      public void onViewTap(View view, float x, float y) {
        onBackPressed();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_preview;
  }

  class PreviewPagerAdapter extends PagerAdapter {
    public PreviewPagerAdapter() {
      photoViews = new ArrayMap<>();
    }

    @Override
    public int getCount() {
      return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View view = createPhotoView(container.getContext(), position);
      container.addView(view);
      return view;
    }

    private View createPhotoView(Context context, final int position) {
      // A cached view is reused when a page is instantiated again, since destroyItem only removes
      // it from the container and leaves it in photoViews.
      PhotoView photoView = photoViews.get(position);
      if (photoView == null) {
        photoView = new PhotoView(PreviewActivity.this.mContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // Each page gets the same transition name, and the id of the single-image view.
          photoView.setTransitionName("sdv_jj_img_");
        }
        photoView.setId(R.id.sdv_jj_img);
        photoView.setPhotoUri("http://images.example/" + urls.get(position));
        photoView.setOnViewTapListener(new OnViewTapListener() {
          @Override
          public void onViewTap(View view, float x, float y) {
            onBackPressed();
          }
        });
        photoViews.put(position, photoView);
      }
      return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the view itself as the page key, so an identity comparison is
      // enough.
      return view == object;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page start and session resume are reported on every resume and mirrored by the end calls in
    // onPause.
    MobclickAgent.onPageStart(this.getClass().getName());
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(this.getClass().getName());
    MobclickAgent.onPause(this);
  }
}
