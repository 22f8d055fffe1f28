/*
 * Event object that wraps three Product lists into TrendRecommendation objects, giving each one a
 * fixed title string and a fixed key string in the constructor.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.TrendRecommendation;

import java.util.List;

public class OnTrendsRecommendationsLoaded {

    TrendRecommendation mostViewed, mostPurchased, mostAddedToBasket;

    public OnTrendsRecommendationsLoaded(List<Product> mostViewed, List<Product> mostPurchased, List<Product> mostAddedToBasket) {
        // The titles and the keys views, purchases and carts are hard-coded here, so every
        // instance gets the same labels and only the lists differ.
        this.mostViewed = new TrendRecommendation("Produtos mais vistos",mostViewed,"views");
        this.mostPurchased = new TrendRecommendation("Produtos mais comprados",mostPurchased,"purchases");
        this.mostAddedToBasket = new TrendRecommendation("Mais adicionados ao carrinho",mostAddedToBasket,"carts");
    }

    public TrendRecommendation getMostViewed() {
        return mostViewed;
    }

    public TrendRecommendation getMostPurchased() {
        return mostPurchased;
    }

    public TrendRecommendation getMostAddedToBasket() {
        return mostAddedToBasket;
    }
}
