/*
 * Each get or newInstance call returns a new EphemeralMessageOverlay.Factory2, and the factory
 * object itself holds no state. ChatScreenFactory consumes this type through its field named
 * viewHolder.
 */
package app.di.timeline;

import dagger.internal.Factory;

/**
 * Dagger factory for EphemeralMessageOverlay.Factory2, which needs nothing.
 */
public final class ViewHolderFactory implements Factory {
   private ViewHolderFactory() {
   }

   public static ViewHolderFactory create() {
      return new ViewHolderFactory();
   }

   public static EphemeralMessageOverlay.Factory2 newInstance() {
      return new EphemeralMessageOverlay.Factory2();
   }

   @Override
   public EphemeralMessageOverlay.Factory2 get() {
      return newInstance();
   }
}
