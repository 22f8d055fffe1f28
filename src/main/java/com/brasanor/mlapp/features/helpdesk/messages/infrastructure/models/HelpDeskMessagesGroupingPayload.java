/*
 * Gson model for a batch of messages that share one register_date.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpDeskMessagesGroupingPayload {

  /**
   * HelpDeskPayloadMapper parses this with ISO_DATE_TIME, so it must hold a full date-time.
   */
  @SerializedName("register_date")
  public String messagesReferenceDate;

  /**
   * The JSON key is description, yet the value is the list of messages.
   */
  @SerializedName("description")
  public List<HelpDeskMessagePayload> relatedMessages;
}
