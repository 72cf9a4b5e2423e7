/*
 * Drives the PDF viewer with a real three-page file and checks the page indicator it paints as
 * swipes move between pages, and that a missing file is reported. open() builds the launch intent
 * the way a resource list would. drawn() renders the viewer onto an offscreen bitmap and reads
 * back the last text painted. swipe() sends a bare down/up gesture across the view.
 */
package com.spark.peak.pdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.bean.ResBean;
import com.spark.peak.utils.FileUtils2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.*;

/**
 * Legacy graphics mode is what lets ShadowCanvas keep a history of drawn text, which drawn() reads
 * back to find the page indicator.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PdfActivityTest extends AppTest {

    /** How the resource list opens a downloaded PDF. */
    private static Intent open(File file) {
        // Only resName is set in the JSON, so every other ResBean field keeps Gson's default; the
        // activity gets the file itself through the intent's data Uri.
        ResBean res = new Gson().fromJson("{\"resName\":\"" + file.getName() + "\"}", ResBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class).putExtra("resBean", res).setData(Uri.fromFile(file));
    }

    /**
     * Each call paints onto a fresh 100x100 canvas, so the text history holds only this draw.
     */
    private static String drawn(View pdf) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        pdf.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        // The last text event is taken as the page indicator, for example "1 / 3" on the first
        // page.
        return shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 1).text;
    }

    /**
     * Both events share one down time and sit at y = 50; moving from a larger x to a smaller x is
     * a leftward swipe, which the test uses to go forward a page.
     */
    private static void swipe(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void opensTheDownloadedFileAndCountsItsPages() throws IOException {
        // The file sits on the path FileUtils2 gives for this course and name, the place the
        // viewer's caller points it to.
        File file = FileUtils2.getResourceFile(8, "七年级上册数学", "第一章 有理数.pdf");
        // A fresh test sandbox may lack the course directory, and the copy below would fail
        // without it.
        file.getParentFile().mkdirs();
        // the seeded course file as downloaded: three pages
        Files.copy(getClass().getResourceAsStream("/seed/book/r1.pdf"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);

        PdfActivity a = start(PdfActivity.class, open(file));
        View view = a.findViewById(R.id.pdfview);
        assertFalse(a.isFinishing());
        // The indicator reads "current / total", with the first page counted as 1.
        assertEquals("1 / 3", drawn(view));
        swipe(view, 300, 50);
        assertEquals("2 / 3", drawn(view));
        // Two swipes back from page 2: the first reaches page 1, and the second leaves it there,
        // so the indicator stays "1 / 3" rather than dropping to 0.
        swipe(view, 50, 300);
        swipe(view, 50, 300);
        assertEquals("1 / 3", drawn(view));
    }

    @Test
    public void fileNotDownloadedIsReportedAndCloses() {
        // none.pdf is never created in the cache directory, so the intent points at a file that
        // does not exist.
        PdfActivity a = start(PdfActivity.class, open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.pdf")));
        assertEquals("文件打开失败", toast());
        assertTrue(a.isFinishing());
    }
}
