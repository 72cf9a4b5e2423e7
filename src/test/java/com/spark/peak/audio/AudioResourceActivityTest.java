/*
 * Exercises the audio player as a book's detail page launches it. player() registers fake
 * 10-second media for the two tracks, opens book 2, clicks its first audio row and starts the
 * player from the recorded intent. The tests then drive play, pause, seeking, track switching and
 * the subtitle panel. They also check that a download is written under the book's resource folder
 * and reported through MyBookDetailActivity's static refreshOnResume flag, which the @After hook
 * clears.
 */
package com.spark.peak.audio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.mybook.detail.MyBookDetailActivity;
import com.spark.peak.mybook.detail.MyBookDetailActivityTest;
import com.spark.peak.utils.FileUtils2;
import com.spark.peak.widget.SubtitleView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A book's audio: the directory's tracks played one by one, with subtitles and a download. */
public class AudioResourceActivityTest extends AppTest {

    private static final String BOOK = "八年级上册英语";

    /** The player as the resources page opens it for the first track of book 2, each track 10 s long. */
    private static AudioResourceActivity player() {
        // Robolectric's ShadowMediaPlayer only prepares data sources registered beforehand. Each
        // URL must equal the one the player builds, and MediaInfo(10000, 0) gives a 10000 ms
        // duration with no preparation delay.
        for (String name : new String[]{"r21.mp3", "r22.mp3"}) {
            String url = "http://127.0.0.1:" + server.port() + "/api/book/file?name=" + name;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
        MyBookDetailActivity book = MyBookDetailActivityTest.open("2", BOOK).get();
        row(book.getWindow().getDecorView(), "Unit1 听力1").performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        AudioResourceActivity a = start(AudioResourceActivity.class, intent);
        // Runs posted work so the player is prepared and its first UI update has landed before the
        // checks.
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Depth-first search of the view tree for the first fl_child row whose tv_child_title equals
     * the title; returns null when none matches.
     */
    private static View row(View v, String title) {
        if (v.getId() == R.id.fl_child && title.equals(text(v, R.id.tv_child_title))) {
            return v;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so icons compare as plain
     * ids.
     */
    private static int icon(AudioResourceActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads SubtitleView's private mList by reflection; its size is the number of subtitle lines
     * loaded for the current track.
     */
    private static int subtitles(AudioResourceActivity a) throws Exception {
        Field list = SubtitleView.class.getDeclaredField("mList");
        list.setAccessible(true);
        return ((List<?>) list.get(a.findViewById(R.id.subtitle_view))).size();
    }

    @After
    public void noReloadPending() {
        // The flag is static, so it would outlive the download test that sets it.
        MyBookDetailActivity.refreshOnResume = false;
    }

    @Test
    public void playsPausesSeeksAndMovesThroughTheTracksWithSubtitles() throws Exception {
        AudioResourceActivity a = player();
        View root = a.getWindow().getDecorView();
        assertEquals("Unit1 听力1.mp3", text(root, R.id.title_bar_center_txt));
        // The registered 10000 ms duration renders as 00:10.
        assertEquals("00:10", text(root, R.id.tv_total_time));
        assertEquals(R.mipmap.icon_audio_pause, icon(a, R.id.iv_play));
        assertEquals(R.mipmap.firstmusic, icon(a, R.id.iv_previous));

        click(a, R.id.iv_play);
        assertEquals(R.mipmap.icon_audio_play, icon(a, R.id.iv_play));
        SeekBar seekbar = a.findViewById(R.id.seekbar);
        // Fakes a user drag (fromUser true) to 5000 ms while paused; resuming then plays from
        // there.
        shadowOf(seekbar).getOnSeekBarChangeListener().onProgressChanged(seekbar, 5000, true);
        click(a, R.id.iv_play);
        // The range allows for up to two seconds passing after the seek, so the play time reads
        // 00:05 or 00:06.
        assertTrue(seekbar.getProgress() >= 5000 && seekbar.getProgress() < 7000);
        assertTrue(text(root, R.id.tv_play_time).matches("00:0[56]"));

        click(a, R.id.title_bar_right_txt);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_subtitle).getVisibility());
        assertEquals("关闭", text(root, R.id.title_bar_right_txt));
        assertEquals(3, subtitles(a));

        click(a, R.id.iv_next);
        assertEquals("Unit1 听力2.mp3", text(root, R.id.title_bar_center_txt));
        assertEquals(R.mipmap.lastmusic, icon(a, R.id.iv_next));
        assertEquals(0, subtitles(a));
        // The first click closes the panel left open earlier. The second reopens it for track 2,
        // which has no subtitles, so the toast appears.
        click(a, R.id.title_bar_right_txt);
        click(a, R.id.title_bar_right_txt);
        assertEquals("暂无字幕", toast());

        click(a, R.id.iv_previous);
        assertEquals("Unit1 听力1.mp3", text(root, R.id.title_bar_center_txt));
        assertEquals(R.mipmap.firstmusic, icon(a, R.id.iv_previous));
    }

    @Test
    public void aDownloadedTrackIsSavedWithTheBookAndPlaysFromThere() {
        AudioResourceActivity a = player();
        assertTrue(a.findViewById(R.id.iv_download).isEnabled());
        click(a, R.id.iv_download);
        // The file is checked right after the click, so the download completes within the click in
        // this setup.
        assertTrue(FileUtils2.getResourceFile(8, BOOK, "Unit1 听力1.mp3").isFile());
        assertEquals(R.mipmap.icon_audio_downloaded, icon(a, R.id.iv_download));
        assertFalse(a.findViewById(R.id.iv_download).isEnabled());
        // Tells the book page to reload when it resumes, so it can show the saved file.
        assertTrue(MyBookDetailActivity.refreshOnResume);

        // A freshly opened player for the same track finds the saved file and disables downloading
        // from the start.
        assertFalse(player().findViewById(R.id.iv_download).isEnabled());
    }
}
