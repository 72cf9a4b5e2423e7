package com.spark.peak.main;

import android.net.Uri;

/** What a hosted fragment tells its activity, as a Uri (e.g. content://com.spark.peak/loginsucc). */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Uri uri);
}
