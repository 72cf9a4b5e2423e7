/*
 * Opens book 1's detail screen, takes its service page and taps each contact row in turn, checking
 * the intent each one starts. getNextStartedActivity consumes one intent per call, so the order of
 * taps and checks must match. The last row differs from the others: it copies the account to the
 * clipboard and shows a dialog, and only the dialog's positive button starts the messenger.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.askeditor.AskEditorActivity;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.mybook.detail.MyBookDetailActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A book's service page: asking its editor, its QQ, its phone and its WeChat account. */
public class FourFragmentTest extends AppTest {

    @Test
    public void eachContactOpensAsItIs() {
        MyBookDetailActivity a = MyBookDetailActivityTest.open("1", "七年级上册数学").get();
        // Pages are zero-based, so 3 is the fourth tab.
        View page = MyBookDetailActivityTest.page(a, 3);

        page.findViewById(R.id.rl_ask).performClick();
        assertEquals(AskEditorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.rl_qq).performClick();
        Intent qq = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // The chat deep link carries the contact number in its uin parameter.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", qq.getDataString());

        page.findViewById(R.id.rl_call).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // A dial intent, not a call, so no call permission is involved.
        assertEquals("tel:4001234567", call.getDataString());

        // the account is copied, then WeChat opens to follow it
        page.findViewById(R.id.rl_wechat).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例公众号", clipboard.getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(a.getString(R.string.cool_i_book_add_wechat), shadowOf(dialog).getMessage().toString());
        // Confirming posts the launch to the main looper, so the looper must be idled before the
        // started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The dialog is dismissed by the confirm as well.
        assertFalse(dialog.isShowing());
    }
}
