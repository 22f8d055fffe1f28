/*
 * Translates MessageToSellerParameters into the MessageToSellerBody sent to a seller, copying one
 * field at a time.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.mappers;

import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.MessageToSellerParameters;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.MessageToSellerBody;

public class SendMessageToSellerBodyMapper {

  /**
   * The customer id and message text go on the body; the seller id, product offset and productId
   * (as sku) go in the nested Meta, which is serialized as item.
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
