package com.spark.peak.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/** Reports each connectivity change to the handler: what 1 when a network is connected, 0 when none is. */
public class NetWorkStateReceiver extends BroadcastReceiver {

    private final Handler handler;

    public NetWorkStateReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        handler.sendEmptyMessage(info != null && info.isConnected() ? 1 : 0);
    }
}
