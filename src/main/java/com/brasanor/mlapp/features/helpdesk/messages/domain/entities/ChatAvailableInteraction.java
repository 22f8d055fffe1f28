/*
 * Event carrying one HelpDeskActionType; the generated ImmutableChatAvailableInteraction.of(type)
 * builds it and rejects a null type.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ChatAvailableInteraction extends HelpDeskEvent {

    @Value.Parameter HelpDeskActionType type();
}
