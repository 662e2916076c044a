package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.ExtrasProgressParams
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.ThemedProperties
import com.yandex.passport.internal.util.ClassLoaderHolder
import kotlinx.parcelize.Parcelize

/**
 * Written from its callers: the user menu's settings: the theme, the environment of the accounts
 * it shows, the parameters handed to its web page and the progress look.
 */
@Parcelize
internal data class UserMenuProperties(
    override val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    val environment: PassportEnvironmentImpl = PassportEnvironmentImpl.PRODUCTION,
    val customWebParams: Map<String, String> = emptyMap(),
    val progressProperties: ProgressPropertiesImpl = ProgressPropertiesImpl.createDefault(),
) : ThemedProperties, Parcelable {

    fun toBundle(): Bundle = bundleOf(KEY to this)

    companion object {
        private const val KEY = "passport-user-menu-properties"

        /** The host's parameters: theme, extras (as the web page's parameters) and progress look. */
        fun from(params: ExtrasProgressParams): UserMenuProperties = UserMenuProperties(
            theme = params.theme ?: PassportTheme.FOLLOW_SYSTEM,
            customWebParams = (params.extras as Map<*, *>).entries.associate { it.key.toString() to it.value.toString() },
            progressProperties = params.progressProperties.toProgressProperties(),
        )

        fun fromBundle(bundle: Bundle): UserMenuProperties {
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            return bundle.getParcelable(KEY) ?: error("No $KEY in bundle")
        }
    }
}

/** Converts the public API's parameters to the user menu's settings. */
internal fun ExtrasProgressParams.toPassportUserMenuProperties(): UserMenuProperties = UserMenuProperties.from(this)
