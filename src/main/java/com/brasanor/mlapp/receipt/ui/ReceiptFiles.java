/*
 * Downloads a receipt file into the public Downloads folder through the system download manager.
 * Before Android Q, if the write-storage permission is missing, the URL is parked in a static
 * field and the activity asks for the permission. The activity then passes the permission result
 * to handlePermissionResult, which resumes the parked download. The static field outlives any one
 * activity instance within the process.
 */
package com.brasanor.mlapp.receipt.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/**
 * The receipt's downloads (its bank slip): into the device's Downloads through the download manager, once the
 * storage permission that older Android versions ask for is given.
 */
final class ReceiptFiles {

    /** The download waiting for the permission. */
    private static String pendingUrl;

    private ReceiptFiles() {
    }

    static void downloadFile(ReceiptActivity activity, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only the last URL is kept; a second download asked for while waiting replaces the
            // first.
            pendingUrl = url;
            activity.showStoragePermissionDialogForRequest();
            return;
        }
        Uri uri = Uri.parse(url);
        // The file is named after the URL's last path segment, e.g. a URL ending in /slip/123.pdf
        // saves 123.pdf; the notification shows during the download and stays after it completes.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    static void handlePermissionResult(ReceiptActivity activity, int requestCode, int[] grantResults) {
        // The receipt asks for no other permission than storage's, whatever the request code.
        if (pendingUrl != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String url = pendingUrl;
            // Cleared before the retry so that a second result cannot start the same download
            // twice; downloadFile checks the permission again and may park the URL anew.
            pendingUrl = null;
            downloadFile(activity, url);
        }
    }
}
