/*
 * Serializable holder for one product id, which is set only through the constructor and read back
 * by getProductId.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public class DeepLinkProductInfo implements Serializable {




	private String productId;


	public DeepLinkProductInfo(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

}
