/*
 * Creates AvatarLoader instances for the injector from an image manager provider and a renderer
 * provider. The renderer is resolved on each get call. The image manager is wrapped in a Lazy, so
 * each loader obtains it only on first use and keeps the same value afterwards.
 */
package app.di.avatar;

import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer;
import com.yandex.messaging.internal.avatar.AvatarLoader;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvatarHolderFactory implements Factory {
   private final Provider imageManagerProvider;
   private final Provider renderer;

   private AvatarHolderFactory(Provider imageManagerProvider, Provider renderer) {
      this.imageManagerProvider = imageManagerProvider;
      this.renderer = renderer;
   }

   public static AvatarHolderFactory create(Provider imageManagerProvider, Provider renderer) {
      return new AvatarHolderFactory(imageManagerProvider, renderer);
   }

   public static AvatarLoader newInstance(Lazy imageManagerLazy, AvatarBitmapRenderer renderer) {
      return new AvatarLoader(imageManagerLazy, renderer);
   }

   @Override
   public AvatarLoader get() {
      // The Lazy is created per call, so each AvatarLoader memoizes its own ImageManager rather
      // than sharing one through this factory.
      return newInstance(DoubleCheck.lazy(this.imageManagerProvider), (AvatarBitmapRenderer)this.renderer.get());
   }
}
