/*
 * Turns a list of product view models into rows of the customer-service list. Each row shows the
 * order's product description and image, which are the same on every row, together with the item's
 * request name, request status and message status. A tap posts a sticky
 * ProductCustomerServiceClicked event carrying the item's own position. The activity turns that
 * event into a launch of the messaging screen.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.customerservice.presentation.ProductCustomerServiceViewModel;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProductsCustomerServiceAdapter extends RecyclerView.Adapter<ProductsCustomerServiceAdapter.ProductsViewHolder> {

    private Context context;
    private List<ProductCustomerServiceViewModel> listProducts;
    private OrderInfoCustomerService orderInfo;

    public ProductsCustomerServiceAdapter(Context context, List<ProductCustomerServiceViewModel> listProducts, OrderInfoCustomerService orderInfo) {

        this.context = context;
        // The list is kept as given. getItemCount and onBindViewHolder read it directly, so
        // changes made to it elsewhere show up here.
        this.listProducts = listProducts;
        this.orderInfo = orderInfo;

    }

    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.product_item_customer_service, parent, false);

        return new ProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductsViewHolder holder, int position) {

        // position is the adapter index. The click event instead carries item.position() from the
        // view model, so the two can differ.
        final ProductCustomerServiceViewModel item = listProducts.get(position);

        holder.labelProductDescription.setText(orderInfo.productDescription());
        holder.labelRequest.setText(item.requestName());
        holder.labelStatusRequest.setText(item.requestStatus());
        holder.labelStatusMessage.setText(item.messageStatus());

        // Picasso scales the image to fit inside the ImageView and shows img_placeholder_list if
        // the load fails.
        Picasso.with(context)
            .load(orderInfo.productImage())
            .fit().centerInside()
            .error(R.drawable.img_placeholder_list)
            .into(holder.imgProduct);

        // postSticky keeps the latest event on the bus, so a subscriber that registers afterwards
        // still receives it.
        holder.viewRoot.setOnClickListener(view -> EventBus.getDefault()
            .postSticky(new ProductCustomerServiceClicked(item.position(), orderInfo.productDescription())));

    }

    @Override
    public int getItemCount() {
        return listProducts.size();
    }

    class ProductsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_product) ImageView imgProduct;
        @Bind(R.id.label_product_description) TextView labelProductDescription;
        @Bind(R.id.label_request) TextView labelRequest;
        @Bind(R.id.label_status_request) TextView labelStatusRequest;
        @Bind(R.id.label_status_message) TextView labelStatusMessage;
        @Bind(R.id.view_root) View viewRoot;

        public ProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
