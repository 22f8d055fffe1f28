/*
 * Search event holding a keyword and whether the search succeeded. Both values are set in the
 * constructor and can be replaced through setters.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class SearchEvent extends BaseEvent {

    private String keyword;
    private boolean success;

    /**
     * Unlike several sibling events, this constructor leaves trackingType alone, and the
     * getTrackingType override supplies SEARCH instead.
     */
    public SearchEvent(String keyword, boolean success) {
        this.keyword = keyword;
        this.success = success;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public TrackingType getTrackingType() {
        return TrackingType.SEARCH;
    }
}
