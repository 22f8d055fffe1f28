/*
 * Holds the inputs of a store search (latitude, longitude, radius and product id), built through
 * the nested Builder. newBuilder creates a Builder, each chained setter returns that same Builder,
 * and build copies the Builder's values into a new SearchStoreData, which has no setters of its
 * own.
 */
package com.brasanor.mlapp.legacy.bean;

public class SearchStoreData {
    private double latitude;
    private double longitude;
    private int radius;
    private int type;
    private String productId;

    private SearchStoreData(Builder builder) {
        latitude = builder.lat;
        longitude = builder.longi;
        radius = builder.radius;
        productId = builder.productId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder {
        private double lat;
        private double longi;
        private int radius;
        private String productId;

        /**
         * The private constructor makes newBuilder the only way to obtain a Builder.
         */
        private Builder() {
        }

        public Builder lat(double val) {
            lat = val;
            return this;
        }

        public Builder longi(double val) {
            longi = val;
            return this;
        }

        public Builder radius(int val) {
            radius = val;
            return this;
        }

        public Builder productId(String val) {
            productId = val;
            return this;
        }

        /**
         * Creates a new object on each call, so one Builder can produce several; any value that
         * was never set stays 0 or null.
         */
        public SearchStoreData build() {
            return new SearchStoreData(this);
        }
    }
}
