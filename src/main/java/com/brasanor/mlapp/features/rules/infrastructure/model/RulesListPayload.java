/*
 * Top-level JSON wrapper whose rules array Gson reads into RuleItemPayload entries; ruleItems
 * stays null when that key is absent.
 */
package com.brasanor.mlapp.features.rules.infrastructure.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RulesListPayload {

    @SerializedName(value = "rules")
    List<RuleItemPayload> ruleItems;

    public List<RuleItemPayload> getRuleItems() {
        return ruleItems;
    }
}
