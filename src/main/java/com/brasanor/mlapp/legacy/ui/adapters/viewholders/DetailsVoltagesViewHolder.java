/*
 * Holds a RecyclerView for a voltage list and a view model assigned from outside; it binds the
 * list in the constructor and sets no adapter, layout manager or listener itself.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsVoltagesViewModel;

public class DetailsVoltagesViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.radiogroup_voltage)
    public RecyclerView recyclerViewVoltages;

    public ProductDetailsVoltagesViewModel model;

    public DetailsVoltagesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
