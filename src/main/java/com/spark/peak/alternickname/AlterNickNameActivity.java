/*
 * Lets the user change their nickname, starting from the current one passed in the launch intent.
 * A text watcher keeps the field within its byte limit and shows the clear icon only while there
 * is text. The title bar's right button checks the trimmed input and asks the presenter to save it
 * only when it is non-empty and differs from the starting name. The presenter reports back through
 * showError or showModifySuccess, and showModifySuccess closes the screen.
 */
package com.spark.peak.alternickname;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.spark.peak.AppComponent;
import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

public class AlterNickNameActivity extends BaseActivity implements AlterNickNameContract.View2 {

    public static Intent createIntent(Context context, String nickName) {
        Intent intent = new Intent(context, AlterNickNameActivity.class);
        intent.putExtra("nickName", nickName);
        return intent;
    }

    @Inject
    AlterNickNamePresenter presenter;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_delete_quick)
    ImageView ivDeleteQuick;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerAlterNickNameComponent.builder()
                              .alterNickNameModule(new AlterNickNameModule(this))
                              .appComponent(appComponent)
                              .build()
                              .inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.alter_nickname);
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarRightTxt.setText("确定");
        mTitleBarRightTxt.setVisibility(View.VISIBLE);

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nickname is limited to 12 bytes in GBK encoding
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // In GBK an ASCII letter takes one byte and a Chinese character takes two,
                        // so the limit allows 12 letters or 6 Chinese characters.
                        if (s.toString().getBytes("GBK").length > 12) {
                            // Cuts the inserted text from its end until the whole fits, keeping the
                            // text before and after it. setText runs this watcher again with
                            // the shorter text.
                            String text = s.toString();
                            // start and count mark the span just inserted. For example, typing
                            // "xyz" after 10 letters gives start 10, count 3 and 13 bytes, so end
                            // drops from 13 to 12 and the field becomes the 10 letters plus "xy".
                            String after = text.substring(start + count);
                            int end = start + count;
                            // The loop stops at start, so at worst the whole insertion is dropped
                            // while the text around it is kept.
                            while (end > start && (text.substring(0, end) + after).getBytes("GBK").length > 12) {
                                end--;
                            }
                            etNickname.setText(text.substring(0, end) + after);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the trimming setText above and the clear icon's
                // setText.
                if (TextUtils.isEmpty(s)) {
                    ivDeleteQuick.setVisibility(View.GONE);
                } else {
                    ivDeleteQuick.setVisibility(View.VISIBLE);
                }
            }
        });

        // Setting the passed name goes through the watcher with start 0 and nothing after it, so
        // an over-long name is cut to its first 12 bytes before it is shown.
        String nickName = getIntent().getStringExtra("nickName");
        etNickname.setText(nickName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_nick_name;
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showModifySuccess() {
        showToast("修改成功");
        onBackPressed();
    }

    @OnClick(R.id.title_bar_right)
    public void commit() {
        String newNickName = etNickname.getText()
                                       .toString()
                                       .trim();
        // Trimmed input that is empty is refused with a toast, and nothing is sent.
        if (TextUtils.isEmpty(newNickName)) {
            Toast toast = Toast.makeText(mContext, "昵称不能为空", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        } else {
            String oldNickname = getIntent().getStringExtra("nickName");
            // An unchanged name closes the screen without calling the presenter.
            if (TextUtils.equals(newNickName, oldNickname)) {
                onBackPressed();
            } else {
                presenter.modifyNickName(newNickName);
            }
        }
    }

    @OnClick(R.id.iv_delete_quick)
    public void delete() {
        etNickname.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
