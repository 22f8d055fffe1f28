/*
 * Shows a list of payment installment plans in a bottom sheet. newInstance puts the list into the
 * fragment's arguments. onCreateDialog builds the sheet, binds recyclerView from it, and only then
 * fills the list with the plans read back from those arguments. Because the plans live in the
 * arguments, the framework hands them back when it recreates the fragment.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentInstallmentsViewModel;
import com.brasanor.mlapp.legacy.ui.adapters.PaymentPlansAdapter;

import java.io.Serializable;
import java.util.List;

public class PlansOptionsDialogFragment extends BottomSheetDialogFragment {

    private static final String PLANS_ARG = "plans";

    public static final String TAG = ProductsSortingDialogFragment.class.getSimpleName();

    @Bind(R.id.recycler_plans)
    RecyclerView recyclerView;

    private PaymentPlansAdapter adapter;


    /**
     * The list is cast to Serializable to fit the Bundle, so callers must pass a List
     * implementation that is Serializable, such as ArrayList, or this cast throws
     * ClassCastException.
     */
    public static PlansOptionsDialogFragment newInstance(List<PaymentInstallmentsViewModel> plans) {
        PlansOptionsDialogFragment fragment = new PlansOptionsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PLANS_ARG, (Serializable) plans);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads back the list that newInstance stored; the element type is not checked at runtime.
     */
    private List<PaymentInstallmentsViewModel> getPlans() {
        return (List<PaymentInstallmentsViewModel>)
                getArguments().getSerializable(PLANS_ARG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.payment_plans_dialog, null);
        dialog.setContentView(view);
        // Binding must come before setupRecycler, which dereferences recyclerView; the views are
        // looked up through the dialog because its content view was set just above.
        ButterKnife.bind(this, dialog);
        setupRecycler();
        return dialog;
    }

    private void setupRecycler() {
        // Each plan becomes one row of a vertical list.
        adapter = new PaymentPlansAdapter(getContext(), getPlans());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
