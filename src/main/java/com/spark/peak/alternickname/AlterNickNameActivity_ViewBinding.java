/*
 * Connects the nickname screen's views and clicks to its fields and methods, after the base
 * binding has bound the shared views. The constructor looks up the edit text and the clear icon,
 * and sets click listeners on the clear icon and the title bar button. It keeps the clicked views
 * so that unbind can remove their listeners before the base unbind runs.
 */
package com.spark.peak.alternickname;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;

public class AlterNickNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlterNickNameActivity target;

  private View deleteQuickView;

  private View titleBarRightView;

  @UiThread
  public AlterNickNameActivity_ViewBinding(AlterNickNameActivity target) {
    // With no source view given, binding searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterNickNameActivity_ViewBinding(final AlterNickNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete_quick, "field 'ivDeleteQuick' and method 'delete'");
    target.ivDeleteQuick = Utils.castView(view, R.id.iv_delete_quick, "field 'ivDeleteQuick'", ImageView.class);
    deleteQuickView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // calls delete or commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right, "method 'commit'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    AlterNickNameActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.ivDeleteQuick = null;

    deleteQuickView.setOnClickListener(null);
    deleteQuickView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;

    super.unbind();
  }
}
