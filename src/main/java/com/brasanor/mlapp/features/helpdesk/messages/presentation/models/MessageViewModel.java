/*
 * Help-desk event value that adds message text to the inherited type.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface MessageViewModel extends HelpDeskEventViewModel{
    String text();

}
