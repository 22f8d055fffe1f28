/*
 * Shows a price-range and brand filter dialog and reports the user's choice as an OnFilterChange
 * posted on the default EventBus. The factory stores the brand list and the current and original
 * price bounds in the arguments. onCreateDialog binds the views, then initList and initPrices read
 * those arguments into fields and widgets. OK posts APPLY with prices parsed from the two text
 * fields, Clean resets the fields to the original bounds and posts CLEAR, and Cancel just
 * dismisses. A price of -1 means no range is set.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Brand;
import com.brasanor.mlapp.legacy.ui.adapters.BrandsRecyclerAdapter;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import timber.log.Timber;

public class FilterDialogFragment extends DialogFragment {

    public static final String DIALOG_TAG = ProgressDialogFragment.class.getSimpleName();

    public static final String EXTRA_BRANDS = "brands";
    public static final String EXTRA_START_PRICE = "start_price";
    public static final String EXTRA_END_PRICE = "end_price";
    public static final String EXTRA_ORIGINAL_START_PRICE = "original_start_price";
    public static final String EXTRA_ORIGINAL_END_PRICE = "original_end_price";

    public enum FilterAction {
        APPLY,
        CLEAR,
        CANCEL
    }

    /**
     * Event posted by the button handlers. It is a non-static inner class, so it can only be
     * created from a fragment instance and keeps a reference to that instance.
     */
    public class OnFilterChange {

        /**
         * Comma-separated names of the selected brands as built by getSelectedBrands, or an empty
         * string when none are selected.
         */
        private String selectedBrands;
        private float startPrice;
        private float endPrice;
        private FilterAction filterAction;

        public float getStartPrice() {
            return startPrice;
        }

        public float getEndPrice() {
            return endPrice;
        }

        public String getSelectedBrands() {
            return selectedBrands;
        }

        public FilterAction getFilterAction() {
            return filterAction;
        }

        public OnFilterChange(FilterAction action, float startPrice, float endPrice, String selectedBrands) {
            filterAction = action;
            this.startPrice = startPrice;
            this.endPrice = endPrice;
            this.selectedBrands = selectedBrands;
        }
    }

    /**
     * These fields are package-private so the ViewBinder can assign them.
     */
    @Bind(R.id.rangebar)
    RangeSeekBar rangeBar;

    @Bind(R.id.price_1)
    EditText text1;

    @Bind(R.id.price_2)
    EditText text2;

    @Bind(R.id.list_brands)
    RecyclerView listBrands;

    @Bind(R.id.button_cancel)
    Button buttonCancel;

    @Bind(R.id.button_ok)
    Button buttonOk;

    @Bind(R.id.button_clean)
    Button buttonClean;

    private BrandsRecyclerAdapter brandsAdapter;
    private List<Brand> brands;
    /**
     * -1 marks an unset price; initPrices tests for values above -1 to choose between the default
     * range and the stored bounds.
     */
    private float mStartPrice = -1;
    private float mEndPrice = -1;
    private float mOriginalStartPrice = -1;
    private float mOriginalEndPrice = -1;

    public static FilterDialogFragment newInstance(List<Brand> brands, float startPrice, float endPrice, float originalStartPrice, float originalEndPrice) {

        FilterDialogFragment dialogFragment = new FilterDialogFragment();

        Bundle bundle = new Bundle();
        // The Bundle needs a list object that is actually Serializable, such as ArrayList; any
        // other List type throws ClassCastException at this cast.
        bundle.putSerializable(EXTRA_BRANDS, (Serializable) brands);
        // prices
        bundle.putFloat(EXTRA_END_PRICE, endPrice);
        bundle.putFloat(EXTRA_START_PRICE, startPrice);
        // original prices
        bundle.putFloat(EXTRA_ORIGINAL_END_PRICE, originalEndPrice);
        bundle.putFloat(EXTRA_ORIGINAL_START_PRICE, originalStartPrice);

        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialogFilter = new Dialog(getContext());
        dialogFilter.setContentView(R.layout.filter_products);
        dialogFilter.setTitle(getResources().getString(R.string.filter_title));

        // Binding must come before the listeners and init calls below, because they all
        // dereference the bound fields.
        ButterKnife.bind(this, dialogFilter);

        // Keeps both text fields in step with the thumbs while the user drags.
        rangeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar _bar, Object minValue, Object maxValue) {
                text1.setText(String.valueOf(minValue));
                text2.setText(String.valueOf(maxValue));
            }
        });

        initList();
        initPrices();

        // action when click ok
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field keeps the previous value, which is the argument price or -1.
                // Non-numeric text makes parseFloat throw NumberFormatException.
                if (!TextUtils.isEmpty(text1.getText().toString())) {
                    mStartPrice = Float.parseFloat(text1.getText().toString());
                }
                if (!TextUtils.isEmpty(text2.getText().toString())) {
                    mEndPrice = Float.parseFloat(text2.getText().toString());
                }

                // This handler does not dismiss the dialog after posting.
                EventBus.getDefault().post(new OnFilterChange(FilterAction.APPLY, mStartPrice, mEndPrice, getSelectedBrands()));
            }
        });

        // action when click clean
        buttonClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearFilters the CLEAR event carries the original bounds and an empty
                // brand string, because every brand has been unselected.
                clearFilters();
                EventBus.getDefault().post(new OnFilterChange(FilterAction.CLEAR, mStartPrice, mEndPrice, getSelectedBrands()));
            }
        });

        // action when click cancel
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return dialogFilter;
    }

    private void initList() {

        // Without this key brands stays null, and null is handed to the adapter.
        if (getArguments().containsKey(EXTRA_BRANDS)) {
            brands = (List<Brand>) getArguments().getSerializable(EXTRA_BRANDS);
        }

        // The adapter receives the same list reference whose Brand objects getSelectedBrands and
        // clearFilters later read and change.
        brandsAdapter = new BrandsRecyclerAdapter(getActivity(), brands);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listBrands.setLayoutManager(llm);
        listBrands.setAdapter(brandsAdapter);
    }

    private void initPrices() {

        try {
            // Both current-price keys are required. newInstance always writes all four price keys,
            // so this branch is skipped only for arguments built some other way.
            if (getArguments().containsKey(EXTRA_START_PRICE) && getArguments().containsKey(EXTRA_END_PRICE)) {
                // mStartPrice e mEndPrice agora mantem o valor do intervalo atual
                mStartPrice = getArguments().getFloat(EXTRA_START_PRICE);
                mEndPrice = getArguments().getFloat(EXTRA_END_PRICE);
                // original values
                mOriginalStartPrice = getArguments().getFloat(EXTRA_ORIGINAL_START_PRICE);
                mOriginalEndPrice = getArguments().getFloat(EXTRA_ORIGINAL_END_PRICE);

                Timber.i("PriceRange ==> start: " + mStartPrice + " end: " + mEndPrice);

                text1.setText(String.valueOf(mStartPrice));
                text2.setText(String.valueOf(mEndPrice));

                // Resets the thumb selection before the range is set below.
                rangeBar.resetSelectedValues();

                // If either current price is -1 or lower, the bar falls back to 0–50000. For
                // example, start 10 and end 200 with originals 0 and 500 give a 0–500 bar with
                // thumbs at 10 and 200.
                if (!(mStartPrice > -1 && mEndPrice > -1)) {
                    rangeBar.setRangeValues(0, 50000);
                } else {
                    rangeBar.setRangeValues(mOriginalStartPrice, mOriginalEndPrice);
                    rangeBar.setSelectedMinValue(mStartPrice);
                    rangeBar.setSelectedMaxValue(mEndPrice);
                }
            }
        } catch (Exception e) {
            // Any exception while reading the arguments or setting up the bar is only logged, and
            // the dialog keeps whatever state was reached before it.
            Timber.e(e.getMessage());
        }
    }

    /**
     * Restores the current range to the original bounds loaded by initPrices without touching the
     * text fields or the bar. It also unselects every brand and requires brands to be non-null.
     */
    public void clearFilters() {

        // Reseta preços
        mStartPrice = mOriginalStartPrice;
        mEndPrice = mOriginalEndPrice;

        // Reseta as marcas
        for (Brand brand : brands) {
            brand.setSelected(false);
        }
    }

    /**
     * Sets all four price fields to the -1 marker and empties the brand list in place, so the
     * adapter holding the same list also sees it emptied.
     */
    public void removeFilters() {

        // Reseta preços
        mOriginalStartPrice = -1;
        mOriginalEndPrice = -1;
        mStartPrice = -1;
        mEndPrice = -1;

        // Reseta as marcas
        brands.clear();
    }

    /**
     * Joins the names of the selected brands with commas. A comma is appended after each name and
     * the last one is removed, so A and C selected with B not selected gives "A,C". A null or
     * empty list, or no selection, gives "".
     */
    private String getSelectedBrands() {

        StringBuilder sb = new StringBuilder();

        if (brands != null && brands.size() > 0) {

            for (int i = 0; i < brands.size(); i++) {

                Brand b = brands.get(i);
                if (b.isSelected()) sb.append(b.getName() + ",");
            }

            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

}
