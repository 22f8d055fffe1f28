/*
 * Lists the service add-ons of one basket product as rows, each showing a title, a time line, a
 * price and a selection marker. onBindViewHolder reads the product's services by position and uses
 * ProductAddonHelper to tell whether any item is chosen and to pick the selected time and price.
 * When no time is chosen, the cheapest parseable item price is shown in its place as a starting
 * price. Each bound row's tag carries the product and its service, so the shared click listener
 * can tell which one was tapped, and selected rows send an analytics event.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.ProductAddon;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;
import com.brasanor.mlapp.legacy.bean.ProductAddonSelectionInfo;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonHelper;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

public class BasketProductAddonAdapter extends RecyclerView.Adapter<BasketProductAddonAdapter.ProductAddonViewHolder> {

    private Context context;
    private View.OnClickListener onClickListener;
    private BasketProduct product;
    private TrackerManager appTracker;

    public BasketProductAddonAdapter(final Context context, BasketProduct product, View.OnClickListener onClickListener) {
        this.product = product;
        this.context = context;
        this.onClickListener = onClickListener;

        appTracker = TrackerManager.getInstance();
    }

    /**
     * Replaces the product and rebinds every row, since both the row count and the row contents
     * come from it.
     */
    public void setProduct(BasketProduct product) {
        this.product = product;
        this.notifyDataSetChanged();
    }

    public List<ProductAddon> getAddons() {
        return this.product.getServices();
    }

    @Override
    public ProductAddonViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.service_item, parent, false);
        return new ProductAddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductAddonViewHolder holder, final int position) {
        final ProductAddon service = this.product.getServices().get(position);

        final boolean selected = ProductAddonHelper.hasSelection(service.getItems());
        final String description = ProductAddonHelper.getDescriptionFrom(service.getCategory());

        // Unselected rows get the "Adicionar " prefix; selected rows show the bare category
        // description.
        holder.title.setText(selected ? description : "Adicionar " + description);

        String time = ProductAddonHelper.getSelectedTimeFrom(service.getItems());
        String price = ProductAddonHelper.getSelectedPriceFrom(service.getItems());

        // Example: with no selected time and item prices "12,50" and "9,90", the time line reads
        // "A partir de R$ 9,90". If no price parses, getCheaperPrice returns null and no prefix is
        // added.
        if (Preconditions.isNullOrEmpty(time)) {
            // Tentar pegar o mais barato

            time = getCheaperPrice(service);

            if (!Preconditions.isNullOrEmpty(time)) {
                time = "A partir de R$ " + time;
            }
        }

        holder.time.setText(time);
        holder.time.setVisibility(Preconditions.isNullOrEmpty(time) ? View.GONE : View.VISIBLE);

        holder.price.setText(price);
        holder.price.setVisibility(Preconditions.isNullOrEmpty(price) ? View.GONE : View.VISIBLE);

        ProductAddonSelectionInfo selectionInfo;

        // The holder constructor always sets a tag, and every bind replaces it with a
        // ProductAddonSelectionInfo for the current product and service. The click listener reads
        // this tag to learn which service was tapped.
        if (holder.itemView.getTag() != null) {
            selectionInfo = new ProductAddonSelectionInfo(product, service);
        } else {
            selectionInfo = new ProductAddonSelectionInfo(product, service);
        }

        if (selected) {
            // Runs on every bind of a selected row, so a row scrolled back into view sends the
            // event again.
            trackServiceAsShowed(selectionInfo);
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between selected and unselected rows.
            holder.viewStatus.setVisibility(View.VISIBLE);
        } else {
            holder.viewStatus.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setTag(selectionInfo);
    }

    /**
     * Maps the service category to an analytics action and records it under "Carrinho" with the
     * label "Impressão".
     */
    private void trackServiceAsShowed(final ProductAddonSelectionInfo selectionInfo) {
        String action = ProductAddonHelper.getAnalyticsActionFrom(selectionInfo.getService().getCategory());

        TrackerManager.getInstance().trackEvent(context, "Carrinho", action, "Impressão");
    }

    /**
     * Returns the original string of the lowest price among the items, skipping empty and
     * unparseable prices. Commas become dots only for parsing, so "9,90" compares as 9.9 but is
     * returned as "9,90". Returns null when the list is null, empty or has no usable price.
     */
    private String getCheaperPrice(final ProductAddon service) {
        String selectedPrice = null;
        float cheperPriceValue = 0.0f;

        if (service.getItems() != null && service.getItems().size() > 0) {
            for (ProductAddonItem item : service.getItems()) {
                if (Preconditions.isNullOrEmpty(item.getPrice())) {
                    continue;
                }

                final float itemPriceValue;
                try {
                    itemPriceValue = Float.parseFloat(item.getPrice().replace(",", "."));
                } catch (final NumberFormatException ignored) {
                    continue;
                }

                // A running value of 0.0 means nothing has been kept yet, so the first usable
                // price is always taken.
                if (cheperPriceValue == 0.0f || itemPriceValue < cheperPriceValue) {
                    cheperPriceValue = itemPriceValue;
                    selectedPrice = item.getPrice();
                }
            }
        }

        return selectedPrice;
    }

    @Override
    public int getItemCount() {
        // The product and its services list must be non-null; the row count is the service count.
        return this.product.getServices().size();
    }

    /**
     * Non-static, so the constructor can read the adapter's listener and product.
     */
    class ProductAddonViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_status)
        View viewStatus;

        @Bind(R.id.service_title)
        TextView title;

        @Bind(R.id.service_time)
        TextView time;

        @Bind(R.id.service_price)
        TextView price;

        /**
         * Binds the views, attaches the adapter's single click listener and sets a placeholder tag
         * holding the current product with no service, which the first bind replaces.
         */
        public ProductAddonViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(onClickListener);

            // Coloca no Holder o Objeto ProductAddonSelectionInfo q vai ser usado quando está viewholder for clicado

            ProductAddonSelectionInfo info = new ProductAddonSelectionInfo(product, null);

            itemView.setTag(info);
        }
    }
}
