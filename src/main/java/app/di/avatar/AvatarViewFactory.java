/*
 * Creates AvatarCreator instances for the injector from a context, a renderer and a drawable
 * provider. The context and renderer are resolved on each get call. The drawable provider itself
 * is handed over unresolved, so the creator decides when and how often to obtain drawables.
 */
package app.di.avatar;

import android.content.Context;

import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer;
import com.yandex.messaging.internal.avatar.AvatarCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvatarViewFactory implements Factory {
   private final Provider context;
   private final Provider renderer;
   private final Provider drawableProvider;

   private AvatarViewFactory(Provider context, Provider renderer, Provider drawableProvider) {
      this.context = context;
      this.renderer = renderer;
      this.drawableProvider = drawableProvider;
   }

   public static AvatarViewFactory create(Provider context, Provider renderer, Provider drawableProvider) {
      return new AvatarViewFactory(context, renderer, drawableProvider);
   }

   public static AvatarCreator newInstance(Context context, AvatarBitmapRenderer renderer, javax.inject.Provider drawableProvider) {
      return new AvatarCreator(context, renderer, drawableProvider);
   }

   @Override
   public AvatarCreator get() {
      // The provider object is passed as is rather than calling get on it, so no drawable is built
      // while the AvatarCreator is being constructed.
      return newInstance((Context)this.context.get(), (AvatarBitmapRenderer)this.renderer.get(), this.drawableProvider);
   }
}
