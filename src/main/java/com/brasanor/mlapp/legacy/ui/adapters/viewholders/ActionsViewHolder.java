/*
 * Wraps a row with two buttons and turns each click into an event on the default EventBus: one
 * button posts OneTouchClicked and the other posts OnBuyClicked, neither carrying data about the
 * row.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.events.OnBuyClicked;
import com.brasanor.mlapp.legacy.events.OneTouchClicked;

import de.greenrobot.event.EventBus;

public class ActionsViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.button_one_click)
    public View buttonOneClick;

    @Bind(R.id.button_buy)
    public View buttonBuy;

    public ActionsViewHolder(final View itemView) {
        super(itemView);
        // Binding must run before the listeners are set, since it fills both fields and they are
        // null until then.
        ButterKnife.bind(this, itemView);

        buttonOneClick.setOnClickListener(v -> {
            EventBus.getDefault().post(new OneTouchClicked());
        });

        buttonBuy.setOnClickListener(v -> {
            EventBus.getDefault().post(new OnBuyClicked());
        });
    }
}
