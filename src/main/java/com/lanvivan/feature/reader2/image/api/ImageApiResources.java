/*
 * Empty holder class with a private constructor and no other members.
 */
package com.lanvivan.feature.reader2.image.api;

public final class ImageApiResources {
  private ImageApiResources() {}
}
