/*
 * Gson model for one chat message: the sender role string, later mapped to a PersonRole, and the
 * message text.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models;

public class HelpDeskMessagePayload {

  public String role;

  public String message;
}
