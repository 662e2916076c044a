/*
 * Creates a new ImageLoaderImpl for the injector on each get call, from the ProfileHolder its one
 * provider supplies.
 */
package app.di.avatar;

import com.yandex.messaging.profile.ProfileHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileFactory implements Factory {
   private final Provider profileHolder;

   private ProfileFactory(Provider profileHolder) {
      this.profileHolder = profileHolder;
   }

   public static ProfileFactory create(Provider profileHolder) {
      return new ProfileFactory(profileHolder);
   }

   public static ImageLoaderImpl newInstance(ProfileHolder profileHolder) {
      return new ImageLoaderImpl(profileHolder);
   }

   @Override
   public ImageLoaderImpl get() {
      return newInstance((ProfileHolder)this.profileHolder.get());
   }
}
