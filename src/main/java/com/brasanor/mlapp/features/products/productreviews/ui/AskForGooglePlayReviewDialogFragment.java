/*
 * Dialog offering to open the store feedback page or to leave once a review is sent. Either button
 * finishes the hosting activity, so closing the dialog this way also closes the screen behind it.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.util.Intents;

public class AskForGooglePlayReviewDialogFragment extends DialogFragment {

    public static final String TAG = AskForGooglePlayReviewDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle)
                .setMessage(R.string.play_review_product_review_sent)
                .setPositiveButton("EU TOPO!", (dialog, which) -> goToGooglePlay())
                .setNeutralButton("OUTRA HORA", (dialog, which) -> done())
                .create();
    }

    /**
     * getActivity() returns null once the fragment is detached, so in that case the click is
     * ignored rather than throwing.
     */
    private void done() {
        if (getActivity() != null) getActivity().finish();
    }

    private void goToGooglePlay() {
        if (getActivity() != null) {
            // The intent is started before finish() so that the activity still exists to launch
            // it.
            startActivity(Intents.feedbackOnGooglePlay(getActivity()));
            getActivity().finish();
        }
    }
}
