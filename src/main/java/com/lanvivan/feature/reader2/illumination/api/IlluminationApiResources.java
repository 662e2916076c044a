/*
 * Empty holder class with a private constructor and no other members.
 */
package com.lanvivan.feature.reader2.illumination.api;

public final class IlluminationApiResources {
  private IlluminationApiResources() {}
}
