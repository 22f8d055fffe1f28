/*
 * Empty class with no fields or methods, so its type alone carries any meaning.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui.events;

public class OnSellerFeedbackClicked {}
