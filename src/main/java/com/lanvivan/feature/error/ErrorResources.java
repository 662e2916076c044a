/*
 * Has no members; the private constructor stops other code from creating it.
 */
package com.lanvivan.feature.error;

public final class ErrorResources {
  private ErrorResources() {
  }
}
