/*
 * Loads the category menu. fetchCategories zips the plain category list with the recommendation
 * categories for the customer and flattens the merged result into single categories. It drops
 * nulls and collects the rest into a list that is posted as one OnCategoriesLoaded event when the
 * stream completes. requestSubcategories is a separate one-shot Retrofit call whose listener
 * receives the category title and position.
 */
package com.brasanor.mlapp.networking.requesters;

import android.support.annotation.NonNull;

import com.brasanor.mlapp.legacy.bean.Category;
import com.brasanor.mlapp.legacy.events.OnCategoriesLoaded;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.RequestSubcategoriesListener;
import com.brasanor.mlapp.networking.payloads.SubcategoryPayload;
import com.brasanor.mlapp.networking.rx.CategoriesResultsZipper;
import com.brasanor.mlapp.networking.rx.RxUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

public class CategoriesRequester {
    private ApiGee apiGee;
    private String appVersion;

    public CategoriesRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void requestSubcategories(String categoryId, String categoryTitle, int index) {
        RequestSubcategoriesListener callback = new RequestSubcategoriesListener(categoryTitle, index);
        Call<SubcategoryPayload> call = apiGee.getSubcategories(categoryId);
        call.enqueue(callback);
    }

    public void fetchCategories(String customerId) {

        // Created per call and filled only by onNext, so overlapping fetches never mix their
        // categories.
        final List<Category> categories = new ArrayList<>();

        Observable.zip(apiGee.getCategories()
                        .compose(RxUtils.applyErrorHandler()),
                apiGee.getRecommendationCategories(customerId, getSlot())
                        .compose(RxUtils.applyErrorHandler()), new CategoriesResultsZipper())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.applyErrorHandler())
                .concatMap(categoryList -> Observable.from(categoryList))
                .filter(category -> category != null)
                .subscribe(new Observer<Category>() {

                    @Override
                    public void onCompleted() {
                        EventBus.getDefault().post(new OnCategoriesLoaded(categories));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure anywhere in the chain ends it here with only a log line, so no
                        // OnCategoriesLoaded is posted and listeners get no partial list.
                        Timber.e(e.getMessage());
                    }

                    @Override
                    public void onNext(Category category) {
                        categories.add(category);
                    }
                });
    }

    /**
     * Fixed slot value sent with the recommendation request.
     */
    @NonNull
    private String getSlot() {
        return "DEPARTMENT";
    }
}
