/*
 * Dagger component contract for call settings: its Builder binds the settings arguments as an
 * instance, and the built component exposes a ViewModel factory.
 */
package calls.settings;

import androidx.lifecycle.ViewModelProvider;

import com.yandex.messaging.ui.settings.calls.CallsSettingsArguments;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface CallSettingsComponent {

    ViewModelProvider.Factory getViewModelFactory();

    interface Builder {
        @NotNull
        CallSettingsComponent build(@BindsInstance @NotNull CallsSettingsArguments arguments);
    }
}
