package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * Representation of parameters needed for perform a deeplinking search at the
 * home screen
 */
public class DeepLinkSearch implements Serializable {

	/**
	 * Package-private, so classes in this package can read or change it without the getter.
	 */
	String keyword;

	public DeepLinkSearch(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}
}
