/*
 * Contract for the auth SDK sloth screen. Its Builder takes the Activity, the ProgressProperties
 * and the internal-named SlothParams as bound instances before build() is called. Its getters
 * expose the screen subcomponent builder, the view-model factory, those params and a white-label
 * flag.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import android.app.Activity;

import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponent;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface AuthSdkSlothComponent {

  SlothScreenComponent.Builder getSlothScreenComponentBuilder();

  AuthSdkSlothViewModel.Factory getViewModelFactory();

  /**
   * Both this getter and setSlothParams carry the "internal" qualifier, and that shared qualifier
   * is what ties them to the same binding.
   */
  @Named("internal")
  @NotNull
  SlothParams getSlothParams();

  boolean isWhiteLabel();

  interface Builder {
    AuthSdkSlothComponent build();

    @BindsInstance
    @NotNull
    Builder setActivity(@NotNull Activity activity);

    @BindsInstance
    @NotNull
    Builder setProgressProperties(@NotNull ProgressProperties progressProperties);

    @BindsInstance
    @NotNull
    Builder setSlothParams(@NotNull @Named("internal") SlothParams params);
  }
}
