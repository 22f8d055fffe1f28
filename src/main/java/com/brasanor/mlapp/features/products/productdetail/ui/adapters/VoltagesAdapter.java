/*
 * Shows a product's available voltages as radio buttons, one per entry of the view model's
 * availableVoltages list, which also gives the item count. When a button changes state, the
 * adapter posts an OnVariationAttributeSelected event with the voltage attribute's name and the
 * button's label.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsVoltagesViewModel;
import com.brasanor.mlapp.legacy.events.OnVariationAttributeSelected;

import de.greenrobot.event.EventBus;

public class VoltagesAdapter extends RecyclerView.Adapter<VoltagesAdapter.VoltageViewHolder>{

    private LayoutInflater inflater;
    private ProductDetailsVoltagesViewModel viewModel;
    private Context context;

    public VoltagesAdapter(Context context, ProductDetailsVoltagesViewModel voltageViewModel) {
        this.context = context;
        viewModel = voltageViewModel;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public VoltageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.voltage_item, parent, false);
        VoltageViewHolder holder = new VoltageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(VoltageViewHolder holder, int position) {
        holder.radioButton.setText(viewModel.availableVoltages().get(position));
    }

    @Override
    public int getItemCount() {
        return viewModel.availableVoltages().size();
    }

    public class VoltageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.detail_radio_voltage)
        RadioButton radioButton;

        public VoltageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener ignores isChecked, so unchecking a button posts the same event as
            // checking it. The label is read when the change happens, after binding has set it.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // This is a plain post rather than a sticky one, so only subscribers registered at
                // that moment receive it.
                EventBus.getDefault().post(new OnVariationAttributeSelected(
                        viewModel.name(),radioButton.getText().toString()));
            });
        }
    }
}
