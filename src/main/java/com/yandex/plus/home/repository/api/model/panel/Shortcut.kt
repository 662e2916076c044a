package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor

/** A shortcut of the Plus panel: the card's identity, texts, colours and the action it opens. */
interface Shortcut : Parcelable {
    val id: String
    val name: String
    val title: String
    val subtitle: String
    val titleTextColor: PlusThemedColor
    val subtitleTextColor: PlusThemedColor
    val backgroundColor: PlusThemedColor
    val action: ShortcutAction?
}
