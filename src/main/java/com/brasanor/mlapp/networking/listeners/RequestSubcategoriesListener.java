/*
 * Receives the subcategories of one parent category and tags each one with the parent id from the
 * reply and the parent name from the caller. It also flags the featured entries, then posts both
 * lists on the default EventBus. The parent position given at construction travels with both the
 * loaded event and the error event, so the subscriber can tell which parent row a result belongs
 * to. A transport failure posts only the generic network error, without that position.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.bean.Subcategory;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnSubCategoriesError;
import com.brasanor.mlapp.legacy.events.OnSubcategoriesLoaded;
import com.brasanor.mlapp.networking.payloads.SubcategoryPayload;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestSubcategoriesListener implements Callback<SubcategoryPayload> {

    /**
     * The caller supplies this name because the reply carries only the parent id.
     */
    private String parentName;
    private int parentPosition;

    public RequestSubcategoriesListener(String parentName, int parentPosition) {
        this.parentName = parentName;
        this.parentPosition = parentPosition;
    }

    @Override
    public void onResponse(Call<SubcategoryPayload> call, Response<SubcategoryPayload> response) {
        if (response.isSuccessful()) {
            SubcategoryPayload payload = response.body();
            onSuccess(payload);
        } else {
            restError(response.errorBody().toString());
        }
    }

    @Override
    public void onFailure(Call<SubcategoryPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void restError(String errorPayload) {
        EventBus.getDefault().post(new OnSubCategoriesError(parentPosition));
    }

    private void onSuccess(SubcategoryPayload payload) {
        List<Subcategory> all = payload.getAllSubcategories();
        List<Subcategory> featured = payload.getFeaturedSubcategies();
        String parentId = payload.getParentId();
        // Featured entries are flagged before their parent fields are set. Either list may be
        // null; that list is then skipped here and passed to the event as null.
        if (featured != null) {
            fillFeatured(featured);
            fillParent(featured, parentId, parentName);
        }

        if (all != null)
        fillParent(all, parentId, parentName);

        OnSubcategoriesLoaded event = new OnSubcategoriesLoaded(all, featured, parentId,
                parentPosition);
        EventBus.getDefault().post(event);
    }

    private void fillFeatured(List<Subcategory> featureds) {
        for (Subcategory subcategory : featureds) {
            subcategory.setFeatured(true);
        }
    }

    private void fillParent(List<Subcategory> subcategories, String parentId, String parentName) {
        for (Subcategory sub : subcategories) {
            sub.setParentId(parentId);
            sub.setParentName(parentName);
        }
    }

}
