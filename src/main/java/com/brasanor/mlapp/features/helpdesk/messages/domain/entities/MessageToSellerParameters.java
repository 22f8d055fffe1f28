/*
 * Immutable value with the shared helpdesk parameters plus a message string; instances come from
 * the nested Builder.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface MessageToSellerParameters extends HelpdeskCommomParameters {

    class Builder extends ImmutableMessageToSellerParameters.Builder {

    }

    String message();

}
