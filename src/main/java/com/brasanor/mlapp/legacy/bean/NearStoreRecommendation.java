/*
 * Recommends a nearby store by address and whole-number distance under the NEAR_STORE strategy.
 */
package com.brasanor.mlapp.legacy.bean;

public class NearStoreRecommendation implements Recommendation {

    private String address;
    private int distance;
    private int id;

    @Override
    public RecommendationStrategy getStrategy() {
        return RecommendationStrategy.NEAR_STORE;
    }

    /**
     * Leaves id at its default of 0.
     */
    public NearStoreRecommendation(String address, int distance) {
        this.address = address;
        this.distance = distance;
    }

    /**
     * Truncates the float distance toward zero, so 2.9 becomes 2; a null distance or id throws
     * NullPointerException on unboxing.
     */
    public NearStoreRecommendation(NearStore nearStore) {
        this.address = nearStore.getStreet();
        this.distance = nearStore.getDistance().intValue();
        this.id = nearStore.getId();
    }

    public String getAddress() {
        return address;
    }

    public int getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }
}
