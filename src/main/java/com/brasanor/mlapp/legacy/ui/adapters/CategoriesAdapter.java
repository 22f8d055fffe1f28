/*
 * Drives an expandable category list where each parent row is a CategoryItemWrapper and each child
 * row is a Subcategory. A parent whose category id is empty acts as a section header: at adapter
 * position 0 it shows the favorites title, and anywhere else it shows the all-categories title
 * with an extra top margin. Real category rows show the name, an icon from the mapper or a
 * placeholder, and a spinner while the wrapper is LOADING. Clicks leave the adapter through the
 * default EventBus: a parent click posts the parent's index, and a child click posts the view's
 * tag.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.Model.ParentWrapper;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Category;
import com.brasanor.mlapp.legacy.bean.Subcategory;
import com.brasanor.mlapp.legacy.events.OnCategoryItemClicked;
import com.brasanor.mlapp.legacy.events.OnSubcategoryItemClicked;
import com.brasanor.mlapp.legacy.ui.widget.util.CategoryItemWrapper;
import com.brasanor.mlapp.legacy.util.CategoriesIconsMapper;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CategoriesAdapter extends ExpandableRecyclerAdapter<CategoriesAdapter.CategoryHolder, CategoriesAdapter.SubcategoryHolder> {

    /**
     * These are the row kinds returned by checkIsTitle, and only TYPE_CATEGORY rows show category
     * data, icons and the spinner.
     */
    private static final int TYPE_TITLE_FAVORITE_CATEGORY = 0;
    private static final int TYPE_TITLE_OTHER_CATEGORY = 1;
    private static final int TYPE_CATEGORY = 2;

    private Context context;
    private Resources resources;

    private CategoriesIconsMapper mapper;

    /**
     * Both header texts are read once here, so binding a header row does not look up string
     * resources.
     */
    private String titleFavorite;
    private String titleAll;

    /**
     * Pixel sizes from dimension resources, truncated by the int cast; padding serves as header
     * top padding, the second header's top margin and the child vertical padding, while
     * paddingSubLeft indents children.
     */
    private int padding;
    private int paddingSubLeft;

    /**
     * The item list goes to the library base class, which builds the visible rows from it, and the
     * context must be non-null because resources and strings are read here.
     */
    public CategoriesAdapter(Context context, List<CategoryItemWrapper> itemList, CategoriesIconsMapper mapper) {
        super(itemList);
        this.context = context;
        this.mapper = mapper;
        resources = context.getResources();
        titleFavorite = context.getString(R.string.favorite_categories);
        titleAll = context.getString(R.string.all_categories);
        padding = (int) context.getResources().getDimension(R.dimen.default_lateral_margin);
        paddingSubLeft = (int) context.getResources().getDimension(R.dimen.sub_padding_left);
    }

    @Override
    public CategoryHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches the row itself when it lays it
        // out.
        View categoryView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_expandable_category, viewGroup, false);
        return new CategoryHolder(categoryView);
    }

    @Override
    public SubcategoryHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View subcategoryView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_subcategory, viewGroup, false);
        return new SubcategoryHolder(subcategoryView);
    }

    @Override
    public void onBindParentViewHolder(CategoryHolder categoryHolder, int position, ParentListItem parentListItem) {
        // The cast holds only while every parent passed to the constructor is a
        // CategoryItemWrapper.
        CategoryItemWrapper wrapper = (CategoryItemWrapper) parentListItem;
        Category category = wrapper.getCategory();
        // parentPos counts parents only, not adapter rows: with parents A and B and A expanded
        // over 3 children, B sits at adapter position 4 but gets tag 1.
        int parentPos = getParentIndex(wrapper);

        // The header kind depends on the adapter position, which counts visible children, so only
        // the parent at position 0 can get the favorites title.
        final int typeTitle = checkIsTitle(position);
        // These layout params are changed in place, so each branch sets topMargin because a
        // recycled row keeps whatever margin it had before.
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) categoryHolder.itemView.getLayoutParams();
        if (typeTitle == TYPE_CATEGORY) {
            categoryHolder.itemView.setTag(parentPos);
            categoryHolder.categoryNameLabel.setText(category.getName());
            // The spinner shows only while this wrapper is in the LOADING state and is hidden for
            // any other state.
            categoryHolder.loading.setVisibility(wrapper.getState() == CategoryItemWrapper.ItemState.LOADING ? View.VISIBLE : View.GONE);

            int iconResource = mapper.iconForCategoryId(category.getId());
            // -43981 means no icon is mapped for this category
            if (iconResource != -43981) {
                categoryHolder.categoryNameLabel.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
            } else {
                categoryHolder.categoryNameLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_category_place_holder, 0, 0, 0);
            }
            setCategoryAppearance(categoryHolder.categoryNameLabel);
            // Padding and margin are reset because a recycled holder may have been a header row
            // with extra spacing.
            categoryHolder.itemView.setPadding(0, 0, 0, 0);
            params.topMargin = 0;
        } else {
            categoryHolder.itemView.setTag(parentPos);
            categoryHolder.categoryNameLabel.setText(typeTitle == TYPE_TITLE_FAVORITE_CATEGORY ? titleFavorite : titleAll);
            categoryHolder.loading.setVisibility(View.GONE);
            categoryHolder.categoryNameLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Every header gets top padding, but only the all-categories header also gets a top
            // margin to separate it from the favorites block above.
            categoryHolder.itemView.setPadding(0, padding, 0, 0);
            params.topMargin = typeTitle == TYPE_TITLE_OTHER_CATEGORY ? padding : 0;
            setTitleAppearance(categoryHolder.categoryNameLabel);
        }

    }

    @Override
    public void onBindChildViewHolder(SubcategoryHolder subcategoryHolder, int position, Object childObject) {
        // Children are expected to be Subcategory objects, and this cast fails for any other child
        // type.
        Subcategory subcategory = (Subcategory) childObject;
        // Featured subcategories use a different text color, and this is set on every bind because
        // recycled rows keep their previous color.
        if (subcategory.isFeatured()) {
            subcategoryHolder.subcategoryNameLabel.setTextColor(resources.getColor(R.color.grey_dark));
        } else {
            subcategoryHolder.subcategoryNameLabel.setTextColor(resources.getColor(R.color.mine_shaft));
        }
        // Featured names are wrapped in bold tags and parsed with Html.fromHtml, so any markup in
        // the name is parsed too, while other names are set as plain text.
        final CharSequence name = subcategory.isFeatured() ? Html.fromHtml("<b>" + subcategory.getName() + "</b>") : subcategory.getName();
        subcategoryHolder.subcategoryNameLabel.setText(name);
        // The tag is how SubcategoryHolder.onClick finds the item for the tapped row.
        subcategoryHolder.itemView.setTag(subcategory);

        setCategoryAppearance(subcategoryHolder.subcategoryNameLabel);
        // Children are indented by paddingSubLeft on the left and padded by padding above and
        // below.
        subcategoryHolder.itemView.setPadding(paddingSubLeft, padding, 0, padding);
    }

    /**
     * getListItem returns the library's ParentWrapper here, so this must only be called for parent
     * positions. An empty or null id marks a header: at position 0 that yields
     * TYPE_TITLE_FAVORITE_CATEGORY, and at position 7 it yields TYPE_TITLE_OTHER_CATEGORY.
     */
    private int checkIsTitle(int position) {
        CategoryItemWrapper item = (CategoryItemWrapper) ((ParentWrapper) getListItem(position)).getParentListItem();

        int type = TYPE_CATEGORY;

        if (TextUtils.isEmpty(item.getCategory().getId())) {
            type = position == 0 ? TYPE_TITLE_FAVORITE_CATEGORY : TYPE_TITLE_OTHER_CATEGORY;
        }
        return type;
    }

    /**
     * indexOf compares with equals, so equal wrappers resolve to the first index, and an absent
     * wrapper gives -1.
     */
    private int getParentIndex(CategoryItemWrapper item) {
        return getParentItemList().indexOf(item);
    }

    /**
     * The single-argument setTextAppearance exists from API 23 on, and older releases need the
     * Context overload.
     */
    private void setCategoryAppearance(TextView textView) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(R.style.CategoriesAppearance);
        } else {
            textView.setTextAppearance(context, R.style.CategoriesAppearance);
        }
    }

    /**
     * This uses the same API 23 switch as setCategoryAppearance, but with the header style.
     */
    private void setTitleAppearance(TextView textView) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(R.style.CategoryTitleAppearance);
        } else {
            textView.setTextAppearance(context, R.style.CategoryTitleAppearance);
        }
    }

    /**
     * The holder for parent rows, whose two fields are filled by ButterKnife from the inflated
     * row.
     */
    static class CategoryHolder extends ParentViewHolder {
        @Bind(R.id.txt_category_name)
        TextView categoryNameLabel;

        @Bind(R.id.loading_subcategories)
        ProgressBar loading;

        public CategoryHolder(View categoryView) {
            super(categoryView);
            ButterKnife.bind(this, categoryView);
        }

        /**
         * The base class handles the click first, and then the tag set during binding is posted.
         * Both bind branches store an Integer tag, so the unboxing cast has a value to read.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);
            EventBus.getDefault().post(new OnCategoryItemClicked((Integer) v.getTag()));
        }
    }

    /**
     * The holder for child rows, which registers itself as the click listener for the whole row
     * view.
     */
    static class SubcategoryHolder extends ChildViewHolder implements View.OnClickListener {
        @Bind(R.id.txt_subcategory_name)
        TextView subcategoryNameLabel;

        public SubcategoryHolder(View subcategoryView) {
            super(subcategoryView);
            ButterKnife.bind(this, subcategoryView);
            subcategoryView.setOnClickListener(this);
        }

        /**
         * Posts an event built from the row's tag, which onBindChildViewHolder sets on every bind.
         */
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new OnSubcategoryItemClicked((Category) v.getTag()));
        }

    }

}
