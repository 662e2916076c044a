/*
 * Declares the auth screen's component: its builder binds the AuthFullscreenArguments instance,
 * and the built component hands out the presenter.
 */
package app.auth.ui;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface AuthorizationComponent {
  AuthFullscreenPresenter getAuthorizationPresenter();

  interface Builder {
    @BindsInstance
    @NotNull
    Builder activityDependencies(@NotNull AuthFullscreenArguments arguments);

    AuthorizationComponent build();
  }
}
