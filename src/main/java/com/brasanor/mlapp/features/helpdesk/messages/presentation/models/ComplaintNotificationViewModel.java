/*
 * Help-desk event view model that carries a disclaimer string, implemented by the generated
 * immutable class.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ComplaintNotificationViewModel extends HelpDeskEventViewModel {
    String disclaimer();
}
