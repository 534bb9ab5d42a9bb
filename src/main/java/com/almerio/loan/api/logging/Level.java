/*
 * Levels are ordered from least to most output, and each one writes everything the previous one
 * does.
 */
package com.almerio.loan.api.logging;

/**
 * How much of each call LoggingInterceptor writes: the request and status lines only, plus the
 * headers, or plus the bodies too.
 */
public enum Level {
    BASIC,
    HEADERS,
    BODY
}
