/*
 * Opens the message screen the way a rich push does: open builds the message-view intent, lets the
 * package manager pick the activity that handles it, and starts that activity through AppDriver.
 * One test waits for the known message's title and checks that the embedded MessageFragment holds
 * that id and loaded that message's body URL. The other passes an id the inbox lacks and checks
 * for the error toast and the fallback screen started in its place.
 */
package com.brasanor.mlapp.messagecenter.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.backend.TeleSalesAndInbox;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.urbanairship.messagecenter.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import mz.router.ScreenRouter;

/** A message of the message center (newer screens), opened as a rich push opens it: its page under its title. */
@RunWith(BackendTestRunner.class)
public class CustomMessageJobTest {

    @Test
    public void aRichPushShowsItsMessage() {
        CustomMessageActivity screen = open(TeleSalesAndInbox.MESSAGE_ID).current();
        // The title arrives asynchronously, so waiting for it keeps the fragment from being
        // inspected before the message is loaded.
        AppIdle.until(() -> AppDriver.texts(screen).contains(TeleSalesAndInbox.MESSAGE_TITLE));

        MessageFragment page = (MessageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container_message);
        assertEquals(TeleSalesAndInbox.MESSAGE_ID, page.getMessageId());
        String url = shadowOf((WebView) page.getView()).getLastLoadedUrl();
        // Only the ending is compared, so the host part of the URL does not affect the test; the
        // URL itself is the failure message.
        assertTrue(url, url.endsWith("api/user/messages/" + TeleSalesAndInbox.MESSAGE_ID + "/body"));
    }

    @Test
    public void aMessageTheInboxDoesNotHoldSaysSoAndGoesHome() {
        CustomMessageActivity screen = open("gone").current();
        // The screen ends itself for an unknown id, so waiting for isFinishing puts the toast and
        // next-activity checks after that step.
        AppIdle.until(screen::isFinishing);
        assertEquals(screen.getString(R.string.message_center_error), ShadowToast.getTextOfLatestToast());
        // Only the component is compared, not the whole intent, so the test holds whatever extras
        // the router adds.
        assertEquals(new ScreenRouter().fallbackRoute().createIntent(screen).getComponent(),
                shadowOf(screen).getNextStartedActivity().getComponent());
    }

    private static AppDriver open(String messageId) {
        Context context = ApplicationProvider.getApplicationContext();
        // setPackage restricts resolution to this app, so another app handling the same action
        // cannot be chosen.
        Intent push = new Intent("com.urbanairship.VIEW_RICH_PUSH_MESSAGE", Uri.parse("message:" + messageId))
                .setPackage(context.getPackageName());
        // resolveActivity returns null when no activity handles this action with a message: URI,
        // and the test then fails here with a NullPointerException.
        ActivityInfo screen = context.getPackageManager().resolveActivity(push, 0).activityInfo;
        // Naming the resolved class makes the intent explicit while keeping the action and data
        // that the screen reads.
        return AppDriver.start(push.setClassName(screen.packageName, screen.name));
    }
}
