/*
 * Holds nothing; the private constructor keeps other code from instantiating it.
 */
package com.lanvivan.feature.conductor.impl;

public final class ConductorImplResources {
  private ConductorImplResources() {
  }
}
