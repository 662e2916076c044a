/*
 * Empty holder class; the private constructor blocks instances from outside.
 */
package com.lanvivan.feature.brandedSplash.api;

public final class BrandedSplashApiResources {
  private BrandedSplashApiResources() {
  }
}
