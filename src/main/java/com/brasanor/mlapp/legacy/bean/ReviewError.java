/*
 * Models an error response with a message, an error string, a code and a list of Content entries
 * that each carry their own code.
 */
package com.brasanor.mlapp.legacy.bean;

import java.util.List;

public class ReviewError {
    private String message;
    private String error;
    private int code;
    private List<Content> content;

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public List<Content> getContent() {
        return content;
    }

    /**
     * Returns the code of the first content entry, or Integer.MIN_VALUE when content is null or
     * empty, so callers test for that sentinel instead of for null.
     */
    public int getContentCode() {

        return content != null && content.size() > 0 ? content.get(0).getCode() : Integer.MIN_VALUE;
    }

    public static  class Content {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
