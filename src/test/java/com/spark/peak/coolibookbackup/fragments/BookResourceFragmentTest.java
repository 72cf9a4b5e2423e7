/*
 * Drives a book's detail screen in Robolectric to check its resource list. Each test signs in and
 * opens book 1, finds a resource row by its title in the view tree, and taps the row or its
 * download icon. It then lets the main looper run and reads the started intent, the toast, the
 * button text or the saved file. Downloaded files are looked up through FileUtils2 under BOOK, so
 * the test and the screen must agree on the book name and on the resource file names.
 */
package com.spark.peak.coolibookbackup.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.audio.AudioResourceActivity;
import com.spark.peak.bannerdetail.BannerDetailActivity;
import com.spark.peak.bean.ResBean;
import com.spark.peak.login.LoginActivityTest;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.mybook.detail.MyBookDetailActivityTest;
import com.spark.peak.pdf.PdfActivity;
import com.spark.peak.utils.FileUtils2;
import com.spark.peak.video.VideoResourceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A book's resources page: its directories, each resource opened as its kind is, and downloads. */
public class BookResourceFragmentTest extends AppTest {

    /**
     * saved() builds its paths from this same name, so the checks on downloaded files depend on it
     * matching the title the screen is opened with.
     */
    private static final String BOOK = "七年级上册数学";

    /** The resources page of book 1 (shown first on its screen), its reader signed in. */
    private static MyBookDetailActivity book() {
        // Logs in before opening, so the screen loads as a signed-in reader.
        LoginActivityTest.login("13800000001", "123456");
        return MyBookDetailActivityTest.open("1", BOOK).get();
    }

    /** The row of the resource with that title, found among the shown rows. */
    private static View row(View v, String title) {
        // Depth-first search: a view matches only if it has the row id fl_child and its
        // tv_child_title text equals the title exactly. The first match in child order wins, so if
        // two rows share a title, the upper one is returned.
        if (v.getId() == R.id.fl_child && title.equals(((TextView) v.findViewById(R.id.tv_child_title)).getText().toString())) {
            return v;
        }
        // A leaf that doesn't match falls through to null; a group recurses into each child and
        // stops at the first non-null result.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no shown row has that title; open() and download() then throw a
        // NullPointerException on the click rather than failing an assertion.
        return null;
    }

    /**
     * Taps the row, runs queued main-thread work so that any posted navigation happens, then takes
     * the next started intent. Null means the tap started nothing, as with a file not yet
     * downloaded.
     */
    private static Intent open(MyBookDetailActivity a, String title) {
        row(a.getWindow().getDecorView(), title).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Taps the row's own download view rather than the row. Idling the looper lets the result
     * reach the UI before the caller checks files, icons or toasts.
     */
    private static void download(MyBookDetailActivity a, String title) {
        row(a.getWindow().getDecorView(), title).findViewById(R.id.download).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static File saved(String resName) {
        // resName is the title plus its extension, for example "1.1 课件.pdf".
        return FileUtils2.getResourceFile(8, BOOK, resName);
    }

    private static String button(MyBookDetailActivity a) {
        return ((TextView) a.findViewById(R.id.tv_download_all)).getText().toString();
    }

    @Test
    public void resourcesOpenByKindAndADownloadedOneFromItsFile() throws Exception {
        MyBookDetailActivity a = book();
        // Seven: the link, plus the six files that download-all saves in the second test.
        assertEquals("本书共有7条资源", ((TextView) a.findViewById(R.id.tv_res_total)).getText().toString());

        // A link resource opens the banner detail screen with its reading URL in the content
        // extra, without any download.
        Intent link = open(a, "拓展阅读");
        assertEquals(BannerDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://app.example/book/read/r6", link.getStringExtra("content"));

        // Audio opens without a download; the player gets the resource id, the book name and a
        // one-entry directory list.
        Intent audio = open(a, "1.1 讲解");
        assertEquals(AudioResourceActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("r2", audio.getStringExtra("selectedResId"));
        assertEquals(BOOK, audio.getStringExtra("bookName"));
        assertEquals(1, audio.getParcelableArrayListExtra("resDirList").size());

        Intent video = open(a, "1.2 微课");
        assertEquals(VideoResourceActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("r5", ((ResBean) video.getParcelableExtra("resBean")).id);
        // Starting the video screen from that intent shows that it streams from the test server's
        // file endpoint, named by the resource id.
        VideoView played = start(VideoResourceActivity.class, video).findViewById(R.id.video_view);
        assertEquals("http://127.0.0.1:" + server.port() + "/api/book/file?name=r5.mp4", shadowOf(played).getVideoURIString());

        // a file is opened only once downloaded, from where it was saved
        assertNull(open(a, "1.1 课件"));
        assertEquals("请先下载该文件", toast());
        // After the download, the row's icon switches to the downloaded mipmap, and the saved
        // bytes equal the server's seed file r1.pdf.
        download(a, "1.1 课件");
        File pdf = saved("1.1 课件.pdf");
        ImageView icon = row(a.getWindow().getDecorView(), "1.1 课件").findViewById(R.id.iv_download_icon);
        assertEquals(R.mipmap.icon_downloaded, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertArrayEquals(getClass().getResourceAsStream("/seed/book/r1.pdf").readAllBytes(), Files.readAllBytes(pdf.toPath()));
        // Now the same tap opens the PDF reader on a file URI of the saved path.
        Intent reader = open(a, "1.1 课件");
        assertEquals(PdfActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(Uri.fromFile(pdf), reader.getData());
        // A second download of a saved file is answered with the 已下载 toast.
        download(a, "1.1 课件");
        assertEquals("已下载", toast());

        // Text and image files open as ACTION_VIEW with their MIME type and a content URI rather
        // than the file path.
        download(a, "1.1 练习");
        Intent text = open(a, "1.1 练习");
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals("content", text.getData().getScheme());
        download(a, "数轴");
        assertEquals("image/png", open(a, "数轴").getType());
    }

    @Test
    public void downloadAllPausesContinuesAndEndsAllDownloaded() {
        MyBookDetailActivity a = book();
        TextView all = a.findViewById(R.id.tv_download_all);
        assertEquals("全部下载", button(a));

        // paused while the first file comes in: only that one is saved
        all.performClick();
        assertEquals("全部暂停", button(a));
        shadowOf(Looper.getMainLooper()).runOneTask(); // the button's debounce ends, it takes the next tap
        all.performClick();
        assertEquals("下载暂停", toast());
        assertEquals("继续下载", button(a));
        assertTrue(saved("1.1 课件.pdf").isFile());
        assertFalse(saved("1.1 讲解.mp3").isFile());

        // The click helper resumes the paused run; the test expects every remaining file to be
        // saved by the time it returns.
        click(a, R.id.tv_download_all);
        assertEquals("已全部下载", button(a));
        // Once finished, the button is disabled as well as relabelled.
        assertFalse(all.isEnabled());
        for (String name : new String[]{"1.1 讲解.mp3", "1.1 练习.txt", "数轴.png", "1.2 微课.mp4", "1.2 学案.doc"}) {
            assertTrue(name, saved(name).isFile());
        }
        // Reopening the book shows the finished state again, so that state is not kept only in the
        // first screen.
        assertEquals("已全部下载", button(book()));
    }
}
