package about;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * The about screen's graph: the screen's arguments bound in, its view models out. Reached from the
 * profile component as its callers name it (getProfileViewModels().forArguments(...)).
 */
public interface AboutComponent {

    ViewModelProvider.Factory getViewModelFactory();

    interface Factory {
        @NotNull
        AboutComponent forArguments(@BindsInstance @NotNull AboutAppArguments arguments);
    }
}
