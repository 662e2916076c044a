/*
 * Converts a slider item into its design-system form during composition, because image avatars
 * need painters that are remembered and built from composition locals. Uids go through
 * toDsPassportEnvModel, and each avatar variant maps to the matching design-system variant.
 */
package com.yx360.profile.ui.mapper

import accounts.Avatar2
import accounts.SliderItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.icons.AvatarNotLoaded
import imageloader2.rememberImagePainter
import account.viewmodel.profileLocal
import app.account4.AvatarModel
import app.account4.AccountSliderItem as DsAccountSliderItem
import app.colors.DsTheme2

@Composable
fun SliderItem.toDsAccountSliderItem(): DsAccountSliderItem =
    when (this) {
        is SliderItem.AddAccount -> DsAccountSliderItem.AddAccount
        is SliderItem.Avatar -> DsAccountSliderItem.Avatar(
            uid = this.uid.toDsPassportEnvModel(),
            style = this.style,
            avatarModel = when (val avatar = this.avatarModel) {
                is Avatar2.Image -> {
                    val imageModel = avatar.avatarUrl

                    // The local is read here rather than inside remember, because the remember
                    // calculation may not make composable calls such as reading current.
                    val key = profileLocal.current

                    // Falls back to the raw URL when there is no resolver or it gives no key
                    val imageKey = remember(this.uid, imageModel) {
                        key
                            ?.resolveKey(uid = this.uid, key = imageModel)
                            ?: imageModel
                    }
                    // The vector placeholder shows while the image loads and also when loading
                    // fails. The painter is keyed on the resolved key, not on the raw URL.
                    AvatarModel.Image(
                        avatar =
                            rememberImagePainter(
                                model = imageKey,
                                fallback = avatarPlaceholderProvider,
                                placeholder = avatarPlaceholderProvider,
                            )
                    )
                }

                is Avatar2.OnlyName ->
                    AvatarModel.OnlyName(initials = avatar.initials, color = avatar.color)

                // Placeholder is a single object, so it is matched by equality rather than by an
                // is check.
                Avatar2.Placeholder -> AvatarModel.Placeholder
            },
            contentDescription = this.contentDescription,
        )
    }

/**
 * One shared lambda gives every image avatar here the same placeholder, a remembered vector
 * painter of the theme's AvatarNotLoaded icon.
 */
private val avatarPlaceholderProvider: @Composable () -> Painter = {
    rememberVectorPainter(DsTheme2.elevations.AvatarNotLoaded)
}
