/*
 * Shows the delivery tracking of one order and the fragment's suggestions list through a single
 * OrderTrackingAdapter. newInstance puts the order in the arguments as a serialized object.
 * loadData is the only method that reads it and wires the recycler view; it is reached from
 * onCreateView and from the EventBus handlers, which are active only between onStart and onStop.
 * The suggestions list is owned by the fragment and refilled in place before each rebuild.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.bean.OrderDelivery;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnWbabError;
import com.brasanor.mlapp.legacy.events.OnWbabSuccess;
import com.brasanor.mlapp.legacy.ui.adapters.OrderTrackingAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Status tab. The delivery list is built as soon as the view is created, and built again with the
 * suggestions on each suggestions event.
 */
public class OrderDetailTrackingFragment extends Fragment {
    /**
     * Same key string as in OrderDetailFragment; it holds the full Order, not an id.
     */
    private static final String ORDER_ID_ARG = "order_id";
    /**
     * Returned by toString as this fragment's label.
     */
    private static final String TAB_NAME = "STATUS";
    private Order order;
    private List<OrderDelivery> orderDeliveries;
    /**
     * Recreated empty in onCreateView; each handler clears and refills it before calling loadData.
     */
    private List<Product> suggestions;
    private OrderTrackingAdapter deliveriesAdapter;

    @Bind(R.id.recycler_order_deliveries) RecyclerView recyclerViewDeliveries;
    @Bind(R.id.progress) ProgressBar progressBar;


    public static OrderDetailTrackingFragment newInstance(Order order) {
        OrderDetailTrackingFragment fragment = new OrderDetailTrackingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_ID_ARG, order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail_tracking, container, false);
        ButterKnife.bind(this, view);
        // Must exist before loadData runs, because the adapter is handed this list.
        suggestions = new ArrayList<>();

        // This is hidden by loadData, which runs here, since the suggestions event may have been
        // posted before this view existed, and again on an OnWbabSuccess or OnWbabError event.
        progressBar.setVisibility(View.VISIBLE);
        loadData();

        return view;
    }

    /**
     * Called when the view is created and on every suggestions event. Each call re-reads the order
     * and builds a new adapter.
     */
    private void loadData() {
        // With no order argument nothing is built, and the progress bar made visible in
        // onCreateView stays shown.
        if (getArguments().containsKey(ORDER_ID_ARG)) {
            order = (Order) getArguments().getSerializable(ORDER_ID_ARG);
            // May be null; it is passed to the adapter as it is.
            orderDeliveries = order.getDeliveries();

            boolean isOrderCanceled = false;
            // The cancelled flag is read from the first delivery only; with a null or empty list
            // it stays false.
            if (order.getDeliveries() != null && order.getDeliveries().size() > 0) {
                isOrderCanceled = order.getDeliveries().get(0).isOrderCanceled();
            }

            deliveriesAdapter = new OrderTrackingAdapter(getActivity(), orderDeliveries, isOrderCanceled, suggestions, String.valueOf(order.getOrderClient()));
            deliveriesAdapter.setSuggestions(suggestions);
            recyclerViewDeliveries.setAdapter(deliveriesAdapter);
            // Each rebuild installs a new LinearLayoutManager in place of the previous one.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewDeliveries.setLayoutManager(mLayoutManager);
            deliveriesAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public String toString() {
        return TAB_NAME;
    }
    /**
     * An error empties the suggestions, so the rebuilt list shows the deliveries without any
     * suggestions.
     */
    public void onEvent(OnWbabError event) {
        suggestions.clear();
        loadData();
    }

    /**
     * The incoming products replace the previous suggestions entirely before the rebuild.
     */
    public void onEvent(OnWbabSuccess event) {
        suggestions.clear();
        suggestions.addAll(event.getProducts());
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handlers call loadData, which touches the bound views, so they run only while
        // registered between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
