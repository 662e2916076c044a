/*
 * Declares a component exposing a ViewModel factory, created by Factory2 with ContactListArguments
 * bound as an instance.
 */
package phonecontacts;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ViewModelComponent2 {
  ViewModelProvider.Factory getViewModelFactory();

  interface Factory2 {
    @NotNull
    ViewModelComponent2 create(@BindsInstance @NotNull ContactListArguments args);
  }
}
