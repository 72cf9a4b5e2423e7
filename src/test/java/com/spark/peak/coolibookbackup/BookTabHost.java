/*
 * A minimal host activity that builds a FrameLayout with the fragment_container id and, on first
 * creation, adds the books-tab fragment to it under tag "0". Tests fetch that fragment back
 * through tab().
 */
package com.spark.peak.coolibookbackup;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.spark.peak.R;
import com.spark.peak.main.OnFragmentInteractionListener;

/** Hosts the books tab as the main screen does (its tab "0" in a container), for the tab's tests. */
public class BookTabHost extends AppCompatActivity implements OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the activity is themed before AppCompat sets up its window.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            // The null check leaves a restored fragment to the fragment manager instead of adding
            // a second one; commitNow attaches the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, CoolIBookFragment.newInstance(), "0").commitNow();
        }
    }

    /**
     * Finds the fragment by the same tag "0" used when adding it.
     */
    public CoolIBookFragment tab() {
        return (CoolIBookFragment) getSupportFragmentManager().findFragmentByTag("0");
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
