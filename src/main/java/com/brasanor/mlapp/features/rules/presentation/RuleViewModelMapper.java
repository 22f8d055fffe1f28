/*
 * Turns a domain RuleItem into a RuleViewModel by copying its four values into
 * ImmutableRuleViewModel's builder. Every value must be non-null, because that builder throws
 * NullPointerException on a null one.
 */
package com.brasanor.mlapp.features.rules.presentation;

import com.brasanor.mlapp.features.rules.domain.RuleItem;

public class RuleViewModelMapper {

    public static RuleViewModelMapper create() {
        return new RuleViewModelMapper();
    }

    public RuleViewModel mappedRuleItem(RuleItem ruleItem) {
        return ImmutableRuleViewModel.builder()
                .listTitle(ruleItem.listTitle())
                .listSubtitle(ruleItem.listSubtitle())
                .textTitle(ruleItem.textTitle())
                .text(ruleItem.text())
                .build();
    }
}
