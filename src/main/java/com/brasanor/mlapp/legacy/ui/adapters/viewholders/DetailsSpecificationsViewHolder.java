/*
 * Shows a specifications entry as a TextView that, when clicked, posts a sticky
 * OnOpenSpecificationDialog event holding the current model.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSpecificationsViewModel;
import com.brasanor.mlapp.legacy.events.OnOpenSpecificationDialog;

import de.greenrobot.event.EventBus;

public class DetailsSpecificationsViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.spinner_specifications)
    public TextView specifications;

    /**
     * Assigned from outside; the event carries whatever value this holds at click time.
     */
    public ProductDetailsSpecificationsViewModel model;


    public DetailsSpecificationsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.spinner_specifications)
    void onSpecsClick() {
        // postSticky keeps the latest event of this type in the bus, so a subscriber that
        // registers after the click still receives it, until it is removed or replaced by the next
        // sticky post.
        EventBus.getDefault().postSticky(new OnOpenSpecificationDialog(model));
    }

}
