/*
 * Declares a Dagger component for call feedback. Its builder binds a View, a
 * CallFeedbackBrick.CallFeedbackNavigator, a BaseActivity, MessengerCallFeedbackArguments and a
 * PermissionRequester. It exposes a BackendCompatibilityNotifier and the FeedbackSubcomponent
 * builder that yields the CallFeedbackBrick.
 */
package app.chat.di;

import android.view.View;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments;
import com.yandex.messaging.activity.BaseActivity;
import com.yandex.messaging.internal.BackendCompatibilityNotifier;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

import app.ui.callfeedback.CallFeedbackBrick;

public interface FeedbackComponent {

    /**
     * That builder takes no instances, so build() can be called on it at once.
     */
    FeedbackSubcomponent.Builder getFeedbackSubcomponent();

    BackendCompatibilityNotifier getFeedbackStore();

    interface Builder {

        @BindsInstance
        @NotNull Builder view(@NotNull View view);

        @BindsInstance
        @NotNull Builder withNavigator(@NotNull CallFeedbackBrick.CallFeedbackNavigator navigation);

        @BindsInstance
        @NotNull Builder withActivity(@NotNull BaseActivity activity);

        @BindsInstance
        @NotNull Builder withArguments(@NotNull MessengerCallFeedbackArguments arguments);

        @BindsInstance
        @NotNull Builder withPermissions(@NotNull PermissionRequester permissionRequestHelper);

        FeedbackComponent build();
    }
}
