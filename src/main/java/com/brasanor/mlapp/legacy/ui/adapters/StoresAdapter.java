/*
 * Shows pickup stores in a RecyclerView, one row each with street and number, state and city,
 * distance, and shipping days. Tapping a row makes that PickupStore the selection, sends two
 * analytics events, posts a sticky OnShipmentSelected event on the default EventBus, and dismisses
 * the owning dialog. The first store is preselected at construction, so getStoreSelected has a
 * value before any tap unless the list is null or empty. A row's store reaches the click handler
 * through the tag on textStreet, which is set in onBindViewHolder.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.checkout.deliverytypes.ui.DeliveryTypeActivity;
import com.brasanor.mlapp.legacy.bean.PickupStore;
import com.brasanor.mlapp.legacy.events.OnShipmentSelected;
import com.brasanor.mlapp.legacy.ui.fragments.StoresDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.ViewHolder> {

    /**
     * Rows are read from this list by adapter position.
     */
    private List<PickupStore> stores;
    private Context context;
    /**
     * Starts as the first store, or null for a null or empty list, and is replaced on each tap.
     */
    private PickupStore storeSelected;
    /**
     * Singular and plural shipping templates; each bind replaces the "xdays" placeholder in a copy
     * with the day count.
     */
    private String shippingText;
    private String shippingTextPlural;
    /**
     * Dismissed once a store has been picked.
     */
    private StoresDialogFragment dialog;

    public StoresAdapter(Context context, List<PickupStore> stores, StoresDialogFragment dialogFragment) {
        this.stores = stores;
        this.context = context;
        this.dialog = dialogFragment;
        if (this.stores != null && this.stores.size() > 0)
            this.storeSelected = this.stores.get(0);

        this.shippingText = context.getResources().getString(R.string.basket_store_delivery_text);
        this.shippingTextPlural = context.getResources().getString(R.string.basket_store_delivery_text_plural);
    }

    public PickupStore getStoreSelected() {
        return storeSelected;
    }

    @Override
    public StoresAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.store_item, parent, false);
        StoresAdapter.ViewHolder vh = new StoresAdapter.ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PickupStore store = stores.get(position);
        holder.textStreet.setText(store.getAddress().getStreet() + " " + store.getAddress().getNumber());
        holder.textCity.setText(store.getAddress().getState() + " " + store.getAddress().getCity());
        // The click listener reads the store from this tag, so a recycled holder acts on whichever
        // store it was last bound to.
        holder.textStreet.setTag(store);

        // Distances above 1000 are shown in kilometres: 2500.0 gives "2.50 km", while exactly
        // 1000.0 stays "1000.00 m". String.format uses the default locale, so the decimal
        // separator may be a comma.
        String distanceText = store.getDistanceInMeters() > 1000 ?
                String.format("%.2f km", store.getDistanceInMeters() / 1000) :
                String.format("%.2f m", store.getDistanceInMeters());
        holder.textDistance.setText(distanceText);

        String shippingTime;
        // Only counts above 1 use the plural template: 3 gives the plural text with "3", while 0
        // and 1 use the singular one.
        if (store.getShippingTime() > 1) {
            shippingTime = shippingTextPlural.replace("xdays", String.valueOf(store.getShippingTime()));
        } else {
            shippingTime = shippingText.replace("xdays", String.valueOf(store.getShippingTime()));
        }

        holder.textShippingTime.setText(shippingTime);
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * The click listener is set once per holder, not on each bind, and it writes the outer
     * adapter's storeSelected.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.store_address)
        AppCompatTextView textStreet;
        @Bind(R.id.store_state_city)
        AppCompatTextView textCity;
        @Bind(R.id.store_distance)
        AppCompatTextView textDistance;
        @Bind(R.id.store_shipping_days)
        AppCompatTextView textShippingTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storeSelected = (PickupStore) textStreet.getTag();
                    onItemSelected();
                }
            });
        }
    }

    /**
     * Tracking runs first and the dialog is dismissed last. The sticky post lets subscribers that
     * register later still get the selection, and dismissing allowing state loss also works after
     * the dialog's state has been saved.
     */
    private void onItemSelected() {
        trackStoreSelected(storeSelected);
        EventBus.getDefault().postSticky(new OnShipmentSelected(storeSelected));
        dialog.dismissAllowingStateLoss();
    }

    /**
     * The analytics category depends on which screen hosts the dialog: DeliveryTypeActivity gets
     * the checkout category, and any other context gets the cart category.
     */
    private void trackStoreSelected(PickupStore storeSelected) {
        String category;
        if (context instanceof DeliveryTypeActivity)
            category = "Checkout_Tipo de Entrega";
        else
            category = "Carrinho";

        // Two events are sent under the same category and label: one carrying the store id, then
        // one with the continue action.
        String actionOne = "Loja disponível"+" - "+ storeSelected.getId();
        TrackerManager.getInstance().trackEvent(context, category, "Retira Loja", actionOne);
        String actionTwo = "continuar";
        TrackerManager.getInstance().trackEvent(context, category, "Retira Loja", actionTwo);
    }


}
