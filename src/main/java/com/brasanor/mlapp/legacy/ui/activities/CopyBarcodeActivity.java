package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.utils.Preconditions;

/**
 * Started from the bank slip due-date notification: copies the slip's barcode number to the
 * clipboard and closes, showing no screen of its own.
 */
public class CopyBarcodeActivity extends Activity {

    private static final String EXTRA_BARCODE_NUMBER = "barcode_number";

    public static Intent launchIntent(Context context, String barcodeNumber) {
        Intent intent = new Intent(context, CopyBarcodeActivity.class);
        intent.putExtra(EXTRA_BARCODE_NUMBER, barcodeNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = getIntent().getStringExtra(EXTRA_BARCODE_NUMBER);

        if (!Preconditions.isNullOrEmpty(value)) {
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText(value, value));
            Toast.makeText(this, R.string.confirm_copy, Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
