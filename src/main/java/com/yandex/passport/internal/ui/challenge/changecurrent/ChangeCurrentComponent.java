/*
 * Dagger component for the change-current challenge. Its Builder binds a ChallengeData.Item and a
 * SetCurrentChallengeHandler, the same types ChangeCurrentInteractorFactory takes, and
 * getSessionProvider yields SetCurrentSessionProvider instances.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.ui.challenge.ChallengeData;

import dagger.BindsInstance;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public interface ChangeCurrentComponent {
   Provider<SetCurrentSessionProvider> getSessionProvider();

   public interface Builder {
      @BindsInstance
      @NotNull
      ChangeCurrentComponent.Builder challengeData(@NotNull ChallengeData.Item challengeData);

      ChangeCurrentComponent build();

      @BindsInstance
      @NotNull
      ChangeCurrentComponent.Builder viewModel(@NotNull SetCurrentChallengeHandler viewModel);
   }
}
