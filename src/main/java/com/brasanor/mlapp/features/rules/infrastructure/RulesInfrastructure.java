/*
 * Supplies rule items from the remote API: it fetches the rules payload on the given I/O
 * scheduler, splits it into single entries, drops invalid ones and maps the rest to RuleItem
 * values.
 */
package com.brasanor.mlapp.features.rules.infrastructure;

import com.brasanor.mlapp.features.rules.domain.RuleItem;
import com.brasanor.mlapp.features.rules.domain.RulesSource;
import com.brasanor.mlapp.networking.LabsMobileAPI;

import rx.Observable;
import rx.Scheduler;

public class RulesInfrastructure implements RulesSource {

	private LabsMobileAPI mobileAPI;
	private Scheduler ioScheduler;

	public RulesInfrastructure(LabsMobileAPI mobileAPI, Scheduler ioScheduler) {
		this.mobileAPI = mobileAPI;
		this.ioScheduler = ioScheduler;
	}

	@Override
	public Observable<RuleItem> getRules() {
		// subscribeOn starts the fetch on ioScheduler. Filtering before map keeps entries that
		// fail validate away from the builder, whose setters throw on null.
		return mobileAPI.fetchRules().subscribeOn(ioScheduler)
				.flatMap(rulesPayload -> Observable.from(rulesPayload.getRuleItems()))
				.filter(ruleItemPayload -> RuleValidations.validate(ruleItemPayload))
				.map(ruleItemPayload -> new RuleItem.Builder().textTitle(ruleItemPayload.getTextTitle())
						.listTitle(ruleItemPayload.getListTitle()).listSubtitle(ruleItemPayload.getListSubtitle())
						.text(ruleItemPayload.getText()).build());
	}

}
