/*
 * Creates a new AvatarPalette for the injector on each get call, from the Context its single
 * provider supplies.
 */
package app.di.avatar;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvatarStoreFactory implements Factory {
   private final Provider context;

   private AvatarStoreFactory(Provider context) {
      this.context = context;
   }

   public static AvatarStoreFactory create(Provider context) {
      return new AvatarStoreFactory(context);
   }

   public static AvatarPalette newInstance(Context context) {
      return new AvatarPalette(context);
   }

   @Override
   public AvatarPalette get() {
      return newInstance((Context)this.context.get());
   }
}
