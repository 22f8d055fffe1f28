/*
 * Immutable value holding only the shared helpdesk parameters; the generated builder constructor
 * throws unless created through this nested Builder.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface MessagesForOrderParameters extends HelpdeskCommomParameters {

    class Builder extends ImmutableMessagesForOrderParameters.Builder {

    }

}
