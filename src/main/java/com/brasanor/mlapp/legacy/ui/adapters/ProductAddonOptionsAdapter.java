/*
 * Shows an addon's items as single-choice radio rows with optional prices, with an extra "Sem ..."
 * row placed in front. Selection flags live on the service's own item list. A change on any row
 * goes through handleItemCheck, which updates the flags, notifies the OptionListener and rebinds
 * every row. Each radio button's tag holds its bound item, and the tag is null while the adapter
 * sets the check state itself.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.ProductAddon;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonHelper;
import com.brasanor.mlapp.utils.Preconditions;

public class ProductAddonOptionsAdapter extends RecyclerView.Adapter<ProductAddonOptionsAdapter.OptionViewHolder> {

    private Context context;
    private ProductAddon service;
    private OptionListener optionListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public ProductAddonOptionsAdapter(Context context, ProductAddon service, OptionListener optionListener) {
        this.context = context;
        this.service = service;
        this.optionListener = optionListener;
        this.onCheckedChangeListener = (compoundButton, b) -> handleItemCheck(compoundButton);

        // Read before the extra row is inserted, so only the addon's real items are searched.
        ProductAddonItem selectedItem = getSelected();
        // The extra row reuses the selected item's id, or 0 when none is selected. It starts
        // checked only when no real item is.
        int id = selectedItem != null ? selectedItem.getId() : 0;
        ProductAddonItem item = new ProductAddonItem("Sem " + ProductAddonHelper.getDescriptionFrom(service.getCategory()), id);
        item.setSelected(selectedItem == null);
        // The service's list is changed in place, so every other holder of that service sees the
        // new first row.
        service.getItems().add(0, item);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.service_option, parent, false);
        OptionViewHolder viewHolder = new OptionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        ProductAddonItem item = service.getItems().get(position);

        if (!Preconditions.isNullOrEmpty(item.getPrice())) {
            holder.textPrice.setText("R$ " + item.getPrice());
            holder.textPrice.setVisibility(View.VISIBLE);
        } else {
            holder.textPrice.setVisibility(View.GONE);
        }

        holder.radioDuration.setText(item.getDescription());
        // With the tag cleared, handleItemCheck ignores the change that setChecked fires on a
        // recycled button. The tag is set afterwards so later user clicks are handled.
        holder.radioDuration.setTag(null);
        holder.radioDuration.setChecked(item.isSelected());
        holder.radioDuration.setTag(item);
    }

    @Override
    public int getItemCount() {
        return service.getItems().size();
    }

    /**
     * Returns the first selected item in list order, or null when none is.
     */
    public ProductAddonItem getSelected() {
        for (ProductAddonItem item : service.getItems()) {
            if (item.isSelected()) {
                return item;
            }
        }

        return null;
    }

    public void deselectOthers(ProductAddonItem selectedItem) {
        for (ProductAddonItem item : service.getItems()) {
            if (item != selectedItem) {
                item.setSelected(false);
            }
        }
    }

    /**
     * An item already marked selected is cleared, which can leave no row selected. Otherwise the
     * item is selected and all others are cleared. The binds run by notifyDataSetChanged don't
     * re-enter here, because the tag is null during their setChecked.
     */
    public void handleItemCheck(View compoundButton) {
        if (compoundButton.getTag() != null) {
            ProductAddonItem item = (ProductAddonItem) compoundButton.getTag();

            if (item.isSelected()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
                deselectOthers(item);
            }

            optionListener.onServiceItemSelected(item);
            notifyDataSetChanged();
        }
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.radio_service_duration)
        RadioButton radioDuration;

        @Bind(R.id.text_service_price)
        TextView textPrice;

        OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            radioDuration.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public interface OptionListener {
        void onServiceItemSelected(ProductAddonItem productAddonItem);
    }

}
