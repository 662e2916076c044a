/*
 * Empty holder class; the private constructor blocks creating instances.
 */
package com.lanvivan.feature.reader2.banner;

public final class BannerResources {
   private BannerResources() {
   }
}
