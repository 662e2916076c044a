/*
 * A component that exposes a ViewModelProvider.Factory; its ComponentFactory builds one from
 * ResolveInviteLinkArguments bound as an instance through Dagger's @BindsInstance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ViewModelComponent2 {
    ViewModelProvider.Factory getViewModelFactory();

    public interface ComponentFactory {
        @NotNull
        ViewModelComponent2 create(@BindsInstance @NotNull ResolveInviteLinkArguments arguments);
    }
}
