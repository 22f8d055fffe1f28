/*
 * A single test used as a command. It reads the start.uri system property, launches the app
 * through AppDriver.launch, then draws the resulting activity into a PNG and prints its class, its
 * on-screen texts and the file's path. Native graphics mode makes the drawing produce real pixels.
 */
package com.brasanor.mlapp.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see the README): runs the app from its launcher against the servers' stand-in, with the
 * deep link of -Dstart.uri as the intent's data when given, then prints the activity showing and the texts on
 * its screen and writes target/start/&lt;activity&gt;.png. Its name keeps it out of the test runs; it is run
 * with -Dtest=AppStart.
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Null when the property is not given; AppDriver.launcherIntent treats null and empty
        // alike as no deep link.
        String deepLink = System.getProperty("start.uri");
        Activity showing = AppDriver.launch(deepLink).current();

        // The file name is the activity's simple class name, under target/start relative to the
        // working directory.
        File png = screenshot(showing, new File("target/start/" + showing.getClass().getSimpleName() + ".png"));
        StringBuilder out = new StringBuilder("\n=== app started")
                .append(deepLink != null && !deepLink.isEmpty() ? " with " + deepLink : "")
                .append("\nshowing: ").append(showing.getClass().getName())
                .append("\ntexts on screen:");
        for (String text : AppDriver.texts(showing)) {
            // Newlines inside a text become spaces, so each text prints on one indented line.
            out.append("\n  ").append(text.replace('\n', ' '));
        }
        out.append("\nscreenshot: ").append(png.getAbsolutePath()).append('\n');
        System.out.println(out);
    }

    /** The app started from its launcher (see AppDriver.launch); kept for the tests that call it. */
    public static AppDriver launch(String deepLink) {
        // Only delegates; the launch and its routing are AppDriver's.
        return AppDriver.launch(deepLink);
    }

    /** Draws the activity's window into a PNG file (Robolectric's native graphics). */
    private static File screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size; 480 by 800 is then used so the bitmap is
        // never empty.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        // Measuring with EXACTLY specs and then laying out gives every child a size before
        // drawing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/start on the first run; the result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
