/*
 * Dagger subcomponent that supplies a folder view holder and a chat list item brick.
 */
package chatlist;

import android.view.ViewGroup;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface ViewHolderSubcomponent {
    ChatListFolderViewHolder getChatListFolderViewHolder();

    ChatListItemBrick getChatListItemBrick();

    /**
     * setContainerView binds the ViewGroup and returns the subcomponent directly, so there is no
     * separate build() step.
     */
    public interface ViewHolderSubcomponentBuilder {
        @NotNull
        ViewHolderSubcomponent setContainerView(@BindsInstance @Named("view_holder_container_view") @NotNull ViewGroup viewGroup);
    }
}
