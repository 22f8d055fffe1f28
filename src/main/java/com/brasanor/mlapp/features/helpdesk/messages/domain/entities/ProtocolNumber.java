/*
 * Immutable helpdesk event wrapping one non-null string, created with ImmutableProtocolNumber.of
 * or its builder.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ProtocolNumber extends HelpDeskEvent {

    @Value.Parameter
    String protocolNumber();

}
