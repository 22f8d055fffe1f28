package com.brasanor.deeplink;

/**
 * Be used for annotate every Basic DeepLink
 */
public @interface BasicDeepLink {
}
