/*
 * Declares a Dagger component for a chat screen. Its builder binds a View, ChatCallbacks, a
 * BaseActivity, an optional named Bundle and a PermissionRequester. The component exposes a
 * BackendCompatibilityNotifier, a ChatOpener, a UserComponentHolder and a builder for
 * ScreenComponent.
 */
package app.chat.di;

import android.os.Bundle;
import android.view.View;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.messaging.activity.BaseActivity;
import com.yandex.messaging.internal.BackendCompatibilityNotifier;
import com.yandex.messaging.internal.UserComponentHolder;

import actions.ChatOpener;

import dagger.BindsInstance;

import javax.inject.Named;

import calls.ui.ChatCallbacks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChatComponent {

    BackendCompatibilityNotifier getMessagingComponent();

    ChatOpener getCallComponent();

    UserComponentHolder getInternalStorage();

    ScreenComponent.Builder getViewComponentBuilder();

    interface Builder {

        @BindsInstance
        @NotNull Builder view(@NotNull View view);

        @BindsInstance
        @NotNull Builder withArguments(@NotNull ChatCallbacks arguments);

        @BindsInstance
        @NotNull Builder withActivity(@NotNull BaseActivity activity);

        @BindsInstance
        @NotNull Builder withViewArguments(@Named("view_arguments") @Nullable Bundle arguments);

        @BindsInstance
        @NotNull Builder withPermissions(@NotNull PermissionRequester permissionRequestHelper);

        ChatComponent build();
    }
}
