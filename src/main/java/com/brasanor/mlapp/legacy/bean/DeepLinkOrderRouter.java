/*
 * Deep-link router to ORDER_DETAIL whose payload is the Order passed in; getData and getOrder
 * return that same instance.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public class DeepLinkOrderRouter implements DeepLinkRouter {


	private Order order;

	public Order getOrder() {
		return order;
	}

	@Override
	public Serializable getData() {
		return order;
	}

	@Override
	public DeepLinkingRoute getRoute() {
		return DeepLinkingRoute.ORDER_DETAIL;
	}

	public DeepLinkOrderRouter(Order order) {
		this.order = order;
	}
}
