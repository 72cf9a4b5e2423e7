/*
 * Wires the activity's annotated view fields to views found by id under a given root, on top of
 * the base activity's bindings. Each lookup is required and typed, so it fails if an id is absent
 * or its view has another class. unbind nulls the same fields and then lets the base class release
 * its own.
 */
package com.spark.peak.mybook.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity_ViewBinding;
import com.spark.peak.widget.MyViewPager;

public class MyBookDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
	private MyBookDetailActivity target;

	@UiThread
	public MyBookDetailActivity_ViewBinding(MyBookDetailActivity target) {
		// With no root given, it searches the window's decor view, which holds the activity's
		// whole content layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyBookDetailActivity_ViewBinding(MyBookDetailActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mBookViewPager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'mBookViewPager'", MyViewPager.class);
		target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", ScrollView.class);
		target.mRbResource = Utils.findRequiredViewAsType(source, R.id.rb_resource, "field 'mRbResource'", RadioButton.class);
		target.mRbTest = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'mRbTest'", RadioButton.class);
		target.mRbError = Utils.findRequiredViewAsType(source, R.id.rb_error, "field 'mRbError'", RadioButton.class);
		target.mRbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'mRbService'", RadioButton.class);
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
		target.mIvBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'mIvBookImg'", SimpleDraweeView.class);
		target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
		target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
		target.mTvPersonalTailor = Utils.findRequiredViewAsType(source, R.id.tv_personal_tailor, "field 'mTvPersonalTailor'", TextView.class);
	}

	@Override
	public void unbind() {
		MyBookDetailActivity target = this.target;
		// A second call throws, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every bound view so these fields no longer hold the views once bindings are
		// cleared.
		target.mBookViewPager = null;
		target.mNestedScrollView = null;
		target.mRbResource = null;
		target.mRbTest = null;
		target.mRbError = null;
		target.mRbService = null;
		target.mRadioGroup = null;
		target.mIvBookImg = null;
		target.mTvBookName = null;
		target.mTvBookDesc = null;
		target.mTvPersonalTailor = null;

		super.unbind();
	}
}
