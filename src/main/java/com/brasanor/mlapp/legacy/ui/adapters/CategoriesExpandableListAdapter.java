/*
 * Serves a two-level ExpandableListView in which the groups are the category list in order, and
 * each group's children are found in the subcategory map under the group category's id. A group
 * whose id is not a key in the map has no children. Group and child rows reuse convertView and
 * keep a holder in the view tag, so the view lookups run only when a row is inflated, and each
 * holder also records the Category it shows.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Category;

import java.util.HashMap;
import java.util.List;

public class CategoriesExpandableListAdapter extends BaseExpandableListAdapter {


    private Context ctx;

    private List<Category> mCategories;
    /**
     * Maps a parent category's id to its subcategories, and a missing key means that group has no
     * children.
     */
    HashMap<String, List<Category>> mHashMapSubcategories;

    /**
     * Child rows use the department item layout, and group rows use the expandable category
     * layout.
     */
    private int itemLayoutId = R.layout.department_item_expanded;
    private int groupLayoutId = R.layout.list_item_expandable_category;

    public CategoriesExpandableListAdapter(List<Category> categories, HashMap<String, List<Category>> hashMapSubcategories, Context ctx) {
        mCategories = categories;
        this.ctx = ctx;
        mHashMapSubcategories = hashMapSubcategories;
    }

    /**
     * Returns null when the group's id has no entry in the map.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mHashMapSubcategories.containsKey(mCategories.get(groupPosition).getId()))
            return mHashMapSubcategories.get(mCategories.get(groupPosition).getId()).get(childPosition);
        else
            return null;
    }

    /**
     * The child id is the subcategory's hashCode, so equal subcategories share an id, and a group
     * without a map entry gives 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (mHashMapSubcategories.containsKey(mCategories.get(groupPosition).getId()))
            return mHashMapSubcategories.get(mCategories.get(groupPosition).getId()).get(childPosition).hashCode();
        else
            return 0;
    }

    /**
     * When the group has no map entry, convertView is returned exactly as given, without inflating
     * or binding.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (mHashMapSubcategories.containsKey(mCategories.get(groupPosition).getId())) {
            Category category = mHashMapSubcategories.get(mCategories.get(groupPosition).getId()).get(childPosition);
            CategoryViewHolder holder;
            // A view is inflated only when none is offered for reuse, and its holder is stored in
            // the tag so a recycled view skips the lookups.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(ctx);

                convertView = inflater.inflate(itemLayoutId, parent, false);
                holder = new CategoryViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            holder.itemTitle.setText(category.getName());
            // Storing the category lets code that holds the view's holder find which subcategory
            // the row shows.
            holder.category = category;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null map gives every group zero children, and a group id missing from the map does
        // too.
        if (mHashMapSubcategories != null) {
            if (mHashMapSubcategories.containsKey(mCategories.get(groupPosition).getId()))
                return mHashMapSubcategories.get(mCategories.get(groupPosition).getId()).size();
            else
                return 0;
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {

        return mCategories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null category list counts as zero groups.
        return mCategories == null ? 0 : mCategories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the category's hashCode, so two equal categories get the same id.
        return mCategories.get(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Category category = mCategories.get(groupPosition);
        CategoryGroupViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(ctx);
            convertView = inflater.inflate(groupLayoutId, parent, false);
            holder = new CategoryGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryGroupViewHolder) convertView.getTag();
        }
        holder.itemTitle.setText(category.getName());
        holder.category = category;
        return convertView;
    }

    /**
     * The list is told that ids are stable, which rests on the hashCode ids above staying the same
     * for the same item.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every child is selectable, so a click on any child reaches the list's child click handling.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The holder for child rows, kept in the row's tag, with the subcategory last bound to it.
     */
    public class CategoryViewHolder {
        @Bind(R.id.text_category)
        AppCompatTextView itemTitle;

        Category category;

        public CategoryViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The holder for group rows, kept in the row's tag, with the category last bound to it.
     */
    public class CategoryGroupViewHolder {
        @Bind(R.id.text_category)
        AppCompatTextView itemTitle;

        @Bind(R.id.image_item)
        ImageView imageView;

        public Category category;

        public CategoryGroupViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
