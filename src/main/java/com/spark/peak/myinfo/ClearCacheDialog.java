package com.spark.peak.myinfo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.spark.peak.R;

/**
 * Asks before the cache is cleared; confirming closes it and runs the given listener.
 */
public class ClearCacheDialog extends Dialog {

    public ClearCacheDialog(Context context, View.OnClickListener onConfirm) {
        super(context, R.style.Dialog_selector);
        setContentView(R.layout.dialog_clear_cache);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            onConfirm.onClick(v);
        });
    }
}
