/*
 * Holds nothing, and the private constructor blocks instances from outside.
 */
package com.lanvivan.feature.flags.api;

public final class FlagsApiResources {
  private FlagsApiResources() {
  }
}
