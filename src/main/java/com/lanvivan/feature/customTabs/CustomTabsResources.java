/*
 * Empty final class; its private constructor prevents outside instantiation.
 */
package com.lanvivan.feature.customTabs;

public final class CustomTabsResources {
  private CustomTabsResources() {
  }
}
