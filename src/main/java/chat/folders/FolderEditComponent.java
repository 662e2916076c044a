package chat.folders;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * Profile subcomponent of the folder create/edit dialog (CreateEditFolderDialog.show): built for one
 * FolderAction, its view model factory makes the dialog's view model for that action.
 */
public interface FolderEditComponent {

    ViewModelProvider.Factory getViewModelFactory();

    interface Factory {
        @NotNull
        FolderEditComponent create(@BindsInstance @NotNull FolderAction args);
    }
}
