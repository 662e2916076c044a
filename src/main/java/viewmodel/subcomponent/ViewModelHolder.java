/*
 * Declares a component exposing a ViewModel factory, created by an argument-free factory.
 */
package viewmodel.subcomponent;

import androidx.lifecycle.ViewModelProvider;

public interface ViewModelHolder {
  ViewModelProvider.Factory getViewModelFactory();

  interface Factory2 {
    ViewModelHolder create();
  }
}
