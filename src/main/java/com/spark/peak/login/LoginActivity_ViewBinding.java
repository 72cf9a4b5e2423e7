/*
 * Connects the login layout to LoginActivity. The constructor looks up each required view in the
 * source view and stores the ones the activity keeps as fields. It gives each tappable view a
 * debouncing click listener that calls the matching activity method, and keeps that view in a
 * private field so unbind can detach it. unbind clears the activity's fields and the listeners,
 * and works once per binding; a second call throws.
 */
package com.spark.peak.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners
   * attached in the constructor.
   */
  private View viewClearText;

  private View viewPasswordShowOrHide;

  private View viewLogin;

  private View viewFastLogin;

  private View viewForgetPassword;

  private View viewQqLogin;

  private View viewWechatLogin;

  private View viewSinaLogin;

  private View viewTitleBarLeft;

  private View viewTitleBarRight;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, then this class binds the login-specific views.
    super(target, source);

    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or has the wrong type, naming the quoted
    // field and method in the message, so a layout that drops a view fails when the screen is
    // created.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'mIvClearText' and method 'clearText'");
    target.mIvClearText = Utils.castView(view, R.id.iv_clear_text, "field 'mIvClearText'", ImageView.class);
    viewClearText = view;
    // The debouncing listener ignores a second click that follows right after the first, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so clearText can hide it.
        target.clearText(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_show_or_hide, "field 'mIvPasswordShowOrHide' and method 'passwordShowOrHide'");
    target.mIvPasswordShowOrHide = Utils.castView(view, R.id.iv_password_show_or_hide, "field 'mIvPasswordShowOrHide'", ImageView.class);
    viewPasswordShowOrHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // passwordShowOrHide casts the view it receives to ImageView, which holds because this is
        // the iv_password_show_or_hide view cast just above.
        target.passwordShowOrHide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'login'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // login and the handlers below take no argument, so the clicked view is not passed on.
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_login, "field 'mTvFastLogin' and method 'fastLogin'");
    target.mTvFastLogin = Utils.castView(view, R.id.tv_fast_login, "field 'mTvFastLogin'", TextView.class);
    viewFastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fastLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'forgetPassword'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_login, "field 'mTvQqLogin' and method 'qqLogin'");
    target.mTvQqLogin = Utils.castView(view, R.id.tv_qq_login, "field 'mTvQqLogin'", TextView.class);
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'mTvWechatLogin' and method 'wechatLogin'");
    target.mTvWechatLogin = Utils.castView(view, R.id.tv_wechat_login, "field 'mTvWechatLogin'", TextView.class);
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina_login, "field 'mTvSinaLogin' and method 'sinaLogin'");
    target.mTvSinaLogin = Utils.castView(view, R.id.tv_sina_login, "field 'mTvSinaLogin'", TextView.class);
    viewSinaLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaLogin();
      }
    });
    // The title-bar views get no field in LoginActivity; only their click handlers, back and
    // register, are bound.
    view = Utils.findRequiredView(source, R.id.title_bar_left, "method 'back'");
    viewTitleBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right, "method 'register'");
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared right after this check, a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.mEtUserName = null;
    target.mIvClearText = null;
    target.mEtPassword = null;
    target.mIvPasswordShowOrHide = null;
    target.mTvLogin = null;
    target.mTvFastLogin = null;
    target.mTvForgetPassword = null;
    target.mTvQqLogin = null;
    target.mTvWechatLogin = null;
    target.mTvSinaLogin = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    viewClearText.setOnClickListener(null);
    viewClearText = null;
    viewPasswordShowOrHide.setOnClickListener(null);
    viewPasswordShowOrHide = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewFastLogin.setOnClickListener(null);
    viewFastLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewSinaLogin.setOnClickListener(null);
    viewSinaLogin = null;
    viewTitleBarLeft.setOnClickListener(null);
    viewTitleBarLeft = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;

    // The base class releases its own bindings last, after this class's.
    super.unbind();
  }
}
