/*
 * Lists the available values of one product specification and reports a tap on a row as an
 * OnVariationAttributeSelected event carrying the specification name and that row's text. Rows are
 * filled by position from the view model's availableSpecifications list, which also gives the item
 * count.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSpecificationsViewModel;
import com.brasanor.mlapp.legacy.events.OnVariationAttributeSelected;

import de.greenrobot.event.EventBus;

public class SpecificationsAdapter extends RecyclerView.Adapter<SpecificationsAdapter.SpecViewHolder> {

    private LayoutInflater inflater;
    private ProductDetailsSpecificationsViewModel model;
    private Context context;
    private String currentSpec;

    public SpecificationsAdapter(Context context, ProductDetailsSpecificationsViewModel specifications, String currentSpec) {
        this.context = context;
        model = specifications;
        this.currentSpec = currentSpec;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.specification_item, parent, false);
        SpecViewHolder specViewHolder = new SpecViewHolder(view);
        return specViewHolder;
    }

    @Override
    public void onBindViewHolder(SpecViewHolder holder, int position) {
        holder.textView.setText(model.availableSpecifications().get(position));
    }

    @Override
    public int getItemCount() {
        return model.availableSpecifications().size();
    }

    public class SpecViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dialog_specification_text)
        TextView textView;

        public SpecViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The text is read at click time, so a recycled holder reports the value of whichever
            // row it currently shows.
            itemView.setOnClickListener(v -> {
                // postSticky keeps the last event of this type on the bus, so subscribers that
                // register after the tap still receive it.
                EventBus.getDefault().postSticky(new OnVariationAttributeSelected(
                        model.name(), textView.getText().toString()));
            });
        }
    }
}
