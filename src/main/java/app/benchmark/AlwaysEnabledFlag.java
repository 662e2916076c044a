/*
 * Singleton flag whose isEnabled always returns true; obtain it through INSTANCE.
 */
package app.benchmark;

public final class AlwaysEnabledFlag {
   public static final AlwaysEnabledFlag INSTANCE = new AlwaysEnabledFlag();

   private AlwaysEnabledFlag() {
   }

   public final boolean isEnabled() {
      return true;
   }
}
