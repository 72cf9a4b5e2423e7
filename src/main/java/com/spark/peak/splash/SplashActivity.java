package com.spark.peak.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.spark.peak.main.MainActivity;

/** The launcher: goes straight on to the main screen. */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
