/*
 * Dagger component for the delete-forever challenge. Its Builder binds a challenge flag, the
 * DeleteForever data and the view model, the same three types DeleteViewModelFactory takes.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.ui.challenge.ChallengeData;

import dagger.BindsInstance;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public interface DeleteComponent {
   Provider getSessionProvider();

   public interface Builder {
      @BindsInstance
      @NotNull
      DeleteComponent.Builder isChallengeNeeded(boolean isChallengeNeeded);

      @BindsInstance
      @NotNull
      DeleteComponent.Builder challengeData(@NotNull ChallengeData.DeleteForever challengeData);

      @BindsInstance
      @NotNull
      DeleteComponent.Builder viewModel(@NotNull DeleteForeverChallengeViewModel viewModel);

      DeleteComponent build();
   }
}
