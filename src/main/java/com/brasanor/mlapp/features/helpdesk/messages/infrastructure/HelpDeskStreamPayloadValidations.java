/*
 * Decides whether a help-desk stream payload is usable before it is mapped. The payload must carry
 * at least one of its three state fields. Then every ticket, every message group within each
 * ticket and every related message within each group must pass nested checks. Each loop stops at
 * the first failure, and any failure rejects the whole payload.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure;

import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskMessagePayload;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskMessagesGroupingPayload;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskStreamPayload;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskTicketPayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class HelpDeskStreamPayloadValidations {
    public static boolean validate(HelpDeskStreamPayload payload) {
        return hasStateAssigned(payload)
                && validateAllTickets(payload.tickets);
    }

    private static boolean hasStateAssigned(HelpDeskStreamPayload payload) {
        // Any single non-null field is enough; the values themselves are not inspected.
        return payload.cancellable != null
                || payload.disputable != null
                || payload.raetable != null;
    }

    private static boolean validateAllTickets(List<HelpDeskTicketPayload> tickets) {
        // A null ticket list passes, unlike message groups and related messages below, which must
        // be non-empty.
        if (tickets != null) {
            for (HelpDeskTicketPayload p : tickets) {
                if (!validTickedPayload(p)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean validTickedPayload(HelpDeskTicketPayload t) {
        // A ticket with no message groups fails the entire payload, not just that ticket.
        return Preconditions.notNullOrEmpty(t.messagesGroups)
                && validateAllMessages(t.messagesGroups);
    }

    private static boolean validateAllMessages(List<HelpDeskMessagesGroupingPayload> messages) {
        for (HelpDeskMessagesGroupingPayload p : messages) {
            if (!validTicketMessageGroup(p)) {
                return false;
            }
        }
        return true;
    }

    private static boolean validTicketMessageGroup(HelpDeskMessagesGroupingPayload p) {
        return validReferenceDate(p.messagesReferenceDate)
                && Preconditions.notNullOrEmpty(p.relatedMessages)
                && validateAllRelatedMessages(p.relatedMessages);
    }

    private static boolean validReferenceDate(String d) {
        // Null or empty fails. Otherwise the string must parse as an ISO date-time: a value with
        // no time part throws and returns false, while a trailing offset is accepted by the
        // formatter and dropped by LocalDateTime.
        if (!Preconditions.isNullOrEmpty(d)) {
            try {
                LocalDateTime.parse(d, DateTimeFormatter.ISO_DATE_TIME);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private static boolean validateAllRelatedMessages(List<HelpDeskMessagePayload> messages) {
        for (HelpDeskMessagePayload p : messages) {
            if (!validMessage(p)) {
                return false;
            }
        }
        return true;
    }

    private static boolean validMessage(HelpDeskMessagePayload m) {
        // A message needs both non-empty text and a non-empty role; a single blank message rejects
        // the whole payload.
        return !Preconditions.isNullOrEmpty(m.message) && !Preconditions.isNullOrEmpty(m.role);
    }
}
