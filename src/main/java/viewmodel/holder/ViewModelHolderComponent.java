/*
 * Declares a component exposing a ViewModel factory. Its Builder's single method binds
 * UnauthorizedArguments and returns the finished component directly.
 */
package viewmodel.holder;

import androidx.lifecycle.ViewModelProvider;

import app.chat.factories.UnauthorizedArguments;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ViewModelHolderComponent {
  ViewModelProvider.Factory getViewModelFactory();

  interface Builder {
    @NotNull
    ViewModelHolderComponent dependency(
        @BindsInstance @NotNull UnauthorizedArguments arguments);
  }
}
