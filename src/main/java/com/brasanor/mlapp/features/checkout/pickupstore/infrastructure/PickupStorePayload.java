/*
 * Gson model of a pickup-store response, with top-level lists of filters and stores. Each store
 * nests an address, phones and schedule entries. Fields without @SerializedName take their JSON
 * key from the field name. Every field is an object type, so a missing key arrives as null.
 * PickupStoreValidations screens the required ones, and PickupStoreMapper handles absent phones
 * and schedules.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.infrastructure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickupStorePayload {
    /**
     * The JSON key is the singular filter, while the field holds a list.
     */
    @SerializedName("filter")
    List<Filter> filters;
    @SerializedName("pickup_stores")
    List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public class Store {
        /**
         * Wrapper types let a missing value stay null. PickupStoreValidations.validate checks
         * every field except phones and schedule.
         */
        private Integer id;
        private StoreAddress address;
        private StorePhone phones;
        private Float latitude;
        private Float longitude;
        @SerializedName("distribution_center_id")
        private Integer distributionCenterId;
        @SerializedName("shipping_time")
        private Integer shippingTime;
        @SerializedName("customer_cost")
        private String customerCost;
        private Float distance;
        /**
         * Read from the JSON key schedule and exposed by getSchedules. It may be null or empty,
         * and the mapper turns either into an empty list.
         */
        private List<StoreScheduleItem> schedule;

        public Integer getId() {
            return id;
        }

        public StoreAddress getAddress() {
            return address;
        }

        public Float getLatitude() {
            return latitude;
        }

        public Float getLongitude() {
            return longitude;
        }

        public Float getDistance() {
            return distance;
        }

        public Integer getDistributionCenterId() {
            return distributionCenterId;
        }

        public Integer getShippingTime() {
            return shippingTime;
        }

        public String getCustomerCost() {
            return customerCost;
        }

        public StorePhone getPhones() {
            return phones;
        }

        public List<StoreScheduleItem> getSchedules() {
            return schedule;
        }
    }

    public class StoreScheduleItem {
        private String date;
        private String open;
        private String close;

        /**
         * Returns the value read from the JSON key date. The mapper passes it as the first
         * argument of each ImmutableStoreScheduleItem.with call.
         */
        public String getDayOfWeek() {
            return date;
        }

        public String getOpen() {
            return open;
        }

        public String getClose() {
            return close;
        }
    }

    public class StoreAddress {
        private String street;
        private String city;
        private String state;
        private String district;
        @SerializedName("zipcode")
        private String zipcode;
        /**
         * validateAddress requires this to be non-null, because the mapper unboxes it into
         * PickupStore's int number.
         */
        private Integer number;

        public String getStreet() {
            return street;
        }

        public Integer getNumber() {
            return number;
        }

        public String getDistrict() {
            return district;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getZipcode() {
            return zipcode;
        }
    }

    public class StorePhone {
        private String commercial;
        /**
         * The mapper maps areaCode to PickupStore.areaCode and commercial to PickupStore.phone.
         * Either may be null.
         */
        @SerializedName("area_code")
        private Integer areaCode;

        public String getCommercial() {
            return commercial;
        }

        public Integer getAreaCode() {
            return areaCode;
        }
    }

    /**
     * validateFilter requires a state and a city list that Preconditions.isNullOrEmpty rejects as
     * neither null nor empty.
     */
    public class Filter {
        private String state;
        private List<FilterCity> cities;

        public String getState() {
            return state;
        }

        public List<FilterCity> getCities() {
            return cities;
        }
    }

    public class FilterCity {
        private String name;

        public String getName() {
            return name;
        }
    }
}
