/*
 * Dagger component that exposes the chat list folders brick. Its builder takes four
 * caller-supplied instances that become injectable bindings in the graph.
 */
package chatlist;

import androidx.lifecycle.ViewModelStoreOwner;

import app.auth2.AuthStarterBrick;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChatListComponent {
    ChatListFoldersBrick getChatListFoldersBrick();

    public interface ChatListComponentBuilder {
        @BindsInstance
        @NotNull
        ChatListComponentBuilder setActivityExtensions(@NotNull ChatListSlot chatListSlot);

        @BindsInstance
        @NotNull
        ChatListComponentBuilder setChatInfoRouteParams(@NotNull ChatInfoRouteParams chatInfoRouteParams);

        @BindsInstance
        @NotNull
        ChatListComponentBuilder setStarterBrick(@NotNull AuthStarterBrick authStarterBrick);

        /**
         * Receives the ViewModelStoreOwner instance supplied by the caller.
         */
        @BindsInstance
        @NotNull
        ChatListComponentBuilder setStoreOwner(@NotNull ViewModelStoreOwner storeOwner);

        ChatListComponent build();
    }
}
