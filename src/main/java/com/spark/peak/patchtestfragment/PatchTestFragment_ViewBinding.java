/*
 * Looks up each widget of the fragment's layout inside the given root view and stores it in the
 * fragment's fields. It also wires four clickable views to the fragment's playback and subtitle
 * handlers. The constructor does every lookup at once and throws if any listed id is missing or
 * has another type, so the layout must contain all of them. unbind reverses this: it nulls the
 * fragment's fields, detaches the listeners held in this binding's own fields, then releases the
 * base binding. A second unbind on the same binding throws.
 */
package com.spark.peak.patchtestfragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;
import com.spark.peak.widget.SubtitleView;

public class PatchTestFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Fragment being bound; unbind clears it first, so a repeated unbind is detected by finding it
     * null.
     */
    private PatchTestFragment target;
    /**
     * Views with click listeners are also kept here, so unbind can still reach them to detach
     * their listeners after the fragment's fields have been nulled.
     */
    private View playView;
    private View play2View;
    private View hideView;
    private View showView;

    @UiThread
    public PatchTestFragment_ViewBinding(final PatchTestFragment target, View source) {
        // The base binding runs first, so the base-class fields are filled before this subclass's
        // views are looked up.
        super(target,source);
        this.target = target;
        // Each description string goes into the exception message when the id is missing or the
        // view has another type, naming the field that failed.
        target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'mTvTitle'", TextView.class);
        target.mTvQuestionName = Utils.findRequiredViewAsType(source,R.id.tv_question_name,"field 'mTvQuestionName'", TextView.class);
        target.mTvQuestionTxt = Utils.findRequiredViewAsType(source,R.id.tv_question_txt,"field 'mTvQuestionTxt'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source,R.id.tv_content,"field 'tv_content'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source,R.id.iv_img,"field 'mIvImg'", SimpleDraweeView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,R.id.viewPager,"field 'mViewPager'", ViewPager.class);
        target.mTvCurrentQuestion = Utils.findRequiredViewAsType(source,R.id.tv_current_question,"field 'mTvCurrentQuestion'", TextView.class);
        target.mTvTotalQuestion = Utils.findRequiredViewAsType(source,R.id.tv_total_question,"field 'mTvTotalQuestion'", TextView.class);
        target.mTvChildPosition = Utils.findRequiredViewAsType(source,R.id.tv_child_position,"field 'mTvChildPosition'", TextView.class);
        target.mTvParentPosition = Utils.findRequiredViewAsType(source,R.id.tv_parent_position,"field 'mTvParentPosition'", TextView.class);
        target.mLlSwipe = Utils.findRequiredViewAsType(source,R.id.ll_swipe,"field 'mLlSwipe'", FrameLayout.class);
        target.mLlAnswer = Utils.findRequiredViewAsType(source,R.id.ll_answer,"field 'mLlAnswer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source,R.id.scrollView,"field 'mScrollView'", ScrollView.class);
        target.mTvPlayTime = Utils.findRequiredViewAsType(source,R.id.tv_play_time,"field 'mTvPlayTime'", TextView.class);
        target.mSeekbar = Utils.findRequiredViewAsType(source,R.id.seekbar,"field 'mSeekbar'", SeekBar.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source,R.id.tv_total_time,"field 'mTvTotalTime'", TextView.class);
        // A view that both fills a field and takes a click is looked up once as a plain View and
        // then cast, so a single lookup serves both the field and the listener.
        View view1 = Utils.findRequiredView(source,R.id.iv_play,"field 'mIvPlay' and method 'playOrPause'");
        target.mIvPlay = Utils.castView(view1,R.id.iv_play,"field 'mIvPlay'", ImageView.class);
        this.playView = view1;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
        // handled the first one, so a fast double tap calls playOrPause once rather than toggling
        // twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playOrPause();
            }
        });
        target.mFlSubtitle = Utils.findRequiredViewAsType(source,R.id.fl_subtitle,"field 'mFlSubtitle'", FrameLayout.class);
        target.mSubtitleView = Utils.findRequiredViewAsType(source,R.id.subtitle_view,"field 'mSubtitleView'", SubtitleView.class);
        // Bound as a plain View with no cast, so the layout may use any view type for this id.
        target.mViewSeekbarBg = Utils.findRequiredView(source,R.id.view_seekbar_bg,"field 'mViewSeekbarBg'");
        // Both play buttons call the same playOrPause with no argument, so either one toggles
        // playback.
        View view2 = Utils.findRequiredView(source,R.id.iv_play2,"field 'mIvPlay2' and method 'playOrPause'");
        target.mIvPlay2 = Utils.castView(view2,R.id.iv_play2,"field 'mIvPlay2'", ImageView.class);
        this.play2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playOrPause();
            }
        });
        target.mFlSeekbarPosition = Utils.findRequiredViewAsType(source,R.id.fl_seekbar_position,"field 'mFlSeekbarPosition'", FrameLayout.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source,R.id.rl_bottom,"field 'mRlBottom'", RelativeLayout.class);
        // The hide control and the show text both call showOrHideSubtitle and pass the clicked
        // view, which is the only difference between the two calls.
        View view3 = Utils.findRequiredView(source,R.id.iv_hide,"field 'mIvHide' and method 'showOrHideSubtitle'");
        target.mIvHide = Utils.castView(view3,R.id.iv_hide,"field 'mIvHide'", ImageView.class);
        this.hideView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showOrHideSubtitle(v);
            }
        });
        target.mLlPage = Utils.findRequiredViewAsType(source,R.id.ll_page,"field 'mLlPage'", LinearLayout.class);
        // tv_show has no fragment field; it is looked up only to attach its listener, and showView
        // keeps it so unbind can remove that listener.
        View view4 = Utils.findRequiredView(source,R.id.tv_show,"method 'showOrHideSubtitle'");
        this.showView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showOrHideSubtitle(v);
            }
        });
    }

    @Override
    public void unbind() {
        PatchTestFragment target = this.target;
        // A null target means unbind already ran, so a second call fails with this exception
        // instead of doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before anything else leaves the binding marked as cleared even if a
            // later step throws.
            this.target = null;
            target.mTvTitle = null;
            target.mTvQuestionName = null;
            target.mTvQuestionTxt = null;
            target.tv_content = null;
            target.mIvImg = null;
            target.mViewPager = null;
            target.mTvCurrentQuestion = null;
            target.mTvTotalQuestion = null;
            target.mTvChildPosition = null;
            target.mTvParentPosition = null;
            target.mLlSwipe = null;
            target.mLlAnswer = null;
            target.mScrollView = null;
            target.mTvPlayTime = null;
            target.mSeekbar = null;
            target.mTvTotalTime = null;
            target.mIvPlay = null;
            target.mFlSubtitle = null;
            target.mSubtitleView = null;
            target.mViewSeekbarBg = null;
            target.mIvPlay2 = null;
            target.mFlSeekbarPosition = null;
            target.mRlBottom = null;
            target.mIvHide = null;
            target.mLlPage = null;
            // Setting each listener to null drops the anonymous listener, which captures the
            // fragment through target, so the view no longer keeps the fragment reachable.
            this.playView.setOnClickListener(null);
            this.playView = null;
            this.play2View.setOnClickListener(null);
            this.play2View = null;
            this.hideView.setOnClickListener(null);
            this.hideView = null;
            this.showView.setOnClickListener(null);
            this.showView = null;
            // The base binding is released last, after this subclass has cleared its own fields
            // and listeners.
            super.unbind();
        }
    }
}
