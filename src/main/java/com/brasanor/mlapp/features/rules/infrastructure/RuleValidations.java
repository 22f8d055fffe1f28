/*
 * Decides whether a rule payload is complete enough to become a RuleItem: the payload must be
 * present and none of its four text fields may be flagged by Preconditions.isNullOrEmpty.
 */
package com.brasanor.mlapp.features.rules.infrastructure;

import com.brasanor.mlapp.features.rules.infrastructure.model.RuleItemPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class RuleValidations {
	
	public static boolean validate(RuleItemPayload rule) {
		// The null check runs first and && stops there, so the getters are never called on a null
		// payload.
		return !isNull(rule) && 
				hasTextTitle(rule.getTextTitle()) &&
				hasListTitle(rule.getListTitle()) &&
				hasListSubtitle(rule.getListSubtitle()) &&
				hasText(rule.getText());
	}
	
	private static boolean hasTextTitle(String textTitle) {
		return !Preconditions.isNullOrEmpty(textTitle);
	}
	
	private static boolean hasListTitle(String listTitle) {
		return !Preconditions.isNullOrEmpty(listTitle);
	}
	
	private static boolean hasListSubtitle(String listSubTitle) {
		return !Preconditions.isNullOrEmpty(listSubTitle);
	}
	
	private static boolean hasText(String text) {
		return !Preconditions.isNullOrEmpty(text);
	}
	
	private static boolean isNull(RuleItemPayload rule) {
		return rule == null;
	}

}
