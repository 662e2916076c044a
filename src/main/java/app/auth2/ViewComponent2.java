package app.auth2;

import android.app.Activity;
import android.os.Bundle;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger component for a view model, bound to an activity and two named bundles.
 */
public interface ViewComponent2 {
  /**
   * The two Bundle bindings share a type, so only the Named qualifiers keep saved state and
   * arguments apart.
   */
  ViewModel2 getViewModel();

  /**
   * The builder of the component.
   */
  interface Builder {
    /**
     * Sets Activity.
     */
    @BindsInstance
    @NotNull Builder activity(@NotNull Activity activity);
    /**
     * Sets saved state bundle.
     */
    @BindsInstance
    @NotNull Builder savedState(@Named("view_saved_state") @NotNull Bundle savedState);
    /**
     * Sets view arguments.
    */
    @BindsInstance
    @NotNull Builder arguments(@Named("view_arguments") @NotNull Bundle arguments);
    /**
     * Builds the component.
     */
    ViewComponent2 build();
  }
}
