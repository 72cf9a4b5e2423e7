package com.spark.peak.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/** Shows one of the tab fragments: adds it under the tag of its index the first time, and hides the others. */
public class FragmentSwitcher {

    private final FragmentManager manager;
    private final List<Fragment> fragments;

    public FragmentSwitcher(FragmentManager manager, List<Fragment> fragments) {
        this.manager = manager;
        this.fragments = fragments;
    }

    /** The fragment was just added by the caller. */
    public void showDefault(Fragment fragment) {
        manager.beginTransaction().show(fragment).commit();
    }

    public void switchTo(int index, @IdRes int containerId) {
        Fragment target = fragments.get(index);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != target && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target, index + "");
        }
        // At once, so the next switch sees which are added (restoring the tab buttons switches twice in a row).
        transaction.commitNow();
    }
}
