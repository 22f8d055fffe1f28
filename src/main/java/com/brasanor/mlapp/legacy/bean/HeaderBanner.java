/*
 * A key and value pair filled by deserialization; there are no setters, so both stay null when
 * missing from the payload.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * An HTTP header to send when the page of a banner is opened.
 */
public class HeaderBanner implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
