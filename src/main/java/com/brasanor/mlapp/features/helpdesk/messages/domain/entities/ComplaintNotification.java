/*
 * Event carrying a disclaimer string; copy = false leaves the generated class without with-methods
 * or copyOf.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface ComplaintNotification extends HelpDeskEvent {

    @Value.Parameter String disclaimer();
}
