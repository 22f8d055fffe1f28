/*
 * Builds the request bodies for the mediation and message-to-seller calls by copying fields from
 * the domain parameter objects onto Gson-annotated models. Both overloads fill the same nested
 * item metadata, and productId is stored in sku.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.mappers;

import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.MessageToSellerParameters;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.RequireMediationParameters;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.MessageToSellerBody;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.RequireMediationBody;

public class HelpdeskBodyMappers {

  /**
   * The mediation body carries only the customer id and the item metadata; unlike the message
   * body, it has no text.
   */
  public static RequireMediationBody convert(RequireMediationParameters parameters) {
    final RequireMediationBody body = new RequireMediationBody();
    final RequireMediationBody.Meta meta = new RequireMediationBody.Meta();
    body.customerId = parameters.customerId();
    meta.productOffset = parameters.productOffset();
    meta.sellerId = parameters.sellerId();
    meta.productOffset = parameters.productOffset();
    // productId is sent under the sku key inside the item object.
    meta.sku = parameters.productId();
    body.meta = meta;
    return body;
  }

  /**
   * Produces the same result as SendMessageToSellerBodyMapper.convert: the message text goes at
   * the top level next to the customer id.
   */
  public static MessageToSellerBody convert(MessageToSellerParameters parameters) {
    final MessageToSellerBody body = new MessageToSellerBody();
    body.customerId = parameters.customerId();
    body.messageToSend = parameters.message();
    final MessageToSellerBody.Meta meta = new MessageToSellerBody.Meta();
    meta.productOffset = parameters.productOffset();
    meta.sellerId = parameters.sellerId();
    meta.productOffset = parameters.productOffset();
    meta.sku = parameters.productId();
    body.meta = meta;
    return body;
  }
}
