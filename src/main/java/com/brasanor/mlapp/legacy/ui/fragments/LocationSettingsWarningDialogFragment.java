/*
 * Builds a modal that asks the user to turn on location. It offers a cancel button and a button
 * that opens the system location settings. TAG gives a fixed fragment tag for showing it.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.util.Intents;

/**
 * Modal para ativar o GPS.
 */
public class LocationSettingsWarningDialogFragment extends DialogFragment {

    public static final String TAG = LocationSettingsWarningDialogFragment.class.getSimpleName();

    public static LocationSettingsWarningDialogFragment create() {
        return new LocationSettingsWarningDialogFragment();
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calling show() on the builder means the dialog is already visible when it is returned to
        // DialogFragment.
        return new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle)
                .setTitle(R.string.activate_location)
                .setMessage(R.string.activate_location_message)
                .setNegativeButton(R.string.cancel_button, null)
                .setPositiveButton(R.string.configuration_button, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                        Intents.openLocationSettings(getActivity());
                        // dismissAllowingStateLoss avoids an exception if the activity has saved
                        // its state by the time the settings screen opens.
                        dismissAllowingStateLoss();
                    }
                })
                .show();
    }
}
