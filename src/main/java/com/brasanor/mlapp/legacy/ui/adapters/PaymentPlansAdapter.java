/*
 * Lists installment plans as text rows and reports the tapped plan through the default EventBus.
 * onBindViewHolder stores each row's PaymentInstallmentsViewModel as the item view's tag. The
 * click listener set up in the ViewHolder constructor reads that tag back and posts it inside an
 * OnInstallmentSelected event. A tap therefore reports the item the recycled row was last bound
 * to.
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
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentInstallmentsViewModel;
import com.brasanor.mlapp.legacy.events.OnInstallmentSelected;
import com.brasanor.mlapp.legacy.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PaymentPlansAdapter extends RecyclerView.Adapter<PaymentPlansAdapter.ViewHolder> {
    private List<PaymentInstallmentsViewModel> items;
    private Context context;
    private String select;

    public PaymentPlansAdapter(Context context, List<PaymentInstallmentsViewModel> items) {
        this.context = context;
        this.items = items;
        // Localized text that onBindViewHolder looks for in each description, to pick out the
        // option that gets no amount prefix.
        this.select = context.getResources().getString(R.string.payment_plan_select_complete);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.plan_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        PaymentInstallmentsViewModel item = items.get(i);

        viewHolder.itemView.setTag(item);

        // A description containing the select text is shown unchanged. Any other description gets
        // the currency-formatted per-installment total in front and is lowercased, so value V with
        // "3 Installments" shows "V 3 installments".
        if(item.description().contains(select)){
            viewHolder.itemTitle.setText(item.description());
        } else {
            String installvalue = Utils.getCurrencyNumberFormat(item.totalPerInstalment());
            viewHolder.itemTitle.setText(installvalue + " " + item.description().toLowerCase());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PaymentInstallmentsViewModel getItem(int pos) {
        return items.get(pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.title)
        TextView itemTitle;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            itemView.setOnClickListener(view -> {
                PaymentInstallmentsViewModel installment = (PaymentInstallmentsViewModel) view.getTag();
                EventBus.getDefault().post(new OnInstallmentSelected(installment));
            });
        }
    }

}
