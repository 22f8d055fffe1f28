/*
 * Help-desk event value that adds a protocol number string to the inherited type.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProtocolNumberViewModel extends HelpDeskEventViewModel {
    String protocolNumber();
}
