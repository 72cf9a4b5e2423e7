/*
 * Fills the seven view fields of a FourFragment from the layout and clears them on unbind. Each
 * lookup is required, so a missing id fails at bind time instead of leaving a null field. The four
 * rows are bound as plain View and the three labels as TextView. No click handlers are attached
 * here, since FourFragment sets its own in initViews.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseFragment_ViewBinding;

public class FourFragment_ViewBinding extends BaseFragment_ViewBinding {
    private FourFragment target;

    @UiThread
    public FourFragment_ViewBinding(FourFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRlAsk = Utils.findRequiredView(source, R.id.rl_ask, "field 'mRlAsk'");
        target.mRlQq = Utils.findRequiredView(source, R.id.rl_qq, "field 'mRlQq'");
        target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
        target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
        target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        target.mRlCall = Utils.findRequiredView(source, R.id.rl_call, "field 'mRlCall'");
        target.mRlWechat = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat'");
    }

    @Override
    public void unbind() {
        FourFragment target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRlAsk = null;
        target.mRlQq = null;
        target.mTvQq = null;
        target.mTvCall = null;
        target.mTvWechat = null;
        target.mRlCall = null;
        target.mRlWechat = null;

        super.unbind();
    }
}
