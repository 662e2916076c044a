/*
 * Declares a Dagger-style component that exposes an OutgoingCallBrick; its builder binds
 * CallParams and a ChatRequest, both marked @NotNull, as instances before build() is called.
 */
package app.chat.di;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.entities.message.calls.CallParams;

import dagger.BindsInstance;

import calls.ui.OutgoingCallBrick;

import org.jetbrains.annotations.NotNull;

public interface CallComponent {

    OutgoingCallBrick getCallParams();

    interface Builder {

        @BindsInstance
        @NotNull Builder withCallParams(@NotNull CallParams callParams);

        @BindsInstance
        @NotNull Builder withChatRequest(@NotNull ChatRequest chatRequest);

        CallComponent build();
    }
}
