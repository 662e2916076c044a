/*
 * Empty holder class that cannot be instantiated, because its constructor is private.
 */
package com.lanvivan.feature.reader2.analytics.impl;

public final class AnalyticsImplResources {
   private AnalyticsImplResources() {
   }
}
