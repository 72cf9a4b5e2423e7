/*
 * Shows the About screen: the title bar gets its back button and title, and a text view shows the
 * app name followed by the version name read from the package manager.
 */
package com.spark.peak.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.spark.peak.R;
import com.spark.peak.base.BaseActivity;

/**
 * About: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        mTitleBarLeftImg.setVisibility(View.VISIBLE);
        mTitleBarCenterTxt.setText(R.string.myzone_about);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the text becomes the app name followed by a single space.
            version = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " " + version);
    }
}
