/*
 * Empty holder class; its private constructor stops any instance being created.
 */
package com.lanvivan.feature.profile.api;

public final class ProfileApiResources {
   private ProfileApiResources() {
   }
}
