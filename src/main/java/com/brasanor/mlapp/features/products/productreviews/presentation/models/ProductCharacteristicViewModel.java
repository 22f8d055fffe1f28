/*
 * Mutable form model for one characteristic the user can rate. id and name are fixed at
 * construction, while givenScore starts at 0 and changes through updateScore.
 * NewProductReviewInformationMapper reads givenScore when the review is built.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.models;

public class ProductCharacteristicViewModel {

  private String id;
  private String name;
  private int givenScore;

  public ProductCharacteristicViewModel(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String id() {
    return id;
  }

  public String name() {
    return name;
  }

  public int givenScore() {
    return givenScore;
  }

  public void updateScore(int givenScore) {
    this.givenScore = givenScore;
  }

  @Override
  public String toString() {
    return "ProductCharacteristicViewModel{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", givenScore=" + givenScore +
        '}';
  }
}
