/*
 * Opens the image preview with a list of three URLs starting at position 1, checks that the pager
 * holds all three and can move to the last, and that the single-image view stays hidden in list
 * mode.
 */
package com.spark.peak.preview;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class PreviewActivityTest extends AppTest {

    @Test
    public void listOpensAtItsPositionAndPages() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        // Position 1 in a list of three opens on "b.png".
        PreviewActivity a = start(PreviewActivity.class, PreviewActivity.createListIntent(RuntimeEnvironment.getApplication(), urls, 1));
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, a.findViewById(R.id.sdv_jj_img).getVisibility());
    }
}
