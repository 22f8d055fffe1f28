/*
 * Holds one rule entry as read from JSON by Gson, mapping the snake_case keys list_title,
 * list_subtitle and text_title onto fields, while text binds by its own field name. Instances can
 * also be assembled in code through the chained Builder, whose build copies its four values into a
 * new payload; no value is checked, so any field may stay null.
 */
package com.brasanor.mlapp.features.rules.infrastructure.model;

import com.google.gson.annotations.SerializedName;

public class RuleItemPayload {

    @SerializedName(value = "list_title")
    String listTitle;

    @SerializedName(value = "list_subtitle")
    String listSubtitle;

    @SerializedName(value = "text_title")
    String textTitle;

    String text;

    /**
     * Copies the builder's current values, so later calls on that builder do not change this
     * payload.
     */
    public RuleItemPayload(Builder builder) {
        listTitle = builder.listTitle;
        listSubtitle = builder.listSubtitle;
        textTitle = builder.textTitle;
        text = builder.text;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getListSubtitle() {
        return listSubtitle;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public String getText() {
        return text;
    }

    public static final class Builder {
        private String listTitle;
        private String listSubtitle;
        private String textTitle;
        private String text;

        public Builder withListTitle(String val) {
            listTitle = val;
            return this;
        }

        public Builder withListSubtitle(String val) {
            listSubtitle = val;
            return this;
        }

        public Builder withTextTitle(String val) {
            textTitle = val;
            return this;
        }

        public Builder withText(String val) {
            text = val;
            return this;
        }

        public RuleItemPayload build() {
            return new RuleItemPayload(this);
        }
    }
}
