/*
 * onCreateDialog opens the platform date picker on today's date, with this fragment as its
 * listener. onDateSet only forwards the picked day to the default EventBus, so code that needs the
 * date must subscribe there to OnDateSet.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.brasanor.mlapp.legacy.events.OnDateSet;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * Date picker for birth dates. The picked date is posted as OnDateSet, with Calendar's zero-based
 * month.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static DatePickerDialogFragment newInstance() {
        return new DatePickerDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Nothing is kept in the fragment; the posted event is its only output.
        EventBus.getDefault().post(new OnDateSet(year, month, dayOfMonth));
    }
}
