/*
 * Categories that NetworkingErrorTransformer maps network failures into, and that
 * NetworkingErrorViewTransformer reads to pick a report.
 */
package com.brasanor.mlapp.features.shared.networkreporting;

public enum NetworkingError {
    COMMUNICATION_ERROR,
    NO_INTERNET_AVAILABLE,
    SLOW_NETWORKING,
    UNKNOW
}
