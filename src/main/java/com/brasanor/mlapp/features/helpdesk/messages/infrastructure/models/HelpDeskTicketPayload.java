/*
 * Gson model for one ticket; HelpDeskPayloadMapper reads only ticketId, topic and messagesGroups.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpDeskTicketPayload {

  public int rating;

  @SerializedName("requested_mediation")
  public boolean mediated;

  public String status;

  /**
   * Becomes the ProtocolNumber shown to the user, but only for topics that produce a complaint.
   */
  @SerializedName("service_protocol")
  public String ticketId;

  @SerializedName("topic_details")
  public Topic topic;

  @SerializedName("messages")
  public List<HelpDeskMessagesGroupingPayload> messagesGroups;

  /**
   * The id decides whether a complaint and a protocol number are produced; the description becomes
   * the complaint disclaimer.
   */
  public static class Topic {

    public String id;

    public String description;
  }
}
