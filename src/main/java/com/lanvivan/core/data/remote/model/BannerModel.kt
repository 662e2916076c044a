package com.lanvivan.core.data.remote.model

import base.RemoteModel

/**
 * Buttons may be null when the banner has none; createdAt and creator are nullable overrides from
 * RemoteModel.
 */
class BannerModel(
        val tag: String,
        val closable: Boolean,
        val titleText: String,
        val titleColor: String,
        val backgroundColor: String,
        val backgroundImage: String,
        val buttons: List<Button>?,
        override val createdAt: Long?,
        override val creator: UserProfileModel?
) : RemoteModel() {
    class Button(val text: String,
                 val textColor: String,
                 val backgroundColor: String,
                 val link: String)
}
