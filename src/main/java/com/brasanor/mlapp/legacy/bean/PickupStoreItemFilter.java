/*
 * A pickup store list row of type FILTER that holds a replaceable list of filter view models.
 */
package com.brasanor.mlapp.legacy.bean;

import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreFilterViewModel;

import java.util.List;

public class PickupStoreItemFilter implements PickupStoreItem {

    private List<PickupStoreFilterViewModel> filters;

    @Override
    public PickupStoreItemType getType() {
        return PickupStoreItemType.FILTER;
    }

    public PickupStoreItemFilter(List<PickupStoreFilterViewModel> filters) {
        this.filters = filters;
    }

    public List<PickupStoreFilterViewModel> getFilters() {
        return filters;
    }

    public void setFilters(List<PickupStoreFilterViewModel> filters) {
        this.filters = filters;
    }

    /**
     * Returns null when no list is set; with a list, an index outside 0 to size minus 1 makes
     * List.get throw IndexOutOfBoundsException.
     */
    public PickupStoreFilterViewModel getFilterAt(int index) {
        return filters != null ? filters.get(index) : null;
    }
}
