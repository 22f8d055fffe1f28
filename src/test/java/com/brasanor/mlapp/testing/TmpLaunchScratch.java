package com.brasanor.mlapp.testing;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendTestRunner.class)
@org.robolectric.annotation.Config(application = com.brasanor.mlapp.MLApplication.class)
public class TmpLaunchScratch {
    @Test
    public void launch() {
        long t = System.currentTimeMillis();
        AppDriver app = AppDriver.launch();
        System.out.println("SHOWING " + app.current().getClass().getName() + " after " + (System.currentTimeMillis() - t) + " ms");
        for (int i = 0; i < 3; i++) {
            t = System.currentTimeMillis();
            AppIdle.settle();
            System.out.println("SETTLE " + (System.currentTimeMillis() - t) + " ms idle=" + shadowOf(Looper.getMainLooper()).isIdle() + " next=" + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        }
    }
}
