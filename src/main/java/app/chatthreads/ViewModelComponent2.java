/*
 * Component created from container arguments that supplies the ViewModelProvider.Factory used to
 * build view models.
 */
package app.chatthreads;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ViewModelComponent2 {
    ViewModelProvider.Factory getViewModelFactory();

    interface Factory2 {

        @NotNull
        ViewModelComponent2 create(@BindsInstance @NotNull ChatThreadsContainerArguments args);

    }
}
