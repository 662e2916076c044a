/*
 * Builds organization avatar drawables through AvatarBitmapRenderer, keyed by an id string. A
 * named organization gets initials from its name. The default organization gets either text or an
 * image, depending on the picker experiment flag.
 */
package com.yandex.messaging.internal.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import app.config.parsing.OrganizationPickerExperiment
import app.di.avatar.initials
import app.imageloader.DrawableLoader
import com.yandex.messaging.AppResources
import com.yandex.messaging.core.net.entities.PersonalUserData
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates avatar drawables for organizations.
 */
class AvatarCreator @Inject constructor(
    private val context: Context,
    private val avatarCreator: AvatarBitmapRenderer,
    private val organizationPickerFeatureToggle: Provider<OrganizationPickerExperiment>
) {
    fun createOrganizationAvatar(
        id: Long,
        organizationName: String,
        shape: AvatarShape = AvatarShape.CircleShape
    ): Drawable {
        // The id becomes the renderer key, and the initials of the name become the avatar text.
        return avatarCreator.createDrawable(
            id = id.toString(),
            text = organizationName.initials(),
            shape = shape
        )
    }
    /**
     * The flag picks exactly one source. When it is enabled, the text is the initials of a
     * localized name and there is no image. When it is disabled, the text is null and the image is
     * a bundled drawable.
     */
    fun createDefaultOrganizationAvatar(shape: AvatarShape = AvatarShape.CircleShape): Drawable {
        val id = PersonalUserData.Organization.DEFAULT_ID.toString()
        // The flag is read from the provider once for the text here and again for the image below.
        val displayName = if (organizationPickerFeatureToggle.get().isEnabled()) {
            getDefaultOrganizationDisplayName()
        } else {
            null
        }
        val avatarImage = if (!organizationPickerFeatureToggle.get().isEnabled()) {
            getDefaultOrganizationAvatarImage()
        } else {
            null
        }
        return avatarCreator.createDrawable(
            id = id,
            text = displayName?.initials(),
            image = avatarImage,
            shape = shape
        )
    }

    /**
     * May return null, in which case the renderer receives neither text nor image.
     */
    private fun getDefaultOrganizationAvatarImage(): Drawable? {
        return DrawableLoader.getDrawable(context, AppResources.drawable.msg_ic_zero_org)
    }

    private fun getDefaultOrganizationDisplayName(): String {
        return context.getString(AppResources.string.messaging_external_organization_name)
    }
}
