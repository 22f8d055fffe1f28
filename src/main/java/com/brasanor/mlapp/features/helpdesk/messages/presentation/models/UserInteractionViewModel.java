/*
 * Help-desk event value that adds nothing beyond the inherited type.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface UserInteractionViewModel extends HelpDeskEventViewModel{
}
