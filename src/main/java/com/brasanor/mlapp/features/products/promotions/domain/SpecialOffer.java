package com.brasanor.mlapp.features.products.promotions.domain;

/**
 * Marker interface
 */
public interface SpecialOffer {
}
