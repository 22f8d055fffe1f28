/*
 * A view holder that only wraps its item view, with no bound fields or listeners, for rows whose
 * contents it never changes.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProductUnavailableViewHolder extends RecyclerView.ViewHolder {
    public ProductUnavailableViewHolder(View itemView) {
        super(itemView);
    }
}
