package dalrodex;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * The contacts settings screen's graph: the screen's arguments bound in, its view models out.
 */
public interface ContactsSettingsComponent {

    ViewModelProvider.Factory getViewModelFactory();

    interface Factory {
        @NotNull
        ContactsSettingsComponent create(@BindsInstance @NotNull ContactsSettingsArguments arguments);
    }
}
