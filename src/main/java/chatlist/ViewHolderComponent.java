/*
 * Dagger component that yields the two chat list item view holder kinds: regular and compact.
 */
package chatlist;

import android.view.ViewGroup;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface ViewHolderComponent {
    ChatListItemViewHolder2 getChatListItemViewHolder2();

    CompactChatListItemViewHolder getCompactChatListItemViewHolder();

    /**
     * build() needs the container ViewGroup bound under "view_holder_container_view" first.
     */
    public interface ViewHolderComponentBuilder {
        ViewHolderComponent build();

        @BindsInstance
        @NotNull
        ViewHolderComponentBuilder setContainerView(@NotNull @Named("view_holder_container_view") ViewGroup viewGroup);
    }
}
