/*
 * Immutable value with just the shared helpdesk parameters; all five must be set, via the nested
 * Builder, before build.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface RequireMediationParameters extends HelpdeskCommomParameters {

    class Builder extends ImmutableRequireMediationParameters.Builder {

    }

}
