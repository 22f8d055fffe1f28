/*
 * Lists location suggestions from a fixed string array for an auto-complete field. Count and items
 * are read straight from the array. Each row reuses a holder stored in the view's tag, and the
 * first row shows a location icon while every later row shows an arrow.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class LocationAutoCompleteAdapter extends ArrayAdapter<String> {

    private String[] mItems;

    public LocationAutoCompleteAdapter(Context context, String[] items) {
        // Resource 0 is passed because getView inflates its own row layout.
        super(context, 0, items);
        mItems = items;
    }

    @Override
    public String getItem(int position) {
        return mItems[position];
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String item = mItems[position];

        AutoCompleteViewHolder holder;
        // New rows are inflated and get a holder in their tag; recycled rows take the holder back
        // from the tag and skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.location_auto_complete_item, parent, false);

            holder = new AutoCompleteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AutoCompleteViewHolder) convertView.getTag();
        }

        holder.itemTitle.setText(item);

        // Both icons are set on every bind because a recycled row may come from the other case.
        if (position == 0) {
            holder.itemImageLocal.setVisibility(View.VISIBLE);
            holder.itemImageArrow.setVisibility(View.GONE);
        } else {
            holder.itemImageLocal.setVisibility(View.GONE);
            holder.itemImageArrow.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class AutoCompleteViewHolder {

        @Bind(R.id.title)
        TextView itemTitle;
        @Bind(R.id.image_location)
        ImageView itemImageLocal;
        @Bind(R.id.image_arrow)
        ImageView itemImageArrow;

        /**
         * The annotated fields stay null until this bind call fills them from v.
         */
        public AutoCompleteViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
