/*
 * Parses an error reply whose content array holds error entries. Code, field and message come only
 * from the first entry and fall back to 0 or an empty string when the array is absent or empty.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerErrorPayload {

    @SerializedName("content")
    List<Content> contents;

    private String field;
    private int code;
    private Params params;

    public int getCode() {
        return contents != null && contents.size() > 0 ? contents.get(0).code : 0;
    }

    public String getField() {
        return contents != null && contents.size() > 0 ? contents.get(0).field : "";
    }

    public String getMessage() {
        return contents != null && contents.size() > 0 ? contents.get(0).message : "";
    }

    /**
     * The bounds come from the params object and are 0 when it is missing.
     */
    public int getMaximum() {
        return params != null ? params.maximum : 0;
    }

    public int getMinimum() {
        return params != null ? params.minimum : 0;
    }

    static class Params {
        int maximum, minimum;
    }

    static class Content {

        int code;
        String field;
        String message;
    }
}
