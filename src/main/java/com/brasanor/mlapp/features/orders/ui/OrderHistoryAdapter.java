/*
 * Shows the order-history rows in a RecyclerView with two row layouts: number-only rows for orders
 * still processing, and detailed rows with status, a date line and a horizontal strip of product
 * images. getItemViewType returns each row's getType(). onCreateViewHolder inflates the processing
 * layout for type 0 and the detailed one otherwise, and onBindViewHolder treats type 1 as
 * detailed. Detailed rows store their view model as the item view's tag, and the click handlers
 * later read that tag to open the order detail screen.
 */
package com.brasanor.mlapp.features.orders.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.orders.presentation.OrderHistoryType;
import com.brasanor.mlapp.features.orders.presentation.OrderInfoViewModel;
import com.brasanor.mlapp.features.orders.presentation.OrderProcessingViewModel;
import com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity;
import com.brasanor.mlapp.legacy.ui.widget.util.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the rows in display order; only addItem fills it.
     */
    private List<OrderHistoryType> listOrders;
    private LayoutInflater inflater;

    public OrderHistoryAdapter(Context context) {
        this.context = context;
        listOrders = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the processing layout, and any other value gets the detailed one.
        return viewType == 0 ?
                onCreateOrderProcessingViewHolder(parent) :
                onCreateOrderProcessedViewHolder(parent);
    }

    public OrderProcessedViewHolder onCreateOrderProcessedViewHolder(ViewGroup parent) {
        View view;
        view = inflater.inflate(R.layout.item_order_history_processed, parent, false);
        return new OrderProcessedViewHolder(view);
    }

    public OrderProcessingViewHolder onCreateOrderProcessingViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_history_processing, parent, false);
        return new OrderProcessingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHistoryType order = listOrders.get(position);
        // Type 1 rows are bound as detailed rows; every other type is bound as a processing row.
        if (order.getType() == 1) {
            onBindOrderProcessedViewHolder((OrderProcessedViewHolder) holder, position);
        } else {
            onBindOrderProcessingViewHolder((OrderProcessingViewHolder) holder, position);
        }
    }

    public void onBindOrderProcessedViewHolder(OrderProcessedViewHolder holder, int position) {
        OrderInfoViewModel order = (OrderInfoViewModel) listOrders.get(position);
        // onOrderClicked reads this tag, whether the row or one of its product images is tapped.
        holder.itemView.setTag(order);

        // hasDateUp and hasDateBottom choose which label shows relatedStatusDate, and the mapper
        // never sets both. The GONE branches hide a label that a previous row left visible in a
        // recycled holder.
        if (order.hasDateUp()) {
            holder.labelOrderExpected.setVisibility(View.VISIBLE);
            holder.labelOrderExpected.setText(order.relatedStatusDate());
        } else {
            holder.labelOrderExpected.setVisibility(View.GONE);
        }

        if (order.hasDateBottom()) {
            holder.labelOrderFinishedDate.setVisibility(View.VISIBLE);
            holder.labelOrderFinishedDate.setText(order.relatedStatusDate());
        } else {
            holder.labelOrderFinishedDate.setVisibility(View.GONE);
        }

        holder.labelOrderStatus.setTextColor(
                ContextCompat.getColor(context, order.textColorOrderStatusResId()));
        holder.labelOrderNumber.setText(order.orderNumber());
        // setText with an int treats orderStatusResId as a string resource id.
        holder.labelOrderStatus.setText(order.orderStatusResId());
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // holder shows the current row's images rather than the previous row's.
        holder.recyclerProducts.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));
        holder.recyclerProducts.setAdapter(new OrderHistoryProductsAdapter(context,
                order.listProductImageUrl()));
    }

    public void onBindOrderProcessingViewHolder(OrderProcessingViewHolder holder, int position) {
        OrderProcessingViewModel order = (OrderProcessingViewModel) listOrders.get(position);
        holder.labelOrderNumber.setText(order.orderNumber());
    }

    @Override
    public int getItemCount() {
        return listOrders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return listOrders.get(position).getType();
    }

    /**
     * Appends without any notify call, so the RecyclerView shows the new row only once a notify
     * method is called on this adapter.
     */
    public void addItem(OrderHistoryType orderHistoryType) {
        listOrders.add(orderHistoryType);
    }

    private void onOrderClicked(View view) {
        // Views without a tag are ignored; detailed rows get their tag when bound.
        if (view.getTag() != null) {
            OrderInfoViewModel order = (OrderInfoViewModel) view.getTag();
            goToOrderDetail(order);
        }
    }

    /**
     * Sends the numeric id as order_id and the display number as order_client_id, then starts
     * OrderDetailActivity from the adapter's context. The mapper has already prefixed that display
     * number with "Pedido ".
     */
    private void goToOrderDetail(OrderInfoViewModel order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", order.orderId());
        intent.putExtra("order_client_id", order.orderNumber());
        context.startActivity(intent);
    }

    class OrderProcessedViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_order_number)
        TextView labelOrderNumber;

        @Bind(R.id.label_order_expected)
        TextView labelOrderExpected;

        @Bind(R.id.recycler_products)
        RecyclerView recyclerProducts;

        @Bind(R.id.label_order_status)
        TextView labelOrderStatus;

        @Bind(R.id.label_order_finished_date)
        TextView labelOrderFinishedDate;

        public OrderProcessedViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind has to run first, because recyclerProducts stays null until it
            // fills the fields.
            ButterKnife.bind(this, itemView);

            // A tap on a product image opens the same order as a tap on the row, because it passes
            // the row's itemView, whose tag holds the order.
            ItemClickSupport.addTo(recyclerProducts).setOnItemClickListener(
                    (recyclerView, position, v) -> onOrderClicked(itemView)
            );

            itemView.setOnClickListener(
                    v -> onOrderClicked(v)
            );
        }
    }

    class OrderProcessingViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_order_number)
        TextView labelOrderNumber;

        public OrderProcessingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
