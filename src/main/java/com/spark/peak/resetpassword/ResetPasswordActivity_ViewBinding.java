/*
 * Wires ResetPasswordActivity to its layout. The password field, the eye icon and the OK button
 * are looked up by id into the activity's fields. Taps on the icon go to passwordShowOrHide with
 * the tapped view, and taps on the OK button go to submit. unbind clears the fields and detaches
 * both listeners, and it may run only once.
 */
package com.spark.peak.resetpassword;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  /**
   * Kept so that unbind can detach the listener from this view.
   */
  private View passwordToggleView;

  private View submitView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'mIvShowPassword' and method 'passwordShowOrHide'");
    target.mIvShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'mIvShowPassword'", ImageView.class);
    passwordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so the activity can change its image directly.
        target.passwordShowOrHide(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'submit'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Throws on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mIvShowPassword = null;
    target.mTvOk = null;

    // Detaching the listeners frees the views' references to the activity before the fields are
    // cleared.
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
