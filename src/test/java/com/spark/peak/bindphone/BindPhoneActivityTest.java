/*
 * Starts the bind-phone screen from an explicit intent, then checks its title bar text and that
 * the back image is shown.
 */
package com.spark.peak.bindphone;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class BindPhoneActivityTest extends AppTest {

    @Test
    public void opensByItsIntentAndShowsItsTitle() {
        // The intent names the class directly, as an in-app caller would.
        BindPhoneActivity a = start(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class));
        assertEquals("绑定手机号", ((TextView) a.findViewById(R.id.title_bar_center_txt)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_bar_left_img).getVisibility());
    }
}
