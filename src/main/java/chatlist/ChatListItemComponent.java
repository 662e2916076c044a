/*
 * Dagger component that creates the view holders for chat list rows: chat items, empty folder,
 * placeholder, title and user carousel.
 */
package chatlist;

import android.view.ViewGroup;

import app.chatlist.adapters.UserCarouselViewHolder;
import app.ui.discovery.DiscoveryItemViewHolder;
import app.ui.discovery.TitleViewHolder;

import com.yandex.messaging.ui.chatlist.banner.FolderEmptyViewHolder;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface ChatListItemComponent {
    DiscoveryItemViewHolder createChatItemViewHolder();

    FolderEmptyViewHolder folderEmptyViewHolder();

    ChatListPlaceholderHolder createPlaceholderViewHolder();

    TitleViewHolder createTitleViewHolder();

    UserCarouselViewHolder userCarouselViewHolder();

    /**
     * containerView binds the ViewGroup under the name "view_holder_container_view". Each holder
     * built by this component gets that same container, so it must be set before build().
     */
    public interface Builder {
        ChatListItemComponent build();

        @BindsInstance
        @NotNull
        Builder containerView(@NotNull @Named("view_holder_container_view") ViewGroup viewGroup);
    }
}
