/*
 * Serializable product fact sheet that Gson fills from JSON as a tree: tabs hold elements,
 * elements hold attributes, and elements and attributes both hold multiple values. An optional
 * warning carries display text and a color. An older flat group layout is kept alongside the tabs,
 * read from the groups key. The nested classes are plain holders with getters, and only Element
 * has a setter, for its attribute list. Fields with @SerializedName use snake_case keys, and the
 * rest bind by field name.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FactSheet implements Serializable {

    @SerializedName("product_code") private String productCode;
    private String type;
    private int id;
    private List<Tab> tabs;
    private Warning warning;
    /**
     * Read from the JSON key groups and exposed through getGroups, so renaming this field does not
     * change the key it reads.
     */
    @SerializedName("groups") List<DeprecatedGroup> deprecatedGroups;

    public List<DeprecatedGroup > getGroups() {
        return deprecatedGroups;
    }

    public Warning getWarning() {
        return warning;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Banner attached to the sheet; text and color stay raw strings from the JSON and are not
     * parsed here.
     */
    public static class Warning implements Serializable {

        String text;
        String color;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

    }

    /*
    * TAB AND GROUP ELEMENTS
    * */

    public static class Element implements Serializable {

        /**
         * An element repeats the group ids and names that Tab also holds, and it carries attribute
         * fields as well. One instance may therefore hold nested attributes, a direct key/value
         * pair, or both, and this class does not enforce which.
         */
        @SerializedName("group_type_id") int groupTypeId;
        @SerializedName("group_type_name") String groupTypeName;
        @SerializedName("group_id") int groupId;
        @SerializedName("group_name") String groupName;
        @SerializedName("display_name") String displayName;
        @SerializedName("attribute_id") int attributeId;
        @SerializedName("attribute_type_id") int attributeTypeId;
        @SerializedName("multiple_values") List<MultipleValue> multipleValues;
        private List<Attribute> attributes;
        private String key;
        private String value;
        /**
         * Raw ordering number from the JSON; nothing in this class sorts by it.
         */
        private int order;

        public int getOrder() {
            return order;
        }

        public String getValue() {
            return value;
        }

        public int getAttributeId() {
            return attributeId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getAttributeTypeId() {
            return attributeTypeId;
        }

        public String getKey() {
            return key;
        }

        public int getGroupTypeId() {
            return groupTypeId;
        }

        public String getGroupTypeName() {
            return groupTypeName;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<Attribute> getAttributes() {
            return attributes;
        }

        /**
         * Stores the given list reference without copying, so later changes to the caller's list
         * show through getAttributes.
         */
        public void setAttributes(List<Attribute> attributes) {
            this.attributes = attributes;
        }

        public List<MultipleValue> getMultipleValues() {
            return multipleValues;
        }
    }

    /**
     * One value of a multi-valued attribute, pairing the id read from attribute_item_id with the
     * text read from description_attribute_item.
     */
    public static class MultipleValue implements Serializable {

        @SerializedName("attribute_item_id") int itemId;
        @SerializedName("description_attribute_item") String description;

        public int getItemId() {
            return itemId;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Leaf entry of the sheet with a display name, ids, a single value, optional multiple values
     * and the is_key_selling_point flag that isKeySellingPoint() reads.
     */
    public static class Attribute implements Serializable {

        @SerializedName("display_name") String displayName;
        @SerializedName("attribute_id") int attributeId;
        @SerializedName("attribute_type_id") int attributeTypeId;
        @SerializedName("is_key_selling_point") boolean isKeySellingPoint;
        @SerializedName("multiple_values") List<MultipleValue> multipleValues;
        private String value;
        private int order;

        public int getOrder() {
            return order;
        }

        public String getValue() {
            return value;
        }

        public int getAttributeId() {
            return attributeId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getAttributeTypeId() {
            return attributeTypeId;
        }

        public boolean isKeySellingPoint() {
            return isKeySellingPoint;
        }

        public List<MultipleValue> getMultipleValues() {
            return multipleValues;
        }

    }

    /**
     * Top-level section of the sheet, identified by the same group id and name keys as Element,
     * with its entries under the elements key.
     */
    public static class Tab implements Serializable {

        @SerializedName("group_type_id") int groupTypeId;
        @SerializedName("group_type_name") String groupTypeName;
        @SerializedName("group_id") int groupId;
        @SerializedName("group_name") String groupName;
        private List<Element> elements;
        private int order;

        public int getOrder() {
            return order;
        }

        public int getGroupTypeId() {
            return groupTypeId;
        }

        public String getGroupTypeName() {
            return groupTypeName;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<Element> getElements() {
            return elements;
        }

    }

    /**
     * Older grouping with only a name and elements, read from the groups list that FactSheet keeps
     * next to its tabs.
     */
    public static class DeprecatedGroup implements Serializable {

        @SerializedName("group_name") String groupName;

        private List<Element> elements;

        public List<Element> getElements() {
            return elements;
        }

        public String getGroupName() {
            return groupName;
        }

    }

}
