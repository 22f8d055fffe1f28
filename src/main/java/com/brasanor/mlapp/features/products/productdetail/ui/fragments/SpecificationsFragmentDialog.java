/*
 * Shows a product's specifications as a vertical list inside a dialog. newInstance packs the view
 * model and the current value into the fragment arguments. onCreateDialog inflates the layout,
 * binds recyclerView through ButterKnife, and only then builds the adapter from those arguments.
 * While started, the dialog is registered on the default EventBus and dismisses itself when an
 * OnVariationAttributeSelected event arrives.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSpecificationsViewModel;
import com.brasanor.mlapp.features.products.productdetail.ui.adapters.SpecificationsAdapter;
import com.brasanor.mlapp.legacy.events.OnVariationAttributeSelected;

import de.greenrobot.event.EventBus;

public class SpecificationsFragmentDialog extends DialogFragment {

    private static final String SPEC_ARG = "specifications";
    private static final String CURRENT_ARG = "current";

    @Bind(R.id.recycler_specifications)
    RecyclerView recyclerView;

    private ProductDetailsSpecificationsViewModel model;
    private SpecificationsAdapter adapter;
    private String currentSpec;

    /**
     * Use this factory rather than the constructor so that both values live in the arguments
     * Bundle; current is stored with putSerializable and read back with getString.
     */
    public static SpecificationsFragmentDialog newInstance(ProductDetailsSpecificationsViewModel model, String current){
        SpecificationsFragmentDialog fragmentDialog = new SpecificationsFragmentDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(SPEC_ARG, model);
        bundle.putSerializable(CURRENT_ARG, current);

        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.specifications_dialog, null);
        dialog.setContentView(root);
        // Binding must follow setContentView so the recycler is found in the dialog's content, and
        // must precede setupRecycler, which dereferences recyclerView.
        ButterKnife.bind(this, dialog);

        setupRecycler();

        return dialog;
    }

    private void setupRecycler() {
        Bundle arguments = getArguments();
        // If the specifications key is missing, model and currentSpec stay null and the adapter is
        // built with nulls.
        if(arguments.containsKey(SPEC_ARG)){
            this.model = (ProductDetailsSpecificationsViewModel) arguments.getSerializable(SPEC_ARG);
            currentSpec = arguments.getString(CURRENT_ARG);
        }

        adapter = new SpecificationsAdapter(getContext(), model, currentSpec);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the period between
        // onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus finds this handler by its onEvent name; any OnVariationAttributeSelected posted to
     * the default bus while the dialog is started closes it.
     */
    public void onEvent(OnVariationAttributeSelected object){
        dismiss();
    }
}
