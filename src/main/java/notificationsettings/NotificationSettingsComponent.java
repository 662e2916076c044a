package notificationsettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * The notification settings screen's graph: the screen's arguments bound in, its view models out.
 */
public interface NotificationSettingsComponent {

    ViewModelProvider.Factory getViewModelFactory();

    interface Factory {
        @NotNull
        NotificationSettingsComponent create(@BindsInstance @NotNull NotificationSettingsArguments arguments);
    }
}
