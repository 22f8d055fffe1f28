/*
 * Supplies spinner rows from a list of strings, using one layout given by the caller for the
 * closed spinner and another for the drop-down. Both paths recycle rows through an OrderViewHolder
 * kept as the view's tag, and its itemTitle TextView gets the string. Drop-down rows also
 * highlight the entry that matches productSelected and, when a listener was given, pass clicks to
 * it. The adapter reads and clears the same list it was constructed with.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * This is the same list instance handed to super, so removeAllItems and any outside change to
     * the caller's list affect both.
     */
    private List<String> mItems;
    private int itemResource;
    private int dropdownItemResource;
    private View.OnClickListener itemClick;
    private String productSelected;

    public CustomSpinnerAdapter(Context context, List<String> items,
                                int _itemResource, int _dropdownItemResource) {
        // Resource 0 is passed because getView and getDropDownView inflate their own layouts and
        // never use the base class's resource.
        super(context, 0, items);
        mItems = items;
        itemResource = _itemResource;
        dropdownItemResource = _dropdownItemResource;
    }

    /**
     * productSelected may be null; equalsIgnoreCase then returns false for every row, so no row is
     * highlighted.
     */
    public CustomSpinnerAdapter(Context context, List<String> items,
                                int _itemResource, int _dropdownItemResource,
                                View.OnClickListener _clickListener,
                                String _productSelected) {
        this(context, items, _itemResource, _dropdownItemResource);
        itemClick = _clickListener;
        productSelected = _productSelected;

    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String item = mItems.get(position);
        final OrderViewHolder viewHolder;
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(itemResource, parent, false);

            viewHolder = new OrderViewHolder(convertView);
            // The holder is stored as the tag so a recycled convertView skips the R.id.title
            // lookup; the else branch relies on every row made here carrying that tag.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }

        viewHolder.itemTitle.setText(item);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String item = mItems.get(position);
        final OrderViewHolder viewHolder;
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(dropdownItemResource, parent, false);

            viewHolder = new OrderViewHolder(convertView);
            // The listener is attached only when a row is inflated, so recycled rows keep the
            // listener they got at that point.
            if (itemClick != null)
                convertView.setOnClickListener(itemClick);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }

        // Both branches set the background and text color because a recycled row may still carry
        // the highlight of another entry.
        if (item.equalsIgnoreCase(productSelected)) {
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lochmara));
            viewHolder.itemTitle.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
            viewHolder.itemTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.mine_shaft));
        }
        viewHolder.itemTitle.setText(item);
        return convertView;
    }

    /**
     * Empties the shared list in place, so getCount then returns zero.
     */
    public void removeAllItems() {
        mItems.clear();
    }

    /**
     * ButterKnife.bind fills itemTitle from R.id.title in the row, so both layouts must contain
     * that TextView.
     */
    public class OrderViewHolder {
        @Bind(R.id.title)
        TextView itemTitle;

        public OrderViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
