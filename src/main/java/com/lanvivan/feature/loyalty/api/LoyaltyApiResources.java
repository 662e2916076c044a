/*
 * Holds no members; the private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.loyalty.api;

public final class LoyaltyApiResources {
    private LoyaltyApiResources() {
    }
}
