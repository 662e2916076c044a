/*
 * A member-less class; the private constructor prevents creating instances from outside.
 */
package com.lanvivan.feature.conductor.api;

public final class ConductorApiResources {
  private ConductorApiResources() {
  }
}
