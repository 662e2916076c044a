/*
 * Declares a Dagger component whose builder binds a View, an OutgoingCallBrick.CallNavigation and
 * a BaseActivity. It exposes an IntentParser, a ChatOpener, a BackendCompatibilityNotifier and the
 * CallComponent builder, through which CallParams and a ChatRequest are added.
 */
package app.chat.di;

import android.view.View;

import com.yandex.messaging.activity.BaseActivity;
import com.yandex.messaging.internal.BackendCompatibilityNotifier;

import dagger.BindsInstance;

import calls.ui.OutgoingCallBrick;

import org.jetbrains.annotations.NotNull;

import actions.IntentParser;
import actions.ChatOpener;

public interface ChatRequestComponent {

    IntentParser getFormatter();

    ChatOpener getMessageComponent();

    BackendCompatibilityNotifier getChatStore();

    CallComponent.Builder getCallSubcomponent();

    interface Builder {

        @BindsInstance
        @NotNull Builder view(@NotNull View view);

        @BindsInstance
        @NotNull Builder withCallNavigation(@NotNull OutgoingCallBrick.CallNavigation navigation);

        @BindsInstance
        @NotNull Builder withActivity(@NotNull BaseActivity activity);

        ChatRequestComponent build();
    }
}
