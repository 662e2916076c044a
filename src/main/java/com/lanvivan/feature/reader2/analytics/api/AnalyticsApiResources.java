/*
 * Empty holder class; its private constructor stops any instance being created.
 */
package com.lanvivan.feature.reader2.analytics.api;

public final class AnalyticsApiResources {
   private AnalyticsApiResources() {
   }
}
