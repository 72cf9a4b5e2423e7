/*
 * Boots the launcher under Robolectric, follows the intent it starts into the main activity, and
 * fails unless each of the four tab buttons is shown. It then prints the window title and every
 * visible, non-empty text found by a pre-order walk of the view tree. Finally it draws the decor
 * view into a bitmap and saves it as a PNG under target. Native graphics mode and the fixed screen
 * qualifiers give the drawing real pixels at a known size.
 */
package com.spark.peak;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spark.peak.main.MainActivity;
import com.spark.peak.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the launcher booted under Robolectric with the server stand-in on 127.0.0.1, on to the main
 * screen with its four tabs (else it fails), whose title and shown texts are printed and whose picture is saved as
 * target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // The splash screen is not driven any further. Only the intent it starts next is used, so
        // the main screen is built from exactly what the launcher asked for.
        SplashActivity splash = start(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("the launcher leads on to the main screen", MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        // Runs the work the start left queued on the main looper, so the screen has settled before
        // the tabs are checked.
        ShadowLooper.idleMainLooper();
        for (int tab : new int[]{R.id.rb_book, R.id.rb_exercise, R.id.rb_ask, R.id.rb_myzone}) {
            // isShown also requires every ancestor to be visible, so a tab hidden through its
            // parent fails here as well.
            assertTrue("the main screen shows its four tabs", main.findViewById(tab).isShown());
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getTitle() + " (" + main.getLocalClassName() + ")");
        print(screen);
        // The bitmap takes the decor view's laid-out size. At 360dp with xhdpi's density of 2,
        // that is 720 pixels wide.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/main-screen.png");
        // mkdirs creates target if it is absent. Its result is not checked, so a folder that
        // cannot be made only shows up when the stream fails to open.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Prints each shown text view that has non-empty text, indented two spaces, before visiting
     * its children. The loop condition repeats the instanceof check, so a leaf view runs zero
     * iterations and the recursion ends there.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
