/*
 * Screen that hosts a single AskFragment inside the layout's fragment container, under a visible
 * title bar with a back image and the my-jingjiang title. The base activity drives setup:
 * setupComponent injects through the Dagger component built from the app component, getLayoutId
 * supplies the layout, and initViews fills the title bar and commits the fragment. onResume and
 * onPause report page start and end to Umeng analytics under the class name, so the two calls stay
 * paired per visit.
 */
package com.spark.peak.myjingjiang;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.spark.peak.R;
import com.spark.peak.AppComponent;
import com.spark.peak.ask.AskFragment;
import com.spark.peak.base.BaseActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.umeng.analytics.MobclickAgent;

public class MyJingJiangActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, MyJingJiangActivity.class);
    }

    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerComponentFactory.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.myzone_my_jingjiang);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        // The fragment gets the string "myJingJiang" as its argument; replace rather than add
        // leaves only this one fragment in the container, found later under the tag "AskFragment".
        AskFragment fragment = AskFragment.newInstance("myJingJiang");
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container,
                        fragment,
                        "AskFragment")
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_jing_jiang;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onResume() {
        super.onResume();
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
