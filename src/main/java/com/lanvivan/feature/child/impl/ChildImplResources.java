/*
 * Empty final class; a private constructor means it cannot be instantiated elsewhere.
 */
package com.lanvivan.feature.child.impl;

public final class ChildImplResources {
  private ChildImplResources() {
  }
}
