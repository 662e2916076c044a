/*
 * Holds no members; its private constructor prevents any instance from being created.
 */
package com.lanvivan.core.network;

public final class AppResources {
  private AppResources() {
  }
}
