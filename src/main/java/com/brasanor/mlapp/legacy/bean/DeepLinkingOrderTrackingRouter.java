/*
 * Router to the ORDERS route that carries no payload; getData always returns null, so callers must
 * handle null.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public class DeepLinkingOrderTrackingRouter implements DeepLinkRouter {

	@Override
	public Serializable getData() {
		return null;
	}

	@Override
	public DeepLinkingRoute getRoute() {
		return DeepLinkingRoute.ORDERS;
	}
}
