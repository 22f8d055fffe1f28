/*
 * Immutable helpdesk event grouping related messages with an optional complaint notification and
 * protocol number.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface Ticket extends HelpDeskEvent {

    /**
     * The builder copies added messages into an unmodifiable list, empty when none were added.
     */
    List<HelpDeskMessage> relatedMessages();

    @Nullable
    ComplaintNotification complaintNotification();

    @Nullable
    ProtocolNumber protocolNumber();

}
