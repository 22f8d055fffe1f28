/*
 * Shows one order's details in a vertical list. The order comes in as a serializable fragment
 * argument and is handed to the adapter built in onCreateView, together with a suggestions list
 * the fragment owns and this fragment as click listener. While the fragment is started, it listens
 * on the default EventBus. Suggestion success or error events refill or empty that shared list and
 * refresh the adapter, and a suggestion-click event opens the product screen for that position.
 * onClick dispatches row clicks by view id to copy a bank slip code, open a product, or share a
 * product and record analytics.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.ShareEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.bean.OrderProduct;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnSuggestionItemClicked;
import com.brasanor.mlapp.legacy.events.OnWbabError;
import com.brasanor.mlapp.legacy.events.OnWbabSuccess;
import com.brasanor.mlapp.legacy.ui.adapters.OrderDetailAdapter;
import com.brasanor.mlapp.legacy.util.Intents;
import com.brasanor.mlapp.legacy.util.ProductUtils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Key under which newInstance stores the whole Order object, not just an id; onCreateView
     * reads it back with the same key.
     */
    private static final String ORDER_ID_ARG = "order_id";
    /**
     * Returned by toString as this fragment's label.
     */
    private static final String TAB_NAME = "DETALHES DO PEDIDO";

    @Bind(R.id.recycler_order_details) RecyclerView recyclerView;

    private OrderDetailAdapter adapter;
    private Order order;
    /**
     * The adapter receives this same list instance; the event handlers change it in place, so the
     * adapter and the suggestion-click handler index the same data.
     */
    private List<Product> suggestions;

    public static OrderDetailFragment newInstance(Order order) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();

        // Putting the order in the arguments lets it survive the framework re-creating the
        // fragment.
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
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);

        ButterKnife.bind(this, view);

        // If the key is absent, order stays null and the adapter is built with a null order.
        if (getArguments().containsKey(ORDER_ID_ARG))
            order = (Order) getArguments().getSerializable(ORDER_ID_ARG);

        // Starts empty on every view creation; suggestions arrive only through the events
        // registered in onStart, which runs after this.
        suggestions = new ArrayList<>();

        // Must come after ButterKnife.bind, because setupRecyclerView uses the bound recyclerView.
        setupRecyclerView();

        return view;
    }

    private void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // Passing this as the listener is how onClick below receives clicks from the adapter's
        // views, dispatched by view id.
        adapter = new OrderDetailAdapter(getContext(), order, suggestions, this);

        recyclerView.setAdapter(adapter);
    }


    @Override
    public String toString() {
        return TAB_NAME;
    }

    public void onEvent(OnWbabSuccess event) {
        // Clearing and refilling keeps the same list object the adapter already holds; for
        // example, an event with three products leaves exactly those three, whatever was there
        // before.
        suggestions.clear();
        suggestions.addAll(event.getProducts());
        adapter.setSuggestions(suggestions);
        adapter.notifyDataSetChanged();
    }

    /**
     * On error the list is emptied, so earlier suggestions disappear from the view.
     */
    public void onEvent(OnWbabError event) {
        suggestions.clear();
        adapter.setSuggestions(suggestions);
        adapter.notifyDataSetChanged();
    }

    public void onEvent(OnSuggestionItemClicked event) {
        // The event position indexes the current suggestions list; a position outside its size
        // throws IndexOutOfBoundsException.
        final Product p = suggestions.get(event.getPosition());

        Intent intent = new Intent(getActivity(), ProductDetailSwitchActivity.class);
        intent.putExtra("product", p);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.label_copy_numbers:
                // The cast requires the clicked view to be a TextView; its tag carries the code to
                // copy.
                copyBankSlipNumbers((TextView) v);
                break;

            case R.id.image_product:
                // The view's tag must hold the OrderProduct for the row; the menu_more case relies
                // on the same tag.
                goToProductDetail((OrderProduct) v.getTag());
                break;

            case R.id.menu_more:
            onShareClick((OrderProduct) v.getTag());
                break;
        }
    }

    private void copyBankSlipNumbers(TextView v) {
        String value = v.getTag().toString();

        // When Preconditions.isNullOrEmpty rejects the value, a failure toast is shown and the
        // clipboard is left unchanged.
        if (!Preconditions.isNullOrEmpty(value)) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            // The code is used both as the clip label and as the clip text.
            ClipData clip = ClipData.newPlainText(value,value);

            clipboard.setPrimaryClip(clip);

            Toast.makeText(getActivity(), R.string.confirm_copy, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "Não foi possível copiar esse código de barras. \n¯\\_(ツ)_/¯", Toast.LENGTH_LONG).show();
        }

    }

    private void onShareClick(OrderProduct product) {
        // Opens the share action with the product URL and title, then records two analytics hits:
        // a plain event and a custom ShareEvent.
        Intents.shareProductText(getActivity(), product.getUrl(), product.getTitle());

        String label = product.getTitle();
        //gravando evento de compartilhamento
        TrackerManager.getInstance().trackEvent(getActivity(), "Pedidos", "compartilhar", label);

        ShareEvent event = new ShareEvent();

        // The ShareEvent carries the order item converted to a Product by ProductUtils.
        event.addProduct(ProductUtils.getProductFromOrder(product));

        TrackerManager.getInstance().trackCustom(getActivity(), event);
    }

    private void goToProductDetail(OrderProduct product) {
        // Only the id is copied into the new Product; all its other fields keep their defaults.
        Product p = new Product();
        p.setId(product.getId());

        getActivity().startActivity(ProductDetailSwitchActivity.launchIntent(getActivity(), p, null));
    }
}
