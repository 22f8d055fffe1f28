/*
 * A MultipleItemsRecommendation with the strategy SIMILARS that adds a StewieAlgorithm, a
 * reference Product, and prefix and sulfix texts. Only the six-argument constructor sets prefix
 * and sulfix; the four-argument one leaves them null.
 */
package com.brasanor.mlapp.legacy.bean;

import java.util.List;

public class SimilarRecommendation extends MultipleItemsRecommendation {
    private StewieAlgorithm algorithm;
    private Product reference;
    private String prefix;
    private String sulfix;

    @SuppressWarnings("unused")
    public SimilarRecommendation(String name, List<Product> items, StewieAlgorithm algorithm, Product product) {
        super(name, items);
        this.algorithm = algorithm;
        this.reference = product;
    }

    /**
     * Takes its arguments in a different order from the other constructor: here algorithm comes
     * before items.
     */
    public SimilarRecommendation(String name, StewieAlgorithm algorithm, List<Product> items, Product reference, String prefix, String sulfix) {
        super(name, items);
        this.reference = reference;
        this.prefix = prefix;
        this.sulfix = sulfix;
        this.algorithm = algorithm;
    }

    public StewieAlgorithm getAlgorithm() {
        return algorithm;
    }

    public Product getReference() {
        return reference;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSulfix() {
        return sulfix;
    }

    @Override
    public RecommendationStrategy getStrategy() {
        return RecommendationStrategy.SIMILARS;
    }

    /**
     * Prints only the algorithm and the reference; through StewieAlgorithm's toString the
     * algorithm appears in lower case, for example algorithm=wbab.
     */
    @Override
    public String toString() {
        return "SimilarRecommendation{" +
                "algorithm=" + algorithm +
                ", reference=" + reference +
                '}';
    }
}
