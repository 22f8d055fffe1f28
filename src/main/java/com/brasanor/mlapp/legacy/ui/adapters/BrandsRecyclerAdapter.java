/*
 * Shows a list of brands as checkable rows labelled with name and quantity, and writes each check
 * change back into the Brand object. Each row's checkbox carries the bound Brand as its tag. The
 * listener, set once per holder, reads that tag and also recolours the row title.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Brand;

import java.util.List;

public class BrandsRecyclerAdapter extends RecyclerView.Adapter<BrandsRecyclerAdapter.BrandsViewHolder> {

    /**
     * Static, so every instance shares the two colours, and the last adapter constructed sets them
     * from its context.
     */
    private static int colorSelected;
    private static int colorUnSelected;
    private List<Brand> mItems;

    private Context context;

    public BrandsRecyclerAdapter(final Context context, List<Brand> mItems) {
        this.context = context;
        this.mItems = mItems;

        colorSelected = context.getResources().getColor(R.color.lochmara);
        colorUnSelected = context.getResources().getColor(R.color.mine_shaft);
    }

    @Override
    public BrandsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.brand_item, viewGroup, false);

        BrandsViewHolder avh = new BrandsViewHolder(v);

        return avh;

    }

    @Override
    public void onBindViewHolder(BrandsViewHolder viewHolder, int i) {
        Brand brand = mItems.get(i);
        // Example: name "Foo" with quantity 12 shows "Foo (12)".
        viewHolder.itemTitle.setText(brand.getName() + " (" + brand.getQuantity() + ")");
        // The tag must be set before setChecked. A state change fires OnBrandChecked, which reads
        // the tag. If the order were swapped, a recycled row would write the new check state into
        // the brand it showed before.
        viewHolder.checkBox.setTag(brand);
        viewHolder.checkBox.setChecked(brand.isSelected());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Receives the title to recolour when it is built. The Brand comes from the checkbox tag at
     * each callback, so one listener serves every brand that a recycled row shows.
     */
    class OnBrandChecked implements CompoundButton.OnCheckedChangeListener{

        private TextView textView;

        public OnBrandChecked(TextView textView){
            this.textView = textView;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final Brand b = (Brand) buttonView.getTag(); // Matem a referencia, voila!
            b.setSelected(isChecked);
            if(b.isSelected()) {
                textView.setTextColor(colorSelected);
            } else {
                textView.setTextColor(colorUnSelected);
            }
        }
    }

    public class BrandsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView itemTitle;
        @Bind(R.id.checkbox)
        CheckBox checkBox;

        public BrandsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkBox.setOnCheckedChangeListener(new OnBrandChecked(itemTitle));
        }
    }

}
