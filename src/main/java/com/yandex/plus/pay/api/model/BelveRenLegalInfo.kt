package com.yandex.plus.pay.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The legal text shown with an offer, and the items (plain texts and links) it refers to.
 */
@Serializable
@Parcelize
public data class BelveRenLegalInfo(
    val text: String,
    val items: List<Item>
) : Parcelable {

    @Serializable
    public sealed interface Item : Parcelable {

        @Serializable
        @Parcelize
        public data class Text(
            val title: String,
            val text: String
        ) : Item

        @Serializable
        @Parcelize
        public data class Link(
            val title: String,
            val text: String,
            val url: String
        ) : Item
    }
}
