/*
 * Empty holder class that cannot be instantiated, because its constructor is private.
 */
package com.lanvivan.feature.reader2.accessibility.api;

public final class AccessibilityApiResources {
   private AccessibilityApiResources() {
   }
}
