/*
 * Gson root of the help-desk stream: three optional action flags and the ticket list.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpDeskStreamPayload {

  /**
   * Boxed Booleans stay null when the key is absent; the mapper treats null the same as false.
   */
  @SerializedName("is_cancellable")
  public Boolean cancellable;

  @SerializedName("is_disputable")
  public Boolean disputable;

  @SerializedName("is_rateable")
  public Boolean raetable;

  public List<HelpDeskTicketPayload> tickets;
}
