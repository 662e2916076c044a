package com.yx360.profile.ui.mapper

import accounts.Avatar2
import accounts.SliderItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import icons.avatarNotLoaded
import imageloader.rememberImagePainter
import locals.profileLocal
import app.account4.AvatarModel
import profileselector.DsAccountSliderItem
import app.colors.DsTheme2

/**
 * Composable because the image avatar branch reads a composition local and remembers its painter;
 * call it only from composition.
 */
@Composable
fun SliderItem.toDsAccountSliderItem(): DsAccountSliderItem =
    when (this) {
        is SliderItem.AddAccountItem -> DsAccountSliderItem.AddAccount
        is SliderItem.AvatarItem -> DsAccountSliderItem.Avatar(
            uid = this.uid.toDsPassportEnvModel(),
            accountStyle = this.style,
            imageModel = when (val avatar = this.avatarModel) {
                is Avatar2.ImageAvatar -> {
                    val imageModel = avatar.url

                    // Read outside remember so the current resolver is taken on every
                    // recomposition, even though the key is only recomputed when uid or URL
                    // change.
                    val key = profileLocal.current

                    // Falls back to the raw URL when there is no resolver or it gives no key
                    val imageKey = remember(this.uid, imageModel) {
                        key
                            ?.resolveKey(uid = this.uid, rawBackground = imageModel)
                            ?: imageModel
                    }
                    // Errors and loading both show the same vector placeholder.
                    AvatarModel.ImageModel2(
                        image =
                            rememberImagePainter(
                                imageUrl = imageKey,
                                errorImageProvider = avatarPlaceholderProvider,
                                loadingImageProvider = avatarPlaceholderProvider,
                            )
                    )
                }

                is Avatar2.InitialsAvatar ->
                    AvatarModel.InitialsModel(initials = avatar.initials, color = avatar.color)

                Avatar2.Placeholder -> AvatarModel.PlaceholderModel
            },
            contentDescription = this.contentDescription,
        )
    }

/**
 * Shared lambda so every avatar uses one provider instance instead of creating a new one per item.
 */
private val avatarPlaceholderProvider: @Composable () -> Painter = {
    rememberVectorPainter(DsTheme2.getIcons().avatarNotLoaded)
}
