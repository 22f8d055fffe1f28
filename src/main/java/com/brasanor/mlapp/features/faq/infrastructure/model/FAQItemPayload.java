/*
 * Holds one raw FAQ entry. Either field may be null, so FAQValidations checks each entry before
 * use.
 */
package com.brasanor.mlapp.features.faq.infrastructure.model;

public class FAQItemPayload {
  String answer;
  String question;

  public String getQuestion() {
    return question;
  }

  public String getAnswer() {
    return answer;
  }

  public FAQItemPayload(String question, String answer) {
    this.answer = answer;
    this.question = question;
  }
}
