/*
 * A dialog pinned to the top of the window at full screen width that cannot be cancelled by
 * touching outside. showDialogAsynchronous shows it without waiting. showDialog shows it and
 * blocks the calling thread in a nested message loop until endDialog supplies a result code such
 * as OK or CANCEL.
 */
package com.spark.peak.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;

public class ScreenOutDialog extends Dialog {

    private final View mView;
    private final Activity mContext;

    /**
     * Starts at 0, which equals OK, so it reads as OK if endDialog is never called.
     */
    int dialogResult;

    public static int OK = 0;
    public static int CANCEL = 1;

    public int getDialogResult() {
        return dialogResult;
    }

    public void setDialogResult(int dialogResult) {
        this.dialogResult = dialogResult;
    }

    public ScreenOutDialog(Activity context, View view) {
        super(context);
        this.mContext = context;
        this.mView = view;
    }

    public ScreenOutDialog(Activity context, View view, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        setCanceledOnTouchOutside(false); // 禁止外部点击取消
        // 设置窗口的位置及大小
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }


    public void showDialogAsynchronous() {
        if (!(this instanceof Dialog)) {
            super.show();
        } else {
            VdsAgent.showDialog((Dialog) this);
        }
    }

    private Handler mHandler;

    public int showDialog() {
        // The handler is bound to the calling thread's Looper, so showDialog must run on a thread
        // that has one.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Throwing here is what breaks out of Looper.loop below once endDialog posts its
                // message.
                throw new RuntimeException();
            }
        };

        if (!(this instanceof Dialog)) {
            super.show();
        } else {
            VdsAgent.showDialog((Dialog) this);
        }
        try {
            Looper.getMainLooper();
            Looper.loop();
        } catch (RuntimeException e2) {
        }
        // Reached only after the loop is broken, and returns the value stored by endDialog.
        return dialogResult;
    }

    public void endDialog(int dialogResult) {
        dismiss();
        // The result is stored before the message is sent, so showDialog sees it when it returns.
        // endDialog needs an earlier showDialog, because showDialog creates mHandler.
        setDialogResult(dialogResult);
        Message m = mHandler.obtainMessage();
        mHandler.sendMessage(m);
    }
}
