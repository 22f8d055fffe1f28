/*
 * Records an app open that a push notification triggered. It holds the category, message, product,
 * selection and partner ids as optional strings, each staying null until its setter runs. The
 * tracking type is always PUSH_OPEN_APP, which comes from the getter override rather than a
 * constructor assignment.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class PushOpenAppEvent extends BaseEvent {

    private String category;
    private String message;
    private String productId;
    private String selectionId;
    private String partnerId;

    /**
     * Overrides the inherited getter, so this class ignores any value in the inherited
     * trackingType field.
     */
    @Override
    public TrackingType getTrackingType() {
        return TrackingType.PUSH_OPEN_APP;
    }

    public String getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getProductId() {
        return productId;
    }

    public String getSelectionId() {
        return selectionId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSelectionId(String selectionId) {
        this.selectionId = selectionId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
