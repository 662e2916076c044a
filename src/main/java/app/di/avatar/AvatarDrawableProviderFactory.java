/*
 * Creates AvatarDrawableProvider instances for the injector from a context provider, a renderer
 * provider and an image manager provider. The context and renderer are resolved on every get call.
 * The image manager provider is not resolved at all; it is wrapped in a Lazy instead, so no
 * ImageManager is created until the built object first asks for one.
 */
package app.di.avatar;

import android.content.Context;

import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvatarDrawableProviderFactory implements Factory {
   private final Provider context;
   private final Provider renderer;
   private final Provider imageManagerProvider;

   private AvatarDrawableProviderFactory(Provider context, Provider renderer, Provider imageManagerProvider) {
      this.context = context;
      this.renderer = renderer;
      this.imageManagerProvider = imageManagerProvider;
   }

   public static AvatarDrawableProviderFactory create(Provider context, Provider renderer, Provider imageManagerProvider) {
      return new AvatarDrawableProviderFactory(context, renderer, imageManagerProvider);
   }

   public static AvatarDrawableProvider newInstance(Context context, AvatarBitmapRenderer renderer, Lazy imageManagerLazy) {
      return new AvatarDrawableProvider(context, renderer, imageManagerLazy);
   }

   @Override
   public AvatarDrawableProvider get() {
      // DoubleCheck.lazy memoizes the first value the provider returns for this one
      // AvatarDrawableProvider. Each get call creates a new Lazy, so separate providers do not
      // share that cached value.
      return newInstance((Context)this.context.get(), (AvatarBitmapRenderer)this.renderer.get(), DoubleCheck.lazy(this.imageManagerProvider));
   }
}
