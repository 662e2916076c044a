/*
 * Empty, non-instantiable class: it has only a private constructor.
 */
package com.lanvivan.feature.cfi;

public final class CfiResources {
  private CfiResources() {
  }
}
