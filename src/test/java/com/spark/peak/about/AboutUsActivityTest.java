/*
 * Opens the about screen from the intent its own factory builds, then checks the title bar text
 * and the version line the screen shows.
 */
package com.spark.peak.about;

import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class AboutUsActivityTest extends AppTest {

    @Test
    public void aboutShowsTheAppAndVersion() {
        AboutUsActivity a = start(AboutUsActivity.class, AboutUsActivity.createIntent(RuntimeEnvironment.getApplication()));
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.title_bar_center_txt)).getText().toString());
        assertEquals("巅峰训练 1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
    }
}
