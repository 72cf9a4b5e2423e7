// Stand-in for TakePhoto (com.jph.takephoto), which can't be had here: no camera or album; only a test's own
// TakePhotoImpl.setPicture call hands a picture to the next pick. Only the members the app calls.
package com.jph.takephoto.model;

public class CropOptions {

    private int aspectX, aspectY, outputX, outputY;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
