/*
 * Creates AvatarDrawableProvider2 instances for the injector from a renderer provider and an
 * activity provider. The create method stores the providers. Each get call resolves both and
 * passes them to newInstance, which constructs a new object every time.
 */
package app.di.avatar;

import android.app.Activity;

import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvatarPresenterFactory implements Factory {
   private final Provider renderer;
   private final Provider activity;

   private AvatarPresenterFactory(Provider renderer, Provider activity) {
      this.renderer = renderer;
      this.activity = activity;
   }

   public static AvatarPresenterFactory create(Provider renderer, Provider activity) {
      return new AvatarPresenterFactory(renderer, activity);
   }

   public static AvatarDrawableProvider2 newInstance(AvatarBitmapRenderer renderer, Activity activity) {
      return new AvatarDrawableProvider2(renderer, activity);
   }

   @Override
   public AvatarDrawableProvider2 get() {
      // The renderer is passed first and the activity second, matching newInstance. The activity
      // provider's value must be an Activity, not merely a Context.
      return newInstance((AvatarBitmapRenderer)this.renderer.get(), (Activity)this.activity.get());
   }
}
