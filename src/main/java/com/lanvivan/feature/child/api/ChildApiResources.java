/*
 * Carries no state or behaviour; the private constructor stops outside instantiation.
 */
package com.lanvivan.feature.child.api;

public final class ChildApiResources {
  private ChildApiResources() {
  }
}
