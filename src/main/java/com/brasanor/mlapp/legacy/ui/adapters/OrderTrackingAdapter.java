/*
 * Builds the order tracking list: one status row per delivery, plus an optional horizontal
 * suggestions card as the last item. getItemCount and getItemViewType both depend on whether
 * suggestions is non-empty, and that choice decides which holder onCreateViewHolder inflates.
 * bindStatus fills a row from the delivery at the same position and stores that delivery as the
 * tag on the clickable views. OnButtonClick reads the tag back to open tracking, status history or
 * customer service. A remote-config flag, read once in the constructor, decides whether the
 * customer-service entry can appear.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.customerservice.ui.ProductsCustomerServiceActivity;
import com.brasanor.mlapp.legacy.bean.ImmutableOrderInfoCustomerService;
import com.brasanor.mlapp.legacy.bean.OrderDelivery;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.brasanor.mlapp.legacy.bean.OrderProduct;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Tracking;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.StatusListActivity;
import com.brasanor.mlapp.legacy.ui.activities.WebViewTrackingActivity;
import com.brasanor.mlapp.legacy.ui.widget.StatusView;
import com.brasanor.mlapp.legacy.util.ProductUtils;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderTrackingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tracking level ids compared against Tracking.getLevelId(), both in setTrackingText and in
     * the bound check in setTrackingInfo.
     */
    private static final int ORDER_PLACED = 1;
    private static final int ORDER_PAYMENT = 2;
    private static final int ORDER_STOCK = 3;
    private static final int ORDER_TRANSPORT = 4;
    private static final int ORDER_DELIVERY = 5;
    private static final int ORDER_CANCELED = 7;

    private static final int TYPE_STATUS = 0;
    private static final int TYPE_SUGGESTION = 1;
    /**
     * Size segment used when building image URLs; WIDTH_IMAGE comes first, giving "200x150".
     */
    private static final String HEIGHT_IMAGE = "150";
    private static final String WIDTH_IMAGE = "200";

    private Context context;
    private List<OrderDelivery> deliveries;
    private int imageSize;
    private boolean orderCanceled;
    private List<Product> suggestions;
    private String sellerLabel;
    private String orderId;
    /**
     * Set only by fetchRemoteConfigForSAC, so it keeps the same value for the whole life of the
     * adapter.
     */
    private boolean showListProductsSac;

    public OrderTrackingAdapter(Context context, List<OrderDelivery> deliveries, boolean orderCanceled, List<Product> suggestions, String orderid) {
        this.context = context;
        this.orderId = orderid;
        this.deliveries = deliveries;
        this.orderCanceled = orderCanceled;
        // getDimension returns pixels as a float, and the cast truncates it; this size becomes
        // both the width and the height of each product thumbnail.
        this.imageSize = (int) context.getResources().getDimension(R.dimen.image_size);
        this.suggestions = suggestions;
        this.sellerLabel = context.getString(R.string.marketplace_seller);
        this.orderId = orderid;
        // Runs last, after the other fields are set; bindStatus uses the flag it sets when rows
        // are shown.
        fetchRemoteConfigForSAC();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Every type other than TYPE_STATUS gets the suggestions card, and each status holder gets
        // its own click listener instance.
        if (viewType == TYPE_STATUS) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_detail_item, parent, false);
            viewHolder = new StatusViewHolder(view, new OnButtonClick());
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.order_suggestions_card, parent, false);
            viewHolder = new SuggestionViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {

        if (vh instanceof StatusViewHolder) {
            StatusViewHolder holder = (StatusViewHolder) vh;
            bindStatus(holder, position);
        } else if (vh instanceof SuggestionViewHolder) {
            SuggestionViewHolder holder = (SuggestionViewHolder) vh;
            bindSuggestion(holder);
        }
    }

    private void bindSuggestion(SuggestionViewHolder holder) {

        // A new inner adapter and layout manager are created on every bind, so the card always
        // shows the current suggestions list.
        SuggestionRecyclerAdapter suggestionsAdapter = new SuggestionRecyclerAdapter(context, this.suggestions);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.suggestionRecyclerView.setLayoutManager(manager);
        holder.suggestionRecyclerView.setAdapter(suggestionsAdapter);
        suggestionsAdapter.notifyDataSetChanged();
    }

    /**
     * position matches a delivery index because the suggestions card, when present, comes after
     * all deliveries.
     */
    private void bindStatus(StatusViewHolder holder, int position) {

        OrderDelivery delivery = deliveries.get(position);
        delivery.getTracking().getCurrent();

        if (deliveries.size() > 1) {
            // For position 1 of 3 deliveries this shows "Entrega 2 de 3"; the label stays hidden
            // when there is only one delivery.
            holder.viewDeliveryNumber.setText("Entrega " + (position + 1) + " de " + deliveries.size());
            holder.viewDeliveryNumber.setVisibility(View.VISIBLE);
        } else {
            holder.viewDeliveryNumber.setVisibility(View.GONE);
        }

        // Holders are recycled, so earlier thumbnails must be cleared or the images from the
        // previous delivery would remain next to the new ones.
        holder.viewProducts.removeAllViews();
        addProductImage(holder.viewProducts, delivery.getProducts(), context);

        holder.viewOrderDetail.setTag(delivery);

        // Tracking is offered only for orders that are not canceled and have a tracking URL; the
        // tag the click handler reads is set only in that case.
        if (orderCanceled || Preconditions.isNullOrEmpty(delivery.getTrackingUrl())) {
            holder.viewTrackOrder.setVisibility(View.GONE);
        } else {
            holder.viewTrackOrder.setTag(delivery);
            holder.viewTrackOrder.setVisibility(View.VISIBLE);
        }

        if (delivery.getHistory() == null || delivery.getHistory().size() <= 0) {
            holder.viewOrderDetail.setVisibility(View.GONE);
        } else {
            holder.viewOrderDetail.setVisibility(View.VISIBLE);
        }

        if (!Preconditions.isNullOrEmpty(delivery.getProducts()) && delivery.getProducts().size() > 0) {
            OrderProduct product = delivery.getProducts().get(0);
            // Any first product whose seller id is empty, or differs from the fixed id compared
            // here, counts as marketplace; the customer-service entry also needs the remote flag.
            boolean isMktPlace = Preconditions.isNullOrEmpty(product.getMarketplaceSellerId()) || !product.getMarketplaceSellerId().equalsIgnoreCase("magazineluiza");
            if (isMktPlace && showListProductsSac) {
                holder.viewMarketplace.setVisibility(View.VISIBLE);
            } else {
                holder.viewMarketplace.setVisibility(View.GONE);
            }
            // An empty seller description clears the text; otherwise the localized seller label is
            // prefixed to it.
            holder.textMktplaceSeller.setText(Preconditions.isNullOrEmpty(product.getMarketplaceSellerDescription()) ? "" : sellerLabel + product.getMarketplaceSellerDescription());
        }

        holder.statusView.setTag(delivery);
        holder.viewMarketplace.setTag(delivery);

        setTrackingInfo(delivery, holder);
    }

    /**
     * Shows the stage that follows the current one when it exists and is no higher than
     * ORDER_DELIVERY. Example: current level 3 looks for level 4 in getAll() and displays it if
     * found; otherwise it displays the current stage. A canceled order overrides both and shows
     * gray canceled text.
     */
    private void setTrackingInfo(OrderDelivery delivery, StatusViewHolder holder) {
        Tracking trackingToShow = null;
        int nextLevel = delivery.getTracking().getCurrent().getLevelId() + 1;

        for (Tracking track : delivery.getTracking().getAll()) {
            if (nextLevel == track.getLevelId()) {
                trackingToShow = track;
                break;
            }
        }

        if (orderCanceled) {
            holder.textStatusDescription.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.textStatusDescription.setText(context.getResources().getString(R.string.order_canceled));
        } else {
            holder.textStatusDescription.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
            // Only the first tracking entry with the next level id is used, because the loop
            // breaks on the first match.
            if (trackingToShow != null && trackingToShow.getLevelId() <= ORDER_DELIVERY) {
                setTrackingText(holder.textStatusDescription, trackingToShow);
            } else {
                setTrackingText(holder.textStatusDescription, delivery.getTracking().getCurrent());
            }
        }
    }

    /**
     * With 2 deliveries and non-empty suggestions this returns 3, and position 2 becomes the
     * suggestions card.
     */
    @Override
    public int getItemCount() {
        if (suggestions == null || suggestions.size() == 0) {
            return deliveries.size();
        } else {
            return deliveries.size() + 1;
        }
    }

    /**
     * Maps a level id to its string; the four earlier stages are shown in the default color, and
     * delivery turns green only once the stage is complete. Level ids not listed here leave the
     * view unchanged.
     */
    private void setTrackingText(TextView textView, Tracking tracking) {
        switch (tracking.getLevelId()) {
            case ORDER_PLACED:
                textView.setText(R.string.order_placed);
                textView.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
                break;

            case ORDER_STOCK:
                textView.setText(R.string.order_stock);
                textView.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
                break;

            case ORDER_TRANSPORT:
                textView.setText(R.string.order_transport);
                textView.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
                break;

            case ORDER_PAYMENT:
                textView.setText(R.string.order_payment);
                textView.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
                break;

            case ORDER_DELIVERY:
                textView.setText(R.string.order_delivery);
                if (tracking.isStageComplete()) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.apple));
                }
                break;
        }
    }

    /**
     * Adds one fixed-size thumbnail per product, skipping warranty items; a null list adds
     * nothing.
     */
    private void addProductImage(LinearLayout linear, List<OrderProduct> products, Context context) {
        if (products != null) {
            for (OrderProduct product : products) {
                if (!product.isWarranty()) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
                    imageView.setLayoutParams(params);

                    String imageURL;

                    // A complete URL is resized through ProductUtils. Otherwise the URL is
                    // assembled from parts, for example a path "p" and image "a.jpg" give
                    // "p/200x150/a.jpg".
                    if (!Preconditions.isNullOrEmpty(product.getCompleteImageUrl())) {
                        imageURL = ProductUtils.getCompleteImageUrlWithDimensions(product.getCompleteImageUrl(), WIDTH_IMAGE, HEIGHT_IMAGE);
                    } else {
                        imageURL = product.getImagePath() + "/" + WIDTH_IMAGE + "x" + HEIGHT_IMAGE + "/" + product.getImage();
                    }

                    // Picasso loads the image asynchronously and shows the list placeholder both
                    // while loading and when the load fails.
                    Picasso.with(context)
                            .load(imageURL)
                            .placeholder(R.drawable.img_placeholder_list)
                            .error(R.drawable.img_placeholder_list)
                            .into(imageView);

                    linear.addView(imageView);
                }
            }
        }
    }

    /**
     * No notify call is made here. Moving between an empty and a non-empty list changes
     * getItemCount by one, so the RecyclerView has to be told about the change separately.
     */
    public void setSuggestions(List<Product> suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * Opens customer service for the delivery's first product only when that product has both an
     * image and a title; otherwise the click does nothing. The product image URL is built from its
     * path parts in the same way as the thumbnail fallback.
     */
    private void goToProductsCustomerService(OrderDelivery delivery) {
        if (delivery != null
                && Preconditions.notNullOrEmpty(delivery.getProducts())
                && delivery.getProducts().get(0) != null
                && !Preconditions.isNullOrEmpty(delivery.getProducts().get(0).getImage())
                && !Preconditions.isNullOrEmpty(delivery.getProducts().get(0).getTitle())) {
            OrderProduct orderProduct = delivery.getProducts().get(0);
            String imageProduct = orderProduct.getImagePath() + "/" + WIDTH_IMAGE + "x" + HEIGHT_IMAGE + "/" + orderProduct.getImage();
            // The customer id comes from the user currently stored in UserManager.
            String customerId = UserManager.instance().getCurrentUser().getCustomer().getId();
            OrderInfoCustomerService orderInfo = ImmutableOrderInfoCustomerService.builder()
                    .orderId(orderId)
                    .productDescription(orderProduct.getTitle())
                    .productImage(imageProduct)
                    .sku(orderProduct.getId())
                    .sellerId(orderProduct.getMarketplaceSellerId())
                    .sellerName(orderProduct.getMarketplaceSellerDescription())
                    .customerId(customerId)
                    .build();
            context.startActivity(ProductsCustomerServiceActivity.launchWith(context, orderInfo));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_STATUS;

        // the suggestions card, when present, is always the last item
        if (suggestions != null && suggestions.size() > 0) {
            if (position == getItemCount() - 1) {
                viewType = TYPE_SUGGESTION;
            }
        }

        return viewType;
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.list_suggestions)
        RecyclerView suggestionRecyclerView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.delivery_number)
        TextView viewDeliveryNumber;

        @Bind(R.id.linear_products)
        LinearLayout viewProducts;

        @Bind(R.id.status_description)
        TextView textStatusDescription;

        @Bind(R.id.track_order)
        View viewTrackOrder;

        @Bind(R.id.order_detail)
        View viewOrderDetail;

        @Bind(R.id.view_status)
        StatusView statusView;

        @Bind(R.id.order_mkt_place)
        View viewMarketplace;

        @Bind(R.id.delivery_mktplace_seller)
        TextView textMktplaceSeller;

        /**
         * The same listener is shared by three views and tells them apart by view id in onClick.
         */
        public StatusViewHolder(View view, OnButtonClick click) {
            super(view);
            ButterKnife.bind(this, view);
            viewTrackOrder.setOnClickListener(click);
            viewOrderDetail.setOnClickListener(click);
            viewMarketplace.setOnClickListener(click);
        }
    }

    class OnButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the OrderDelivery that bindStatus stored on this view, so a recycled row
            // acts on the delivery it currently shows.
            OrderDelivery delivery = (OrderDelivery) v.getTag();

            switch (v.getId()) {
                case R.id.track_order:
                    context.startActivity(WebViewTrackingActivity.launchWithUrl(context, delivery.getTrackingUrl()));
                    break;

                case R.id.order_detail:
                    context.startActivity(StatusListActivity.launchWithDelivery(context, delivery));
                    break;

                case R.id.order_mkt_place:
                    goToProductsCustomerService(delivery);
                    break;

                default:
                    break;
            }
        }
    }

    private void fetchRemoteConfigForSAC() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Applies config values fetched earlier before reading the flag; nothing is fetched here,
        // so the flag reflects the last completed fetch.
        remoteConfig.activateFetched();
        this.showListProductsSac = remoteConfig.getBoolean("mktplace_helpdesk_enabled");
    }
}
