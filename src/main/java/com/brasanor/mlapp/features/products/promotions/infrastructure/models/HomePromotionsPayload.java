/*
 * Top-level response whose entries fetchPromotions emits one by one.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.models;

import java.util.List;

public class HomePromotionsPayload {
    public List<HomeObjectPayload> objects;
}
