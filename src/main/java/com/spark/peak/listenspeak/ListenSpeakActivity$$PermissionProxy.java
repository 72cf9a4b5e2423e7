/*
 * Routes permission results for ListenSpeakActivity by request code. Code 273 (1 << 8 | 17) goes
 * to the record-permission grant or denial method, and any other code is ignored.
 */
package com.spark.peak.listenspeak;

import com.zhy.m.permission.PermissionProxy;

public class ListenSpeakActivity$$PermissionProxy implements PermissionProxy<ListenSpeakActivity> {

  @Override
  public void grant(ListenSpeakActivity target, int requestCode) {
    switch (requestCode) {
      case (1 << 8 | 17):
        target.onRecordPermissionGranted();
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
    // False for every request code, so no rationale step is ever asked for.
    return false;
  }

  @Override
  public void rationale(ListenSpeakActivity target, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }

  @Override
  public void denied(ListenSpeakActivity target, int requestCode) {
    switch (requestCode) {
      case (1 << 8 | 17):
        target.onRecordPermissionDenied();
        break;
    }
  }
}
