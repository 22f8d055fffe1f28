/*
 * Defines the four text values a rule screen shows; it is Serializable so a rule can travel inside
 * an Intent extra to the detail screen.
 */
package com.brasanor.mlapp.features.rules.presentation;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable(copy = false) @Value.Style(jdkOnly = true)
public abstract class RuleViewModel implements Serializable{

    public abstract String listSubtitle();

    public abstract String listTitle();

    public abstract String text();

    public abstract String textTitle();
}
