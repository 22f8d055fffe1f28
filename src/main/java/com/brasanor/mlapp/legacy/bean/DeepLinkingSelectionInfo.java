/*
 * Serializable deep-link parameters for a selection, in three shapes: a selection id alone,
 * product ids with a selection id, or product ids with a category and subcategory. Any field a
 * constructor does not set stays null, so readers must check which shape they received.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Representation of parameters needed for perform a deeplinking of a selection
 */
public class DeepLinkingSelectionInfo implements Serializable {

	/**
	 * Shared sentinel built by the private no-argument constructor, so all four fields are null.
	 * Because it is a single static instance, callers can compare against it by reference.
	 */
	public static final DeepLinkingSelectionInfo MALFORMED_SELECTION = new DeepLinkingSelectionInfo();

	private List<String> productIds;

	private String selectionId;

	private String category;

	private String subcategory;

	private DeepLinkingSelectionInfo() {

	}

	public DeepLinkingSelectionInfo(String selectionId) {
		this.selectionId = selectionId;
	}

	public DeepLinkingSelectionInfo(List<String> productIds, String selectionId) {
		this.productIds = productIds;
		this.selectionId = selectionId;
	}

	public DeepLinkingSelectionInfo(List<String> productIds, String category, String subcategory) {
		this.productIds = productIds;
		this.category = category;
		this.subcategory = subcategory;
	}

	public List<String> getProductIds() {
		return productIds;
	}

	public String getSelectionId() {
		return selectionId;
	}

	public String getCategory() {
		return category;
	}

	public String getSubcategory() {
		return subcategory;
	}

}
