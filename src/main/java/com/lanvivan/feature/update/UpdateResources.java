/*
 * Empty class that cannot be instantiated, since its only constructor is private.
 */
package com.lanvivan.feature.update;

public final class UpdateResources {
  private UpdateResources() {
  }
}
