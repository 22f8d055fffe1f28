/*
 * Declares the source of rule items as an RxJava Observable that emits each rule separately.
 */
package com.brasanor.mlapp.features.rules.domain;

import rx.Observable;

public interface RulesSource {
	Observable<RuleItem> getRules();
}
