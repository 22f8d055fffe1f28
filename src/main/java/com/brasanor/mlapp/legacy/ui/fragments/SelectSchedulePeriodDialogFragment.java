/*
 * Declares an empty dialog fragment that holds a schedule-delivery view model field.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v4.app.DialogFragment;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models.ScheduleDeliveryViewModel;

public class SelectSchedulePeriodDialogFragment extends DialogFragment {

    private ScheduleDeliveryViewModel model;

}
