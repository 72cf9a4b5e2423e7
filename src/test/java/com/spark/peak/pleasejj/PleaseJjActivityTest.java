/*
 * Fills in the ask-a-question form with a title, a description and three photos, posts it with a
 * subject tag, and checks what the stored question holds. addPhoto() hands TakePhoto a temporary
 * file whose bytes identify it, so an uploaded image can be matched back to the photo that
 * produced it. A second test checks that a form without a tag is refused and that a fourth photo
 * is turned away before any dialog opens.
 */
package com.spark.peak.pleasejj;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhotoImpl;
import com.spark.peak.AppTest;
import com.spark.peak.R;
import com.spark.peak.askeditor.AskEditorActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import server.AskStore;

import static com.spark.peak.login.LoginActivityTest.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PleaseJjActivityTest extends AppTest {

    /** Hands TakePhoto a picture, taps the add button and picks camera or album in the dialog. */
    private static void addPhoto(PleaseJjActivity a, int source, String content) throws IOException {
        // Each photo gets its own temporary file; its bytes, such as "p2", are what the upload
        // check compares later.
        File picture = File.createTempFile("picked", ".jpg");
        Files.write(picture.toPath(), content.getBytes());
        // The picture is set before the tap, so whichever source is picked returns this file.
        TakePhotoImpl.setPicture(picture);
        click(a, R.id.iv_add_img);
        // source is the id of the camera or album entry in the picker dialog the add button just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
    }

    private static PleaseJjActivity formWithThreePhotos() throws IOException {
        PleaseJjActivity a = start(PleaseJjActivity.class);
        type(a, R.id.et_question_title, "二次函数的顶点");
        type(a, R.id.et_question_desc, "y=x²-2x+3 的顶点怎么求？");
        addPhoto(a, R.id.tv_from_camera, "p1");
        addPhoto(a, R.id.tv_from_album, "p2");
        addPhoto(a, R.id.tv_from_camera, "p3");
        // Each picked photo adds one child to the image row, so three picks give three.
        assertEquals(3, ((LinearLayout) a.findViewById(R.id.ll_img_container)).getChildCount());
        return a;
    }

    @Test
    public void questionWithThreePhotosIsPosted() throws IOException {
        login("13800000001", "123456");
        PleaseJjActivity a = formWithThreePhotos();
        // Lets main-thread work posted within the next 100 ms run, so the tag list is filled
        // before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView tags = a.findViewById(R.id.recycler_view_tags);
        // Row 1 of the tag list is the one titled with the subject checked just below.
        TextView math = tags.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("数学", math.getText().toString());
        math.performClick();
        click(a, R.id.tv_submit);
        assertEquals("提交成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // The question just posted is the last one the ask store holds.
        AskStore.Ask asked = server.ask.asks.get(server.ask.asks.size() - 1);
        assertEquals("二次函数的顶点", asked.askTitle);
        assertEquals("数学", asked.tag);
        // Image names come back as one comma-joined string; order follows the picks, so index 1 is
        // the album photo "p2".
        String[] images = asked.askDescImgs.split(",");
        assertEquals(3, images.length);
        // The bytes fetched from the image host for that name must equal the bytes that photo was
        // written with.
        assertArrayEquals("p2".getBytes(), picture("http://images.example/" + images[1]));
    }

    /**
     * No tag is picked here, so the submit is refused and the activity stays open.
     */
    @Test
    public void formWithoutTagAndAFourthPhotoAreRefused() throws IOException {
        PleaseJjActivity a = formWithThreePhotos();
        click(a, R.id.tv_submit);
        assertEquals("请完善信息再提交", toast());
        // The latest dialog is kept so the next tap can be shown to open no new one.
        Object dialog = ShadowDialog.getLatestDialog();
        click(a, R.id.iv_add_img);
        assertEquals("最多可上传三张图片！", toast());
        // With three photos already added, the add button only toasts and shows no picker.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }
}
