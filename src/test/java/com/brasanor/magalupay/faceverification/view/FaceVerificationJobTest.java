/*
 * Walks face verification screen by screen through AppDriver: the introduction, the camera
 * permission disclaimer, the capture and the check's result. Separately, it follows a denied
 * permission to the app's settings. Robolectric records permission requests without answering
 * them, so each test reads the last request from the activity's shadow and delivers the result
 * itself through onRequestPermissionsResult. The dialog's start is taken from the application's
 * started-activity queue first, so the next read of that queue sees only what the screen itself
 * starts.
 */
package com.brasanor.magalupay.faceverification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import mz.resources.R;

/** Job: confirm one's identity by a photo of one's face: introduction, the camera's permission, the photo, the check. */
@RunWith(BackendTestRunner.class)
public class FaceVerificationJobTest {

    @Test
    public void aPhotoTakenAfterTheIntroductionAndThePermissionConfirmsTheIdentity() {
        AppDriver app = AppDriver.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.brasanor.magalupay.faceverification.view.IntroductionVerificationActivity"));
        Activity intro = app.current();
        View topics = intro.findViewById(R.id.orientation_topics);
        AppIdle.until(topics::isShown);
        assertEquals("Vamos confirmar que é você", ((TextView) topics.findViewById(R.id.orientation_title)).getText().toString());
        topics.findViewById(R.id.button).performClick();

        Activity disclaimer = app.next();
        assertTrue(disclaimer instanceof FaceCapturePermissionDisclaimerActivity);
        disclaimer.findViewById(R.id.permission_disclaimer_info_state).findViewById(R.id.btn_primary).performClick();
        // The recorded request holds the request code and the permission names; both are passed
        // back unchanged so the screen matches the answer to its own request.
        ShadowActivity.PermissionsRequest asked = shadowOf(disclaimer).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the device's permission dialog
        // Grants the permission in the shadow application as well, so a later check of the camera
        // permission agrees with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        disclaimer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Activity capture = app.next();
        assertTrue(capture instanceof FaceCaptureActivity);
        capture.findViewById(R.id.take_picture).performClick();
        // The confirm button appears once a picture has been taken.
        AppIdle.until(() -> capture.findViewById(R.id.confirm).isShown());
        capture.findViewById(R.id.confirm).performClick();
        View info = capture.findViewById(R.id.info_state);
        AppIdle.until(info::isShown);
        assertEquals("Identidade confirmada!", ((TextView) info.findViewById(R.id.txt_title_status)).getText().toString());
        // The backend marks the face as validated when the photo passes the check.
        assertTrue(TestBackend.state().wallet.face.validated);

        info.findViewById(R.id.btn_primary).performClick();
        // The result's primary button closes the capture screen.
        AppIdle.until(capture::isFinishing);
    }

    @Test
    public void aCameraRefusedForGoodIsToldSoAndItsButtonOpensTheAppsSettings() {
        AppDriver app = AppDriver.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.brasanor.magalupay.faceverification.view.FaceCapturePermissionDisclaimerActivity"));
        Activity disclaimer = app.current();
        View info = disclaimer.findViewById(R.id.permission_disclaimer_info_state);
        info.findViewById(R.id.btn_primary).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(disclaimer).getLastRequestedPermission();
        // Without this, the read of the queue below would return the dialog and not the settings
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the device's permission dialog
        disclaimer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        // After the denial, the same button is relabelled to open the settings.
        assertEquals("Abrir configurações", ((TextView) info.findViewById(R.id.btn_primary)).getText().toString());
        info.findViewById(R.id.btn_primary).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is "package:" plus the app's own package name, the form
        // ACTION_APPLICATION_DETAILS_SETTINGS takes to select the app.
        assertEquals("package:" + disclaimer.getPackageName(), settings.getDataString());
    }
}
