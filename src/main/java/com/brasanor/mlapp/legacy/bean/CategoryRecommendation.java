/*
 * Recommendation of products related to a category that always reports the CATEGORIES strategy.
 * Its title and product list are passed to the parent class. getCategory only returns whatever
 * category the field holds.
 */
package com.brasanor.mlapp.legacy.bean;

import java.util.List;

/**
 * A recommendation of products related to a {@link Category}
 */
public class CategoryRecommendation extends MultipleItemsRecommendation {

    private Category category;

    public CategoryRecommendation(String title, List<Product> products){
        super(title, products);
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public RecommendationStrategy getStrategy() {
        return RecommendationStrategy.CATEGORIES;
    }
}
