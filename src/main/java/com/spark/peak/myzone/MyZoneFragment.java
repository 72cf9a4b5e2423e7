/*
 * Shows the signed-in user's profile summary and a menu of account pages, with two red-dot
 * indicators for unread notices and messages. Each time the fragment resumes, it asks the
 * presenter to load user info and re-reads the dot flags. refreshUserInfo, the view-contract
 * callback, fills the name, grade, level and avatar from the "user" preferences. Menu taps go
 * through OnItemClick, which picks a target activity but opens the login screen instead whenever
 * PeakApplication.isLogin is false. Views are bound in onCreateView and released in onDestroyView,
 * so the view fields are only usable between those two calls.
 */
package com.spark.peak.myzone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.spark.peak.AppComponent;
import com.spark.peak.PeakApplication;
import com.spark.peak.R;
import com.spark.peak.about.AboutUsActivity;
import com.spark.peak.base.BaseFragment;
import com.spark.peak.editormessage.EditorMessageActivity;
import com.spark.peak.feedback.FeedBackActivity;
import com.spark.peak.login.LoginActivity;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.message.MessageActivity;
import com.spark.peak.mybook.MyBookActivity;
import com.spark.peak.myinfo.MyInfoActivity;
import com.spark.peak.myjingjiang.MyJingJiangActivity;
import com.spark.peak.myorder.OrderActivity;
import com.spark.peak.wrongquestion.MyWrongQuestionActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class MyZoneFragment extends BaseFragment implements MyZoneContract.View {

    @Inject
    MyZonePresenter presenter;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.iv_notify_message)
    SimpleDraweeView mIvNotifyMessage;
    @BindView(R.id.iv_edit_message)
    SimpleDraweeView mIvEditMessage;
    Unbinder unbinder;

    /**
     * Cached profile values that this class only reads, on every refresh, and never writes.
     */
    public final SPUtils userPrefs = new SPUtils("user");

    /**
     * Holds the two dot flags, "notifyMessage" and "editMessage". refreshMessageDots shows one dot
     * for each flag that reads true, and OnItemClick sets a flag to false when its item is opened.
     */
    final SPUtils notifyMessagePrefs = new SPUtils("notify_message");

    private OnFragmentInteractionListener listener;

    /**
     * Builds the fragment with an empty argument bundle; onCreate checks for arguments but reads
     * nothing from them.
     */
    public static MyZoneFragment newInstance() {
        MyZoneFragment fragment = new MyZoneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Creates the Dagger component from the app-wide one and hands this fragment to the
        // module; the presenter field stays null until this injection runs.
        DaggerMyZoneComponent.builder()
                .appComponent(appComponent)
                .myZoneModule(new MyZoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBarCenterTxt.setText(R.string.navigator_myzone);
        mTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_zone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info and dots are re-read on every resume, so changes made on the pages opened from
        // here show up when the user returns.
        presenter.loadUserInfo();
        refreshMessageDots();
        MobclickAgent.onPageStart(getClass().getName());
    }

    /**
     * Each flag maps to one indicator: true shows it, anything else sets it to GONE so it takes no
     * layout space.
     */
    public void refreshMessageDots() {
        if(notifyMessagePrefs.getBoolean("notifyMessage")) {
            mIvNotifyMessage.setVisibility(View.VISIBLE);
        } else {
            mIvNotifyMessage.setVisibility(View.GONE);
        }
        if(notifyMessagePrefs.getBoolean("editMessage")) {
            mIvEditMessage.setVisibility(View.VISIBLE);
        } else {
            mIvEditMessage.setVisibility(View.GONE);
        }

    }

    @Override
    public void refreshUserInfo() {
        // The display name falls back from nickname to username to a fixed not-logged-in label.
        // TextUtils.isEmpty treats null and "" alike, so both fall through.
        String username = userPrefs.getString("username");
        String nickname = userPrefs.getString("nickname");
        // gradeDesc defaults to "", so the grade label is blanked rather than left showing old
        // text.
        String gradeDesc = userPrefs.getString("gradeDesc", "");
        int level = userPrefs.getInt("level");
        if(!TextUtils.isEmpty(nickname)) {
            mTvUserName.setText(nickname);
        } else {
            if(!TextUtils.isEmpty(username)) {
                mTvUserName.setText(username);
            } else {
                mTvUserName.setText("未登录");
            }
        }
        mTvGrade.setText(gradeDesc);
        // A negative level hides the rank label. Otherwise level indexes the title_items array, so
        // level 0 shows the first title and level 2 shows the third.
        if(level >= 0) {
            String[] ranks = getResources().getStringArray(R.array.title_items);
            mTvLevel.setText(ranks[level]);
            mTvLevel.setVisibility(View.VISIBLE);
        } else {
            mTvLevel.setVisibility(View.GONE);
        }
        // The stored head image path is appended to a fixed base URL, and Fresco loads the result
        // into the avatar view.
        ivHead.setImageURI("http://images.example/" + userPrefs.getString("headImgUrl"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; attaching to any other
        // context fails at once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment does not keep the activity alive.
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners bound in onCreateView; the binding throws if
        // it is unbound a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_info, R.id.ll_wrong_question, R.id.ll_jingjiang, R.id.ll_book,R.id.ll_order,R.id.ll_editor_message, R.id.ll_message_notify, R.id.ll_feedback})
    public void OnItemClick(View view) {
        // intent stays null for any id without a case, and then nothing starts, even for a
        // logged-in user.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_info:
                intent = MyInfoActivity.newIntent(mContext);
                break;
            case R.id.ll_wrong_question:
                intent = MyWrongQuestionActivity.createIntent(mContext);
                break;
            case R.id.ll_book:
                intent = MyBookActivity.newIntent(mContext);        // 跳转到我的课本页面
                break;
            case R.id.ll_order:
                intent = OrderActivity.newIntent(getActivity());           //跳转到我的订单页面
                break;
            case R.id.ll_jingjiang:
                intent = MyJingJiangActivity.newIntent(mContext);
                break;
            case R.id.ll_message_notify:
                // The flag is cleared before the login check, so the dot disappears on the next
                // refresh even if the user is sent to login instead.
                notifyMessagePrefs.putBoolean("notifyMessage", false);
                intent = MessageActivity.newIntent(mContext);
                break;
            case R.id.ll_editor_message:
                notifyMessagePrefs.putBoolean("editMessage", false);
                intent = EditorMessageActivity.newIntent(mContext);
                break;
            case R.id.ll_feedback:
                intent = FeedBackActivity.newIntent(mContext);
                break;
        }

        // One login gate covers every item: when isLogin is false, the chosen intent is dropped
        // and LoginActivity opens.
        if(PeakApplication.isLogin) {
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }

    }

    /**
     * The contract's message call appears as a loading indicator with that text, not as a toast;
     * showError is the toast path.
     */
    @Override
    public void showMessage(String message) {
        showLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }


    /**
     * About is bound separately and opens without the login check used by the other items.
     */
    @OnClick(R.id.ll_about)
    public void onAbout(View view) {
        startActivity(AboutUsActivity.createIntent(mContext));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so analytics records how long this page is visible.
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
