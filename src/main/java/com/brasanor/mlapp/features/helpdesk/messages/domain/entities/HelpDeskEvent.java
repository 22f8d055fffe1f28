/*
 * Empty marker supertype of every item that HelpDeskEventsSource streams emit.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

public interface HelpDeskEvent {

}
