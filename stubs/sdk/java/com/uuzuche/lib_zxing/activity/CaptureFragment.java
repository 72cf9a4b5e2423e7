// Stand-in for lib_zxing's scanner fragment (com.uuzuche.lib_zxing), which can't be had here: it shows the
// layout it was given and no camera, so a decode reaches a(Result, Bitmap) only through a caller's own call.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;

public class CaptureFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(a_2.LAYOUT_ID), container, false);
    }

    /** Where decodes are reported. */
    public a_2.a_3 b() {
        return null;
    }

    /** A decoded code (result null when nothing could be read). */
    public void a(Result result, Bitmap barcode) {
    }
}
