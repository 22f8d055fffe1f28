/*
 * Builds a three-button alert from the play_review strings, in which yes, no and later all report
 * to one caller-supplied listener. newInstance stores that listener directly on the instance, not
 * in the arguments bundle, which is left empty. onCreateDialog then reads the field when it builds
 * the dialog.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brasanor.mlapp.R;

public class PlayReviewDialogFragment extends DialogFragment {
	
	public static String TAG_CONFIRM = PlayReviewDialogFragment.class.getSimpleName();
	
	/**
	 * Held only in memory and read once, when the dialog is built; a null listener makes each
	 * button just dismiss the dialog.
	 */
	private DialogInterface.OnClickListener onClickListener;
	
	public static PlayReviewDialogFragment newInstance(DialogInterface.OnClickListener onClickListener) {
		PlayReviewDialogFragment confirmDialogFragment = new PlayReviewDialogFragment();

		Bundle args = new Bundle();
		confirmDialogFragment.setArguments(args);
		confirmDialogFragment.setOnClickListener(onClickListener);

		return confirmDialogFragment;
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle);

		builder.setMessage(R.string.play_review_text);
		// All three buttons share one listener, which tells them apart by the which argument it
		// receives, for example DialogInterface.BUTTON_POSITIVE for this button.
		builder.setPositiveButton(R.string.play_review_yes, onClickListener);
		builder.setNegativeButton(R.string.play_review_no, onClickListener);
		builder.setNeutralButton(R.string.play_review_later, onClickListener);

		return builder.create();
	}
	
	public void setOnClickListener(DialogInterface.OnClickListener onClickListener){
		this.onClickListener = onClickListener;
	}
	
}
