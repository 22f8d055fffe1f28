/*
 * Chat message event with text, a PersonRole and a zone-less ThreeTen LocalDateTime; the generated
 * class requires all three and rejects null for each.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import org.immutables.value.Value;
import org.threeten.bp.LocalDateTime;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface HelpDeskMessage extends HelpDeskEvent {

    @Value.Parameter String content();

    @Value.Parameter PersonRole person();

    @Value.Parameter LocalDateTime dateTime();
}
