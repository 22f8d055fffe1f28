/*
 * Turns a list of Order beans into clickable RecyclerView rows. The constructor reads the date
 * formats, labels and thumbnail size once, and every bind reuses them. onBindViewHolder fills the
 * row from the first delivery's tracking or falls back to setHolderProcessing. In either case it
 * writes the bound Order, or null, into the title view's tag. OnClickDetailListener reads that tag
 * on a tap and opens OrderDetailActivity only when an Order is stored there.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.bean.OrderDelivery;
import com.brasanor.mlapp.legacy.bean.OrderProduct;
import com.brasanor.mlapp.legacy.bean.Tracking;
import com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity;
import com.brasanor.mlapp.legacy.util.ProductUtils;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows one row per order: a title, an expected or scheduled date, the current tracking status and
 * thumbnails of the non-warranty products. Rows whose order has no deliveries, or whose first
 * delivery has no current status, show a "processing" state instead.
 */
public class OrdersRecyclerAdapter extends RecyclerView.Adapter<OrdersRecyclerAdapter.OrdersViewHolder>{

    /**
     * Tracking level ids compared with getLevelId(). Levels 1 to 5 are the steps that
     * getTrackingText maps to local strings, and ORDER_DELIVERY with a complete stage marks a
     * delivered order.
     */
    private static final int ORDER_PLACED = 1;
    private static final int ORDER_PAYMENT = 2;
    private static final int ORDER_STOCK = 3;
    private static final int ORDER_TRANSPORT = 4;
    private static final int ORDER_DELIVERY = 5;
    private static final int ORDER_CANCELED = 7;

    /**
     * Thumbnail size placed in the image URL path as "200x150" by addProductImage. The ImageView
     * itself is sized by imgSize.
     */
    private static final String WIDTH_IMAGE = "200";
    private static final String HEIGHT_IMAGE = "150";

    private List<Order> orders;
    private Context context;
    /**
     * dateFormat parses server dates in year-month-day form, and dateFormatShow renders them as
     * day/month/year.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateFormatShow;
    /**
     * Pixel size of each square thumbnail, truncated from the dimension resource.
     */
    private int imgSize;
    private String expectedDateLabel;
    private String scheduledLabel;

    /**
     * Labels and image size are read from resources once. The context is kept for later resource
     * lookups and for starting the detail activity.
     */
    public OrdersRecyclerAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.dateFormatShow = new SimpleDateFormat("dd/MM/yyyy");
        this.expectedDateLabel = context.getResources().getString(R.string.order_expected_label);
        this.scheduledLabel = context.getResources().getString(R.string.order_scheduled_text);
        this.imgSize = (int) context.getResources().getDimension(R.dimen.image_size);
    }

    /**
     * As an inner class it can reach the adapter's context and pass it to the click listener.
     */
    public class OrdersViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.order_title)
        AppCompatTextView itemOrderTitle;

        @Bind(R.id.order_sub_title)
        AppCompatTextView itemOrderSubTitle;

        @Bind(R.id.linear_products)
        LinearLayout linearProducts;

        @Bind(R.id.order_status)
        AppCompatTextView itemOrderStatus;

        @Bind(R.id.order_status_detail)
        AppCompatTextView itemOrderStatusDetail;

        @Bind(R.id.linear_order)
        LinearLayout linearOrder;

        public OrdersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener per holder for its whole lifetime. It finds the current Order through
            // the title tag at click time, not through a captured position.
            itemView.setOnClickListener(new OnClickDetailListener(context));
        }
    }

    @Override
    public OrdersViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_history_item, viewGroup, false);
        OrdersViewHolder viewHolder = new OrdersViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrdersViewHolder viewHolder, int i) {

        Order order = orders.get(i);
        
        // A null order, a missing delivery list or an empty one all show the processing state. The
        // null tag stops taps from opening details.
        if(order == null || order.getDeliveries() == null || order.getDeliveries().size() <= 0){
            viewHolder.itemOrderTitle.setTag(null);
            setHolderProcessing(viewHolder, order != null ? order.getOrderClient() : "");
            return;
        }

        // Undoes any hiding that setHolderProcessing left on this recycled row before the full
        // state is filled.
        setHolderVisible(viewHolder);
        Tracking orderLog = null;

        // Only the first delivery drives the title, date and status, but the products of every
        // delivery still get thumbnails.
        OrderDelivery delivery = order.getDeliveries().get(0);

        if (delivery != null) {
            Tracking orderStatus = delivery.getTracking().getCurrent();
            // The step following the current one, shown as the next expected status
            int levelId = orderStatus != null ? orderStatus.getLevelId() + 1 : -1;

            // For an order that is not canceled, the next level is searched for in the full
            // tracking list. For example, current level 2 looks for level 3, and if it is found
            // that entry becomes orderLog. Canceled orders skip the search.
            if (orderStatus != null && !delivery.isOrderCanceled()) {
                for (Tracking orderStatusTmp : delivery.getTracking().getAll()) {
                    if (orderStatusTmp.getLevelId() == levelId) {
                        orderLog = orderStatusTmp;
                        break;
                    }
                }
            }

            // With no entry at the next level, or for a canceled order, orderLog falls back to the
            // current status, which may itself be null.
            if(orderLog == null){
                orderLog = orderStatus;
            }

            if(orderLog != null) {

                viewHolder.itemOrderTitle.setVisibility(View.VISIBLE);
                viewHolder.itemOrderSubTitle.setVisibility(View.VISIBLE);
                // Cleared first, so a missing or unparsable expected date leaves no text from a
                // previous order.
                viewHolder.itemOrderSubTitle.setText("");

                String orderDate = "";
                if(order.getExpectedDate() != null) {
                    orderDate = order.getExpectedDate();
                }

                if (!TextUtils.isEmpty(orderDate)) {
                    Date date = null;
                    try {
                        date = dateFormat.parse(orderDate);
                    } catch (ParseException e) {
                        // On a parse failure date stays null and the date line stays empty, as
                        // for an order without an expected date.
                        e.printStackTrace();
                    }
                    String label = delivery.isScheduled() ? scheduledLabel : expectedDateLabel;
                    // A scheduled delivery gets a space and its shift name appended. Shift "T"
                    // adds the afternoon string, while a null or unknown shift adds only the
                    // space.
                    String turn = delivery.isScheduled() ? " " + getTurnName(delivery.getScheduledShift()) : "";
                    if (date != null) {
                        viewHolder.itemOrderSubTitle.setText(label + " " + dateFormatShow.format(date) + turn);
                    }
                }

                // orderStatus is not null here, because orderLog is non-null only when the current
                // status was. Canceled orders and completed delivery stages hide the date line.
                if (delivery.isOrderCanceled() || (orderStatus.getLevelId() == ORDER_DELIVERY && orderStatus.isStageComplete())) {
                    viewHolder.itemOrderSubTitle.setVisibility(View.GONE);
                }

                viewHolder.itemOrderTitle.setText(context.getResources().getString(R.string.order_label) + " " + order.getOrderClient());


                // The status date comes from orderLog, which is the next step when one was found.
                // It is blanked for canceled orders and on a parse failure.
                if (orderLog != null && orderLog.getStatusDate() != null && !delivery.isOrderCanceled()) {
                    try {
                        Date date = dateFormat.parse(orderLog.getStatusDate());
                        viewHolder.itemOrderStatusDetail.setText(dateFormatShow.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        viewHolder.itemOrderStatusDetail.setText("");
                    }
                } else {
                    viewHolder.itemOrderStatusDetail.setText("");
                }

                // Text and colors change only when orderLog has a description. The apple color
                // marks a completed delivery, gray with the canceled text marks a canceled order,
                // and lochmara marks any other step.
                if (orderLog.getDescription() != null) {

                    viewHolder.itemOrderStatus.setText(getTrackingText(orderLog));

                    if (orderLog.getLevelId() == ORDER_DELIVERY && orderLog.isStageComplete()) {
                        viewHolder.itemOrderStatus.setTextColor(context.getResources().getColor(R.color.apple));
                        viewHolder.itemOrderStatusDetail.setTextColor(context.getResources().getColor(R.color.apple));
                    } else if (delivery.isOrderCanceled()) {
                        viewHolder.itemOrderStatus.setText(context.getResources().getString(R.string.order_canceled));
                        viewHolder.itemOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                        viewHolder.itemOrderStatusDetail.setTextColor(context.getResources().getColor(R.color.gray));
                    } else {
                        viewHolder.itemOrderStatus.setTextColor(context.getResources().getColor(R.color.lochmara));
                        viewHolder.itemOrderStatusDetail.setTextColor(context.getResources().getColor(R.color.lochmara));
                    }
                }

                // Cleared before adding, so thumbnails from the order this row showed earlier do
                // not pile up.
                viewHolder.linearProducts.removeAllViews();

                addProductImage(viewHolder.linearProducts, order, context);

                // Set last, and only on this full path, because the click listener treats a
                // non-null tag as an Order to open.
                viewHolder.itemOrderTitle.setTag(order);
            } else {
                // Without a current status the row is shown as processing, like an order without
                // deliveries, so a recycled row keeps nothing of the order it showed before.
                viewHolder.itemOrderTitle.setTag(null);
                setHolderProcessing(viewHolder, order.getOrderClient());
            }
        } else {
            viewHolder.itemOrderTitle.setTag(null);
            setHolderProcessing(viewHolder, order.getOrderClient());
        }
    }

    /**
     * Shows only the title, the status with the fixed processing text, and the outer layout.
     * orderClient is an empty string when the order itself is null.
     */
    private void setHolderProcessing(OrdersViewHolder viewHolder, String orderClient){
        viewHolder.itemOrderTitle.setText(context.getResources().getString(R.string.order_label) + " " + orderClient);
        viewHolder.itemOrderStatus.setTextColor(context.getResources().getColor(R.color.lochmara));
        viewHolder.itemOrderStatus.setText(R.string.processing_order);

        viewHolder.itemOrderTitle.setVisibility(View.VISIBLE);
        viewHolder.itemOrderStatus.setVisibility(View.VISIBLE);
        viewHolder.linearOrder.setVisibility(View.VISIBLE);

        viewHolder.itemOrderSubTitle.setVisibility(View.GONE);
        viewHolder.itemOrderStatusDetail.setVisibility(View.GONE);
        viewHolder.linearProducts.setVisibility(View.GONE);
    }

    /**
     * Makes visible again every view that setHolderProcessing hides.
     */
    private void setHolderVisible(OrdersViewHolder viewHolder){
        viewHolder.itemOrderTitle.setVisibility(View.VISIBLE);
        viewHolder.itemOrderStatus.setVisibility(View.VISIBLE);
        viewHolder.itemOrderSubTitle.setVisibility(View.VISIBLE);
        viewHolder.itemOrderStatusDetail.setVisibility(View.VISIBLE);
        viewHolder.linearOrder.setVisibility(View.VISIBLE);
        viewHolder.linearProducts.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Maps the shift codes "M", "T" and "N" to the morning, afternoon and evening strings. A null
     * or any other code gives an empty string.
     */
    private String getTurnName(String id) {
        String turnName = "";
        if(id == null){
            return turnName;
        }

        switch (id) {
            case "M":
                turnName = context.getString(R.string.date_morning);
                break;
            case "T":
                turnName = context.getString(R.string.date_afternoon);
                break;
            case "N":
                turnName = context.getString(R.string.date_evening);
                break;
        }
        return turnName;
    }

    /**
     * Levels 1 to 5 get fixed local strings. Any other level, including the canceled one, keeps
     * the server description.
     */
    private String getTrackingText(Tracking orderLog){
        String description = orderLog.getDescription();
        switch (orderLog.getLevelId()){
            case ORDER_PLACED:
                description = context.getResources().getString(R.string.order_placed);
                break;
            case ORDER_PAYMENT:
                description = context.getResources().getString(R.string.order_payment);
                break;
            case ORDER_STOCK:
                description = context.getResources().getString(R.string.order_stock);
                break;
            case ORDER_TRANSPORT:
                description = context.getResources().getString(R.string.order_transport);
                break;
            case ORDER_DELIVERY:
                description = context.getResources().getString(R.string.order_delivery);
                break;
        }
        return description;
    }

    /**
     * Adds one ImageView for each non-warranty product across all deliveries, in delivery order
     * and then product order.
     */
    private void addProductImage(LinearLayout linearProducts, Order order, Context context) {
        if(order != null) {
            for (OrderDelivery delivery : order.getDeliveries()) {
                for (OrderProduct product : delivery.getProducts()) {
                    if(!product.isWarranty()) {
                        ImageView itemOrderImage = new ImageView(context);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
                        itemOrderImage.setLayoutParams(layoutParams);

                        String completeImageUrl = "";
                        // When a complete image URL exists, ProductUtils adds the dimensions to
                        // it. Otherwise the URL is built from the path and file name: path "p" and
                        // image "a.jpg" give "p/200x150/a.jpg".
                        if (!Preconditions.isNullOrEmpty(product.getCompleteImageUrl())) {
                            completeImageUrl = ProductUtils.getCompleteImageUrlWithDimensions(product.getCompleteImageUrl(), WIDTH_IMAGE, HEIGHT_IMAGE);
                        } else {
                            completeImageUrl = product.getImagePath() + "/" + WIDTH_IMAGE + "x" + HEIGHT_IMAGE + "/" + product.getImage();
                        }

                        // Picasso loads the image asynchronously. The list placeholder shows while
                        // loading and also when the load fails.
                        Picasso.with(context).load(completeImageUrl).placeholder(R.drawable.img_placeholder_list).error(R.drawable.img_placeholder_list).into(itemOrderImage);

                        linearProducts.addView(itemOrderImage);
                    }
                }
            }
        }
    }

    static class OnClickDetailListener implements View.OnClickListener{

        Context ctx;

        public OnClickDetailListener(Context context){
            ctx = context;
        }

        @Override
        public void onClick(View view) {
            // The listener sits on the row view, so it looks up the title inside the row to read
            // the Order tag set by onBindViewHolder.
            View orderTitle = ButterKnife.findById(view, R.id.order_title);

            if(orderTitle.getTag() != null) {

                Order itemTitleOrder = (Order) orderTitle.getTag();

                Intent orderDetail = new Intent(ctx, OrderDetailActivity.class);
                // The detail screen receives the order id and the client id as the "order_id" and
                // "order_client_id" extras.
                orderDetail.putExtra("order_id", itemTitleOrder.getId());
                orderDetail.putExtra("order_client_id", itemTitleOrder.getOrderClient());
                ctx.startActivity(orderDetail);
            }
        }

    }

}
