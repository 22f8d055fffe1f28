/*
 * A catalog node with an id and a name. Only id has a setter, so id alone can be reassigned after
 * parsing, and Subcategory inherits both.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * A department of the catalog (v2/catalog/categories).
 */
public class Category implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
