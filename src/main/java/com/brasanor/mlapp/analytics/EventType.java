package com.brasanor.mlapp.analytics;

/**
 * Tipos de eventos de tracking
 */
public enum EventType {
    ECOMMERCE,
    EVENT,
    USER
}
