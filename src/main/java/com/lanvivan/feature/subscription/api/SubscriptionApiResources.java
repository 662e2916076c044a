/*
 * Empty class that cannot be instantiated, since its only constructor is private.
 */
package com.lanvivan.feature.subscription.api;

public final class SubscriptionApiResources {
  private SubscriptionApiResources() {
  }
}
