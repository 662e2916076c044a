/*
 * Empty holder class; the private constructor blocks creating instances.
 */
package com.lanvivan.feature.reader2.accessibility.impl;

public final class AccessibilityImplResources {
   private AccessibilityImplResources() {
   }
}
