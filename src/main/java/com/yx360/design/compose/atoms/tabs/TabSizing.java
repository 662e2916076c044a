/*
 * Defines tab sizing options; Hug is a stateless singleton option whose equality depends only on
 * its type, never on identity.
 */
package com.yx360.design.compose.atoms.tabs;

public interface TabSizing {
   public static final class Hug implements TabSizing {
      public static final int $stable = 0;
      public static final TabSizing.Hug INSTANCE = new TabSizing.Hug();

      private Hug() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Any Hug equals any other Hug, so the fixed hash code below stays consistent with
            // equals.
            return !(other instanceof TabSizing.Hug) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return -872545743;
      }

      @Override
      public String toString() {
         return "Hug";
      }
   }
}
