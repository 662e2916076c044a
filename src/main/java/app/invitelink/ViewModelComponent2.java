package app.invitelink;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes the view model factory for a graph bound to VeldaTecArguments.
 */
public interface ViewModelComponent2 {

    /**
     * The arguments are bound as an instance, so every object in the built graph can inject them.
     */
    public interface Builder {
        @NotNull
        ViewModelComponent2 bind(@BindsInstance @NotNull VeldaTecArguments arguments);
    }

    ViewModelProvider.Factory getViewModelFactory();
}
