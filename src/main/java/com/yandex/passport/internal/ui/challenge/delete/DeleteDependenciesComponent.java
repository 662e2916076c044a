/*
 * Dagger component for account deletion. It exposes the view-model factory, the bound properties,
 * a white-label flag and a builder for the sloth screen component.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import android.app.Activity;

import com.yandex.passport.internal.ui.sloth.screen.SlothScreenComponent;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface DeleteDependenciesComponent {

   DeleteAccountViewModel.DeleteAccountViewModelFactory getViewModelFactory();

   DeleteAccountProperties getProperties();

   boolean isWhiteLabel();

   SlothScreenComponent.Builder getSlothScreenComponentBuilder();

   /**
    * Binds the Activity and the DeleteAccountProperties the component is built from.
    */
   public interface Builder {
      @BindsInstance
      @NotNull
      DeleteDependenciesComponent.Builder setActivity(@NotNull Activity activity);

      @BindsInstance
      @NotNull
      DeleteDependenciesComponent.Builder setDeleteAccountProperties(@NotNull DeleteAccountProperties properties);

      DeleteDependenciesComponent build();
   }
}
