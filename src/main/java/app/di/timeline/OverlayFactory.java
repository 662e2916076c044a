/*
 * Creates TimelineOverlay instances for the injector from a context, an ImageManager and a
 * HostResolver. The create method stores the three providers. Each get call resolves all three in
 * newInstance's parameter order and constructs a new overlay. Unlike the avatar factories in this
 * program, the ImageManager here is resolved eagerly instead of through a Lazy.
 */
package app.di.timeline;

import android.content.Context;

import com.yandex.images.ImageManager;
import com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay;

import messenger.hosts.HostResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OverlayFactory implements Factory {
   private final Provider context;
   private final Provider imageManager;
   private final Provider hostResolver;

   private OverlayFactory(Provider context, Provider imageManager, Provider hostResolver) {
      this.context = context;
      this.imageManager = imageManager;
      this.hostResolver = hostResolver;
   }

   public static OverlayFactory create(Provider context, Provider imageManager, Provider hostResolver) {
      return new OverlayFactory(context, imageManager, hostResolver);
   }

   public static TimelineOverlay newInstance(Context context, ImageManager imageManager, HostResolver hostResolver) {
      return new TimelineOverlay(context, imageManager, hostResolver);
   }

   @Override
   public TimelineOverlay get() {
      // All three providers are read on every call, so an unscoped ImageManager binding would
      // yield a separate manager for each overlay.
      return newInstance((Context)this.context.get(), (ImageManager)this.imageManager.get(), (HostResolver)this.hostResolver.get());
   }
}
