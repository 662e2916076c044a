/*
 * Empty class that cannot be instantiated, since its only constructor is private.
 */
package com.lanvivan.feature.subscription.impl;

public final class SubscriptionImplResources {
  private SubscriptionImplResources() {
  }
}
