/*
 * Describes a pickup store search as an event, tagged with a PickupStoreSearchType that says which
 * of its string fields apply. Static factories build each search kind: a free term, a state, a
 * state plus a city, or a location search that sets no strings. Any field a factory leaves unset
 * stays null, and public setters allow later changes, so receivers should branch on getType before
 * reading term, city or state.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.PickupStoreSearchType;

public class OnSearchStorePickup {

    private PickupStoreSearchType type;
    private String term;
    private String city;
    private String state;

    public static OnSearchStorePickup withTerm(String term) {
        OnSearchStorePickup onSearch =  new OnSearchStorePickup();
        onSearch.setTerm(term);
        onSearch.setType(PickupStoreSearchType.TERM);
        return onSearch;
    }

    public static OnSearchStorePickup withState(String state) {
        OnSearchStorePickup onSearch =  new OnSearchStorePickup();
        onSearch.setState(state);
        onSearch.setType(PickupStoreSearchType.STATE);
        return onSearch;
    }

    /**
     * Parameters come state first, then city, the reverse of the method name; swapped arguments
     * are stored silently in the wrong fields.
     */
    public static OnSearchStorePickup withCityAndState(String state, String city){
        OnSearchStorePickup onSearch =  new OnSearchStorePickup();
        onSearch.setState(state);
        onSearch.setCity(city);
        onSearch.setType(PickupStoreSearchType.STATE_AND_CITY);
        return onSearch;
    }

    public static OnSearchStorePickup withLocation() {
        OnSearchStorePickup onSearch =  new OnSearchStorePickup();
        onSearch.setType(PickupStoreSearchType.LOCATION);
        return onSearch;
    }

    public PickupStoreSearchType getType() {
        return type;
    }

    public void setType(PickupStoreSearchType type) {
        this.type = type;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
