/*
 * Dagger component contract exposing a ViewModelProvider.Factory; its Builder binds
 * BlockedUsersArgs as an instance so the graph can inject them.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModelProvider;

import com.yandex.messaging.ui.blocked.BlockedUsersArgs;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ViewModelComponent2 {
    interface Builder {

        @NotNull
        ViewModelComponent2 withScreen(@BindsInstance @NotNull BlockedUsersArgs blocku);
    }

    ViewModelProvider.Factory getViewModelFactory();
}
