package com.spark.peak;

/**
 * The app as Robolectric hosts it: the host gives the application no native library folder, which Fresco's
 * loader reads at start, so one is named before the app's own start runs.
 */
public class HostApplication extends PeakApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        super.onCreate();
    }
}
