package com.spark.peak.confirmpurchase;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.spark.peak.AppTest;
import com.spark.peak.data.remote.api.ApiService;
import com.spark.peak.data.remote.api.RetrofitClient;

import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the purchase tests: the seeded buyers, and the server read through the app's API.
 * Seed: BUYER has two addresses (the default in 沈河区) and twelve orders; NEWCOMER has neither.
 */
public abstract class PurchaseTest extends AppTest {

    public static final String BUYER = "13900000002";
    public static final String NEWCOMER = "13800000001";

    public static ApiService api() {
        return RetrofitClient.getApiService();
    }

    /** A new unpaid order of the buyer: the plan and add-on 5 at address 1. */
    public static String newOrder() {
        return api().createOrder("1", "3,5", "2490", "1").blockingFirst().data;
    }

    /** Taps the list's row at that position. */
    public static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
