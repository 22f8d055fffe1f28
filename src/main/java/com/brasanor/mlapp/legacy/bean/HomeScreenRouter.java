/*
 * Router to HOME_SCREEN whose payload is Integer.MAX_VALUE, returned through a covariant Integer
 * getData.
 */
package com.brasanor.mlapp.legacy.bean;

public class HomeScreenRouter implements DeepLinkRouter {

	@Override
	public Integer getData() {
		return Integer.MAX_VALUE;
	}

	@Override
	public DeepLinkingRoute getRoute() {
		return DeepLinkingRoute.HOME_SCREEN;
	}
}
