package com.brasanor.mlapp.start;

import android.app.Activity;

import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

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
        String deepLink = System.getProperty("start.uri");
        Activity showing = new AppLauncher().launch(AppLauncher.launcherIntent(deepLink));

        File png = AppLauncher.screenshot(showing,
                new File("target/start/" + showing.getClass().getSimpleName() + ".png"));
        StringBuilder out = new StringBuilder("\n=== app started")
                .append(deepLink != null && !deepLink.isEmpty() ? " with " + deepLink : "")
                .append("\nshowing: ").append(showing.getClass().getName())
                .append("\ntexts on screen:");
        for (String text : AppLauncher.texts(showing)) {
            out.append("\n  ").append(text.replace('\n', ' '));
        }
        out.append("\nscreenshot: ").append(png.getAbsolutePath()).append('\n');
        System.out.println(out);
    }
}
