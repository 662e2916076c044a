package com.yandex.messaging.ui.calllist;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * The call list screen's component, written from its caller (CallListFragment.loadContent), in the
 * form of the settings screen's SettingsComponent.
 */
public interface CallListComponent {

    /**
     * Factory that builds the call list's view models (CallListViewModel) from this component's graph.
     */
    ViewModelProvider.Factory getViewModelFactory();

    public interface CallListComponentFactory {
        @NotNull
        CallListComponent create(@BindsInstance @NotNull CallListArgs callListArgs);
    }
}
