/*
 * Holds no members; its private constructor prevents any instance from being created.
 */
package com.lanvivan.core.player;

public final class AppResources {
  private AppResources() {
  }
}
