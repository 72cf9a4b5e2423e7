/*
 * Binds the phone-binding screen's inputs and buttons from the activity layout into its fields. It
 * routes clicks on the code button and the confirm button to getVerifyCode and selectGrade. The
 * constructor throws if any listed id is missing. unbind nulls the fields, removes both listeners
 * and then releases the base binding, and it can be called only once per binding.
 */
package com.spark.peak.perfectinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class PerfectInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerfectInfoActivity target;
    /**
     * Both clickable views are kept here, so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View getVerifyCodeView;
    private View okView;

    @UiThread
    public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        super(target,source);
        this.target = target;
        target.mEtPhone = Utils.findRequiredViewAsType(source,R.id.et_phone,"field 'mEtPhone'", EditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source,R.id.et_verify_code,"field 'mEtVerifyCode'", EditText.class);
        View view1 = Utils.findRequiredView(source,R.id.tv_get_verify_code,"field 'mTvGetVerifyCode' and method 'getVerifyCode'");
        target.mTvGetVerifyCode = Utils.castView(view1,R.id.tv_get_verify_code,"field 'mTvGetVerifyCode'", TextView.class);
        this.getVerifyCodeView = view1;
        // The debounced listener drops repeat clicks that arrive before the main thread has
        // handled the first, so one quick double tap starts one countdown. The clicked view is
        // passed on because getVerifyCode restyles it.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVerifyCode(v);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source,R.id.et_password,"field 'mEtPassword'", EditText.class);
        target.mIvShowPassword = Utils.findRequiredViewAsType(source,R.id.iv_show_password,"field 'mIvShowPassword'", ImageView.class);
        View view2 = Utils.findRequiredView(source,R.id.tv_ok,"field 'mTvOk' and method 'selectGrade'");
        target.mTvOk = Utils.castView(view2,R.id.tv_ok,"field 'mTvOk'", TextView.class);
        this.okView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The confirm click passes no view, matching selectGrade's empty parameter list.
                target.selectGrade();
            }
        });
    }

    @Override
    public void unbind() {
        PerfectInfoActivity target = this.target;
        if(target == null) {
            // A null target means this binding was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEtPhone = null;
            target.mEtVerifyCode = null;
            target.mTvGetVerifyCode = null;
            target.mEtPassword = null;
            target.mIvShowPassword = null;
            target.mTvOk = null;
            // Listeners are removed so the views no longer hold the anonymous classes that capture
            // the activity.
            this.getVerifyCodeView.setOnClickListener(null);
            this.getVerifyCodeView = null;
            this.okView.setOnClickListener(null);
            this.okView = null;
            super.unbind();
        }
    }
}
