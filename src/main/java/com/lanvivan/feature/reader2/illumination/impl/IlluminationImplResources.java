/*
 * Empty holder class; the private constructor prevents any instances.
 */
package com.lanvivan.feature.reader2.illumination.impl;

public final class IlluminationImplResources {
  private IlluminationImplResources() {}
}
