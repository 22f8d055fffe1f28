/*
 * Holds a color row's nested RecyclerView and name label, both bound in the constructor; no layout
 * manager or adapter is set on the list here, so a RecyclerView shows nothing until one is
 * supplied.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class DetailsColorsViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.recycler_colors)
    public RecyclerView colorsList;

    @Bind(R.id.color_name)
    public AppCompatTextView colorName;

    public DetailsColorsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
