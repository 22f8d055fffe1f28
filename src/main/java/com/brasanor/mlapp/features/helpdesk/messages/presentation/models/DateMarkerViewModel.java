/*
 * Help-desk event view model that carries an already formatted date string, implemented by the
 * generated immutable class.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface DateMarkerViewModel extends HelpDeskEventViewModel {
    String formattedDate();
}
