/*
 * Enumerates the color slots that theme defaults use for the multi-chat screens, including the
 * chat list, its buttons and empty state, the new-chat button, banners and the disclaimer.
 */
package com.yandex.quark.themes.defaults

enum class MultichatColorKeys {
    ChatListBackground,
    ChatListTopGrapple,
    ChatListTitle,
    ChatTitle,
    SelectedChatTitle,
    MoreButtonIcon,
    ActiveMoreButtonBackground,
    Date,
    RemoveChatContextMenuItem,
    NewChatButtonIcon,
    NewChatButtonText,
    NewChatButtonBackground,
    ChatListSeparator,
    ChatListButtonIcon,
    ChatListButtonBackground,
    ChatListEmptyIcon,
    ChatListEmptyIconBackground,
    ChatListTitleButtonIcon,
    ChatListTitleButtonBackground,
    ChatListShimmer,
    BannerBackground,
    BannerTitle,
    BannerProButtonTitle,
    DisclaimerDivider,
    DisclaimerText
}
