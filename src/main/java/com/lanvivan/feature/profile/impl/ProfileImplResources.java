/*
 * Holds drawable resource IDs as compile-time int constants; neither class can be instantiated.
 */
package com.lanvivan.feature.profile.impl;

public final class ProfileImplResources {
   private ProfileImplResources() {
   }

   public static final class drawable {
      public static final int img_child_mode = 2131235234;
      public static final int img_child_mode_top = 2131235235;

      private drawable() {
      }
   }
}
