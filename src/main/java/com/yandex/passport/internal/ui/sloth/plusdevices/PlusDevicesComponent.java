/*
 * Declares the plus-devices screen component. Its builder binds the activity, the screen
 * properties and the progress properties. The built component returns those progress settings, a
 * white-label flag, a view model factory and a builder for the nested screen component.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices;

import android.app.Activity;

import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponent;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface PlusDevicesComponent {
     ProgressProperties getProgressProperties();

     boolean isWhiteLabel();

     PlusDevicesViewModel.Factory2 getViewModelFactory();

     SlothScreenComponent.Builder getSlothScreenComponentBuilder();

     /**
      * Each setter binds its argument as an instance. Dagger's build fails if any of the three was
      * not set.
      */
     interface Builder {

         @BindsInstance
         @NotNull
         Builder setActivity(@NotNull Activity activity);

         @BindsInstance
         @NotNull
         Builder setProperties(@NotNull ManagingPlusDevicesProperties properties);

         @BindsInstance
         @NotNull
         Builder setProgressProperties(@NotNull ProgressProperties progressProperties);

         PlusDevicesComponent build();
     }
}
