/*
 * Shows a list of pickup stores in a bottom sheet. newInstance packs the list into the arguments,
 * and onCreate reads it back. onCreateDialog inflates the layout, binds the views, writes the
 * store count and hands the list to a vertical recycler. It then sets the sheet to wrap its
 * content and span the width.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.PickupStore;
import com.brasanor.mlapp.legacy.ui.adapters.StoresAdapter;

import java.io.Serializable;
import java.util.List;

public class StoresDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = StoresDialogFragment.class.getSimpleName();
    private static final String ARG_STORES = "stores";
    private List<PickupStore> stores;
    private StoresAdapter adapter;

    @Bind(R.id.recycler_options) RecyclerView recyclerView;
    @Bind(R.id.text_available_stores) AppCompatTextView textStoresQuantity;

    public static StoresDialogFragment newInstance(List<PickupStore> stores) {
        StoresDialogFragment f = new StoresDialogFragment();
        Bundle args = new Bundle();
        // The cast requires the given list to be Serializable; any other list throws
        // ClassCastException here.
        args.putSerializable(ARG_STORES, (Serializable) stores);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance; the list read here is what onCreateDialog counts
        // and shows.
        stores = (List<PickupStore>) getArguments().getSerializable(ARG_STORES);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.store_options_dialog, null);
        dialog.setContentView(contentView);
        // Binding has to follow setContentView, since the two views are looked up inside the
        // dialog's content.
        ButterKnife.bind(this, dialog);
        // With three stores the header reads Lojas disponíveis (3).
        String availableStores = "Lojas disponíveis (" + stores.size() + ")";
        textStoresQuantity.setText(availableStores);
        setUpRecyclerView();
        // Let the bottom sheet wrap its content height and fill the width
        if (contentView.getParent() != null) {
            // The parent is the container the dialog placed the content in; the cast assumes its
            // layout params are CoordinatorLayout ones.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)((View) contentView.getParent()).getLayoutParams();
            if (params != null) {
                params.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
                params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
                ((View) contentView.getParent()).setLayoutParams(params);
            }
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpRecyclerView() {
        // Must run after binding, as it uses recyclerView; the adapter also receives this
        // fragment.
        adapter = new StoresAdapter(getContext(), stores, this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
