/*
 * Checks that saving a 2500-cent Pix charge code asks only for permissions the app declares, and
 * that the picture is then written. The wallet is given an e-mail key before QrCodeSuccessActivity
 * starts, and the save button is tapped by its visible text. The requested permissions are
 * compared with the manifest's. They are then granted on the shadow application and the result
 * handed to the screen by hand. The test waits for the PNG in the app's external pictures
 * directory.
 */
package com.brasanor.magalupay.p2p.confirmation.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import mz.resources.R;

/** Job: charge with a Pix QR code — the account's code for a value, saved to the pictures once storage may be written. */
@RunWith(BackendTestRunner.class)
public class QrCodeChargeJobTest {

    @Test
    public void theCodeIsSavedWithAPermissionTheAppDeclares() throws Exception {
        // The account gets a Pix key before the screen starts, so the charge screen has a key when
        // it loads.
        TestBackend.state().wallet.keys.put("email", "ana@example.com");
        Context context = RuntimeEnvironment.getApplication();
        QrCodeSuccessActivity screen = AppDriver.start(new Intent(context, QrCodeSuccessActivity.class)
                .putExtra("qr_code_value_cents", 2500L)).current();

        Screens.click(screen, context.getString(R.string.receipt_save));

        // getLastRequestedPermission holds what the screen asked for when save was tapped.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        String[] declared = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // The failure message prints the asked permissions so the undeclared one can be seen.
        assertTrue(Arrays.toString(asked), Arrays.asList(declared).containsAll(Arrays.asList(asked))); // one not declared is refused at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric shows no system prompt, so the grant is set on the shadow and the result
        // delivered directly with request code 1.
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // length() is 0 for a missing file, so this waits both for the file to exist and for it to
        // have content.
        AppIdle.until(() -> new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qrcode-pix.png").length() > 0);
    }
}
