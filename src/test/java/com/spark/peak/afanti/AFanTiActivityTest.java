/*
 * Hands the photo-search screen a path to a picture file. A seeded question photo must list its
 * two matching questions with their text and subject line. Three bytes that form no image end in a
 * toast and the screen closing.
 */
package com.spark.peak.afanti;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AFanTiActivityTest extends AppTest {

    /**
     * Writes the bytes to a new temp file and returns its path, because the screen's intent takes
     * a path rather than bytes.
     */
    private static String photo(byte[] bytes) throws IOException {
        File file = File.createTempFile("photographa_for_search", ".png");
        Files.write(file.toPath(), bytes);
        return file.getPath();
    }

    @Test
    public void photoOfASeedQuestionFindsItsQuestions() throws IOException {
        byte[] picture;
        try (InputStream in = getClass().getResourceAsStream("/seed/photo_q1.png")) {
            // A missing resource leaves in null, which fails here.
            picture = in.readAllBytes();
        }
        AFanTiActivity a = start(AFanTiActivity.class, AFanTiActivity.createIntent(RuntimeEnvironment.getApplication(), photo(picture)));
        // Runs main-looper work due within 100 ms, so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, which is position 0 while the list sits at its
        // top.
        assertEquals("计算：(-3)+5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());
        assertEquals("数学 初一 有理数的加法", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void photoMatchingNothingIsReportedAndCloses() throws IOException {
        AFanTiActivity a = start(AFanTiActivity.class, AFanTiActivity.createIntent(RuntimeEnvironment.getApplication(), photo(new byte[]{1, 2, 3})));
        assertEquals("库中暂未存储本资源", toast());
        assertTrue(a.isFinishing());
    }
}
