/*
 * Empty holder whose private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.flags.impl;

public final class FlagsImplResources {
  private FlagsImplResources() {
  }
}
