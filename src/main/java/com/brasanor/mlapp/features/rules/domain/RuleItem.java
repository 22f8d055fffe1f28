/*
 * Declares the four-string rule value that ImmutableRuleItem implements, and the nested Builder is
 * the public way to build one.
 */
package com.brasanor.mlapp.features.rules.domain;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface RuleItem {
	String textTitle();

	String listTitle();

	String listSubtitle();

	String text();

	public static class Builder extends ImmutableRuleItem.Builder {
	}
}
