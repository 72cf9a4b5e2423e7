/*
 * Builds the dialog from the given layout and fills its title, description and link text views. It
 * wires two buttons: copy puts the link on the clipboard, labelled with the title, then shows a
 * short toast and closes, while cancel only closes.
 */
package com.spark.peak.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.TextView;
import android.widget.Toast;

import com.spark.peak.R;

/** Shows what is shared (title, description, link) and copies the link for the user to send. */
public class ShareDialog extends Dialog {

    /** The screen that shares. */
    public interface ShareListener {
    }

    public ShareDialog(Activity activity, @LayoutRes int layout, String title, String desc, String url, ShareListener listener) {
        super(activity);
        // The layout must hold tv_title, tv_desc, tv_url, tv_copy and tv_cancel; otherwise the
        // lookups below give null and the calls on them throw.
        setContentView(layout);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_desc)).setText(desc);
        ((TextView) findViewById(R.id.tv_url)).setText(url);
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(title, url));
            Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
