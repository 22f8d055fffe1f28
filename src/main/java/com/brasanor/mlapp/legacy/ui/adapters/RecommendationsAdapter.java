/*
 * Displays a mixed list of recommendations in a RecyclerView, one item per Recommendation.
 * getItemViewType maps each recommendation's strategy to one of nine view-type constants, and
 * onCreateViewHolder builds the matching widget for that constant. onBindViewHolder then hands the
 * recommendation to the widget when that widget is a BaseRecommendationView. The holder classes
 * are plain wrappers with no state, so all per-item data lives in the widgets. Items are appended
 * through the add methods, which refresh the whole list.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.ui.widget.BannerRecommendationView;
import com.brasanor.mlapp.legacy.ui.widget.BaseRecommendationView;
import com.brasanor.mlapp.legacy.ui.widget.CategoryRecommendationView;
import com.brasanor.mlapp.legacy.ui.widget.LostinBasketRecommendationView;
import com.brasanor.mlapp.legacy.ui.widget.NearStoreRecommendationView;
import com.brasanor.mlapp.legacy.ui.widget.PromoBannerView;
import com.brasanor.mlapp.legacy.ui.widget.SimilarsRecommendationView;
import com.brasanor.mlapp.legacy.ui.widget.StreamItemsView;
import com.brasanor.mlapp.legacy.ui.widget.TrendsRecommendationView;

import java.util.ArrayList;
import java.util.List;

public class RecommendationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only these values, and onCreateViewHolder must handle each one or it
     * throws. The value 0 also equals the default type returned by RecyclerView.Adapter.
     */
    private static final int VIEW_TYPE_RECOMMENDATION_LOST_IN_BASKET = 0;
    private static final int VIEW_TYPE_RECOMMENDATION_CATEGORY = 1;
    private static final int VIEW_TYPE_RECOMMENDATION_SIMILARS = 2;
    private static final int VIEW_TYPE_RECOMMENDATION_TRENDS = 3;
    private static final int VIEW_TYPE_RECOMMENDATION_BANNER = 4;
    private static final int VIEW_TYPE_RECOMMENDATION_LU_HEADER = 5;
    private static final int VIEW_TYPE_RECOMMENDATION_NEAR_STORE = 6;
    private static final int VIEW_TYPE_RECOMMENDATION_ENDLESS = 7;
    private static final int VIEW_TYPE_RECOMMENDATION_PROMOTIONAL_BANNER = 8;

    private Context context;
    private LayoutInflater inflater;

    private List<Recommendation> recommendations;

    public RecommendationsAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recommendations = new ArrayList<>();
    }


    /**
     * Empties the list without notifying the RecyclerView. The removal becomes visible at the next
     * notifyDataSetChanged, which each add method issues.
     */
    public void clear() {
        recommendations.clear();
    }

    /**
     * Appends in order and redraws everything; earlier items keep their positions.
     */
    public void addRecommendations(List<Recommendation> toAdd) {
        recommendations.addAll(toAdd);
        notifyDataSetChanged();
    }

    public void addRecommendation(Recommendation toAdd) {
        recommendations.add(toAdd);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // The header is the only type inflated from an XML layout; every other type is a
            // widget built in code.
            case VIEW_TYPE_RECOMMENDATION_LU_HEADER:
                View viewLuHeader = inflater.inflate(R.layout.view_recommendation_lu_header, parent, false);
                holder = new LuRecommendationHolder(viewLuHeader);
                break;

            case VIEW_TYPE_RECOMMENDATION_LOST_IN_BASKET:
                holder = new LostInBasketHolder(new LostinBasketRecommendationView(context));
                break;

            // Banner and promotional banner reuse LostInBasketHolder, which is only a wrapper, so
            // the widget alone decides how the item looks.
            case VIEW_TYPE_RECOMMENDATION_BANNER:
                holder = new LostInBasketHolder(new BannerRecommendationView(context));
                break;

            case VIEW_TYPE_RECOMMENDATION_CATEGORY:
                holder = new CategoryRecommendationHolder(new CategoryRecommendationView(context));
                break;

            case VIEW_TYPE_RECOMMENDATION_NEAR_STORE:
                holder = new NearStoreRecommendationHolder(new NearStoreRecommendationView(context));
                break;

            case VIEW_TYPE_RECOMMENDATION_ENDLESS:
                holder = new EndlessStreamRecommendationHolder(new StreamItemsView(context));
                break;

            case VIEW_TYPE_RECOMMENDATION_SIMILARS:
                holder = new SimilarsRecommendationHolder(new SimilarsRecommendationView(context));
                break;

            case VIEW_TYPE_RECOMMENDATION_TRENDS:
                holder = new TrendsRecommendationHolder(new TrendsRecommendationView(context));
                break;
            case VIEW_TYPE_RECOMMENDATION_PROMOTIONAL_BANNER:
                holder = new LostInBasketHolder(new PromoBannerView(context));
                break;
            // Reached only for a type that no case handles; every value getItemViewType returns is
            // handled above.
            default:
                throw new IllegalStateException("Unsupported View Type");
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Recommendation recommendation = recommendations.get(position);
        // An item whose root view is not a BaseRecommendationView gets no data here, so it shows
        // only what its layout holds.
        if (holder.itemView instanceof BaseRecommendationView) {
            BaseRecommendationView view = (BaseRecommendationView) holder.itemView;
            view.setRecommendation(recommendation);
        }
    }

    @Override
    public int getItemCount() {
        return recommendations.size();
    }


    @Override
    public int getItemViewType(int position) {
        Recommendation recommendation = recommendations.get(position);
        int type;
        // Each listed strategy gets its own type. The default falls back to the superclass value
        // 0, which equals VIEW_TYPE_RECOMMENDATION_LOST_IN_BASKET, so an unlisted strategy is
        // drawn as a LostinBasketRecommendationView.
        switch (recommendation.getStrategy()) {
            case LOST_IN_BASKET:
                type = VIEW_TYPE_RECOMMENDATION_LOST_IN_BASKET;
                break;

            case BANNER:
                type = VIEW_TYPE_RECOMMENDATION_BANNER;
                break;

            case PROMOTIONAL_BANNER:
                type = VIEW_TYPE_RECOMMENDATION_PROMOTIONAL_BANNER;
                break;

            case CATEGORIES:
                type = VIEW_TYPE_RECOMMENDATION_CATEGORY;
                break;

            case SIMILARS:
                type = VIEW_TYPE_RECOMMENDATION_SIMILARS;
                break;

            case TRENDS:
                type = VIEW_TYPE_RECOMMENDATION_TRENDS;
                break;

            case LU_HEADER:
                type = VIEW_TYPE_RECOMMENDATION_LU_HEADER;
                break;

            case NEAR_STORE:
                type = VIEW_TYPE_RECOMMENDATION_NEAR_STORE;
                break;

            case STREAM:
                type = VIEW_TYPE_RECOMMENDATION_ENDLESS;
                break;

            default:
                type = super.getItemViewType(position);
                break;
        }
        return type;
    }

    /**
     * The holder classes only pass the item view to RecyclerView.ViewHolder; binding works on
     * holder.itemView, not on the holder type.
     */
    static class LostInBasketHolder extends RecyclerView.ViewHolder {
        public LostInBasketHolder(View itemView) {
            super(itemView);
        }
    }

    static class CategoryRecommendationHolder extends RecyclerView.ViewHolder {
        public CategoryRecommendationHolder(View itemView) {
            super(itemView);
        }
    }

    static class SimilarsRecommendationHolder extends RecyclerView.ViewHolder {
        public SimilarsRecommendationHolder(View itemView) {
            super(itemView);
        }
    }

    static class TrendsRecommendationHolder extends RecyclerView.ViewHolder {
        public TrendsRecommendationHolder(View itemView) {
            super(itemView);
        }
    }

    static class LuRecommendationHolder extends RecyclerView.ViewHolder {
        public LuRecommendationHolder(View itemView) {
            super(itemView);
        }
    }

    static class NearStoreRecommendationHolder extends RecyclerView.ViewHolder {
        public NearStoreRecommendationHolder(View itemView) {
            super(itemView);
        }
    }

    static class EndlessStreamRecommendationHolder extends RecyclerView.ViewHolder {
        public EndlessStreamRecommendationHolder(View itemView) {
            super(itemView);
        }
    }
}
