/*
 * Fills the view fields of a MyBookDetailAdapter.CoolIBookHolder from an inflated item layout, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's binary name plus the _ViewBinding suffix, then runs its constructor. The
 * constructor looks up each field's view by id under the given source view. The binding keeps the
 * holder until unbind, and unbind may run only once. No listeners are attached here, so clearing
 * the fields is all unbind has to undo.
 */
package com.spark.peak.mybook.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.widget.MyExpandableListView;

public class MyBookDetailAdapter$CoolIBookHolder_ViewBinding implements Unbinder {

    /**
     * The bound holder, set to null by unbind; that null is how a second unbind is detected.
     */
    private MyBookDetailAdapter.CoolIBookHolder holder;

    @UiThread
    public MyBookDetailAdapter$CoolIBookHolder_ViewBinding(MyBookDetailAdapter.CoolIBookHolder target, View source) {
        // The holder is stored before any lookup, so if a lookup throws, the holder keeps the
        // fields set up to that point.
        this.holder = target;

        // Each lookup searches the subtree of source. A missing id, or a view of another class,
        // throws IllegalStateException with the quoted field description in its message, so the
        // item layout must contain every id below.
        target.mIvBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'mIvBookImg'", SimpleDraweeView.class);
        target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
        target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
        target.mLlResourceContainer = Utils.findRequiredViewAsType(source, R.id.ll_resource_container, "field 'mLlResourceContainer'", LinearLayout.class);
        target.mTvPersonalTailor = Utils.findRequiredViewAsType(source, R.id.tv_personal_tailor, "field 'mTvPersonalTailor'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        // These four section containers are bound as plain View because only their visibility
        // changes; the holder collects them into its section list after this constructor returns.
        target.bookResource = Utils.findRequiredView(source, R.id.book_resource, "field 'bookResource'");
        target.patchTest = Utils.findRequiredView(source, R.id.patch_test, "field 'patchTest'");
        target.errorInput = Utils.findRequiredView(source, R.id.error_input, "field 'errorInput'");
        target.patchService = Utils.findRequiredView(source, R.id.patch_service, "field 'patchService'");
        target.mTvResTotal = Utils.findRequiredViewAsType(source, R.id.tv_res_total, "field 'mTvResTotal'", TextView.class);
        target.downloadAll = Utils.findRequiredViewAsType(source, R.id.tv_download_all, "field 'downloadAll'", TextView.class);
        target.mIvBeforeStudy = Utils.findRequiredViewAsType(source, R.id.iv_before_study, "field 'mIvBeforeStudy'", ImageView.class);
        target.mIvMiddleStudy = Utils.findRequiredViewAsType(source, R.id.iv_middle_study, "field 'mIvMiddleStudy'", ImageView.class);
        target.mIvAfterStudy = Utils.findRequiredViewAsType(source, R.id.iv_after_study, "field 'mIvAfterStudy'", ImageView.class);
        target.mRlAsk = Utils.findRequiredViewAsType(source, R.id.rl_ask, "field 'mRlAsk'", RelativeLayout.class);
        target.mRlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
        target.mRlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'mRlCall'", RelativeLayout.class);
        target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
        target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
        target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
        target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        // Both expandable lists are typed as the app's MyExpandableListView, so the layout must
        // declare that class for these ids or the typed lookup fails.
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", MyExpandableListView.class);
        target.mExpandableErrorInput = Utils.findRequiredViewAsType(source, R.id.expandable_error_input, "field 'mExpandableErrorInput'", MyExpandableListView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBookDetailAdapter.CoolIBookHolder target = this.holder;
        // The holder reference is the only state here, so once it is null there is nothing left to
        // clear and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Nulling each field drops the holder's references to the item views; code that reads
        // these fields after unbind sees null.
        target.mIvBookImg = null;
        target.mTvBookName = null;
        target.mTvBookDesc = null;
        target.mLlResourceContainer = null;
        target.mTvPersonalTailor = null;
        target.mRadioGroup = null;
        target.bookResource = null;
        target.patchTest = null;
        target.errorInput = null;
        target.patchService = null;
        target.mTvResTotal = null;
        target.downloadAll = null;
        target.mIvBeforeStudy = null;
        target.mIvMiddleStudy = null;
        target.mIvAfterStudy = null;
        target.mRlAsk = null;
        target.mRlQq = null;
        target.mRlCall = null;
        target.mRlWechat = null;
        target.mTvQq = null;
        target.mTvCall = null;
        target.mTvWechat = null;
        target.mExpandableListView = null;
        target.mExpandableErrorInput = null;
        target.mViewPager = null;
    }
}
