package chatlist;

import androidx.lifecycle.n0_2;

import app.auth2.AuthStarterBrick;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

/**
 * Graph for the chat list screen, exposing its folders brick.
 */
public interface ChatListComponent {
    ChatListFoldersBrick getChatListFoldersBrick();

    /**
     * All four instances are bound from outside the graph and are expected before build() is
     * called.
     */
    public interface ChatListComponentBuilder {
        @BindsInstance
        @NotNull
        ChatListComponentBuilder setActivityExtensions(@NotNull ActivityExtensionsKt activityExtensionsKt);

        @BindsInstance
        @NotNull
        ChatListComponentBuilder setChatInfoRouteParams(@NotNull ChatInfoRouteParams chatInfoRouteParams);

        @BindsInstance
        @NotNull
        ChatListComponentBuilder setStarterBrick(@NotNull AuthStarterBrick authStarterBrick);

        /**
         * Receives the n0_2 instance supplied by the caller.
         */
        @BindsInstance
        @NotNull
        ChatListComponentBuilder setStoreOwner(@NotNull n0_2 storeOwner);

        ChatListComponent build();
    }
}
