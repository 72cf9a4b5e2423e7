// Stand-in for TakePhoto (com.jph.takephoto), which can't be had here: no camera or album; only a test's own
// TakePhotoImpl.setPicture call hands a picture to the next pick. Only the members the app calls.
package com.jph.takephoto.compress;

public class CompressConfig {

    public static CompressConfig getDefaultConfig() {
        return new CompressConfig();
    }
}
