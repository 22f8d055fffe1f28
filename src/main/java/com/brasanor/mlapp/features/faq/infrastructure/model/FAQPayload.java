/*
 * Gson target for the FAQ response. The JSON key "objects" fills faqItems, which stays null when
 * that key is absent.
 */
package com.brasanor.mlapp.features.faq.infrastructure.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQPayload {

  @SerializedName("objects") List<FAQItemPayload> faqItems;

  public List<FAQItemPayload> getFaqItems() {
    return faqItems;
  }
}
