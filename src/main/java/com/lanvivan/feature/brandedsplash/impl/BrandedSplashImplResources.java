/*
 * Holds no members; its private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.brandedSplash.impl;

public final class BrandedSplashImplResources {
  private BrandedSplashImplResources() {
  }
}
