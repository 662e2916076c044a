/*
 * Models a badge as an immutable data class whose text, colors, link, glyph position and plus
 * state may be null, while visibility and notification are always set. The notification is one of
 * three sealed cases (empty, icon or counter), so a when over it needs no else branch.
 */
package com.yandex.plus.home.repository.api.model.badge

import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.home.repository.api.model.plusstate.PlusState

internal data class Badge(
    val id: String?,
    val title: String?,
    val textColor: PlusThemedColor?,
    val backgroundColor: PlusThemedColor?,
    val linkUrl: String?,
    val visible: Boolean,
    val glyphPosition: InnerViewsPosition?,
    val notification: Notification,
    val plusState: PlusState?
) {

    internal enum class InnerViewsPosition {
        LEFT,
        RIGHT
    }

    sealed interface Notification {
        object EmptyNotification : Notification
        data class Icon(val position: InnerViewsPosition, val url: PlusThemedImage) : Notification
        /**
         * UInt keeps the counter from being negative.
         */
        data class Counter(val position: InnerViewsPosition, val count: UInt) : Notification
    }
}
