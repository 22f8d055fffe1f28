/*
 * Supplies autocomplete suggestions with history entries listed first and marked by an arrow.
 * History strings sit at the front of the same list the ArrayAdapter shows. The current history
 * set decides for each row whether the arrow is visible.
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

import java.util.List;
import java.util.Set;

public class ProductAutoCompleteAdapter extends ArrayAdapter<String> {

    private List<String> mItems;
    private Set<String> mHistory;

    public ProductAutoCompleteAdapter(Context context, List<String> items, Set<String> history) {
        super(context, 0, items);
        mItems = items;
        mHistory = history;
        // The caller's list is changed in place, placing the history before the other items.
        mItems.addAll(0, history);
    }

    public void updateHistory(Set<String> history) {
        // Removes every entry equal to an old history string, including an ordinary item with the
        // same text, then prepends the new history.
        mItems.removeAll(mHistory);
        mHistory = history;
        mItems.addAll(0, history);
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final String item = getItem(position);
        AutoCompleteViewHolder holder;

        // A freshly inflated row gets a holder stored in its tag. A recycled row reuses that
        // holder instead of binding again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.product_auto_complete_item, parent, false);
            holder = new AutoCompleteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AutoCompleteViewHolder) convertView.getTag();
        }

        holder.itemTitle.setText(item);

        if (mHistory.contains(item)) {
            holder.itemImageArrow.setVisibility(View.VISIBLE);
        } else {
            holder.itemImageArrow.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class AutoCompleteViewHolder {
        @Bind(R.id.title)
        TextView itemTitle;

        @Bind(R.id.image_arrow)
        ImageView itemImageArrow;

        public AutoCompleteViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
