/*
 * Starts the editor-message screen without extras and checks only the title bar text.
 */
package com.spark.peak.editorcontent;

import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EditorContentActivityTest extends AppTest {

    @Test
    public void showsItsTitle() {
        EditorContentActivity a = start(EditorContentActivity.class);
        assertEquals("编辑留言", ((TextView) a.findViewById(R.id.title_bar_center_txt)).getText().toString());
    }
}
