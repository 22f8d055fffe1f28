/*
 * Event object holding one RuleViewModel, fixed at construction and read back through getRule.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.rules.presentation.RuleViewModel;

public class OnRuleClicked {
    private RuleViewModel rule;

    public RuleViewModel getRule() {
        return rule;
    }

    public OnRuleClicked(RuleViewModel rule) {
        this.rule = rule;
    }
}
