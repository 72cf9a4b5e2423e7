// Stand-in for TakePhoto (com.jph.takephoto), which can't be had here: no camera or album; only a test's own
// TakePhotoImpl.setPicture call hands a picture to the next pick. Only the members the app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TakePhotoImpl implements TakePhoto {

    private static File picture;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the picture the next camera or album pick hands back, once. */
    public static void setPicture(File file) {
        picture = file;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri);
    }

    /** No picture given: the user backed out. Else the picture is written to the output file, uncropped. */
    private void pick(Uri outPutUri) {
        File in = picture;
        picture = null;
        if (in == null) {
            listener.takeCancel();
            return;
        }
        File out = new File(outPutUri.getPath());
        try {
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(new TImage(out.getPath())));
    }
}
