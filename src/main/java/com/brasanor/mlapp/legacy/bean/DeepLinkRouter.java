/*
 * Contract pairing a deep-link route with a serializable payload for it.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public interface DeepLinkRouter {

	public Serializable getData();

	public DeepLinkingRoute getRoute();

}
