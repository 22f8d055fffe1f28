/*
 * Base gallery cell that binds its image view in the constructor; subclasses get their extra
 * fields bound by the same call.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image)
    public ImageView image;

    public GalleryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
