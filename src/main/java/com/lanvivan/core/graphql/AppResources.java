/*
 * Holds no members; its private constructor prevents any instance from being created.
 */
package com.lanvivan.core.graphql;

public final class AppResources {
  private AppResources() {
  }
}
