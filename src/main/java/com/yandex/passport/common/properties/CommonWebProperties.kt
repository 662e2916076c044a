package com.yandex.passport.common.properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Settings a sign-in web page is opened with, shared by every web flow.
 *
 * [isAuthorized] tells the page an account is already signed in, so a crash of the page is
 * reported as a failure instead of an empty result. [isStaticMappingEnabled] lets known static
 * asset URLs be served from bundled copies.
 */
@Parcelize
data class CommonWebProperties(
    val isKaleidoscopeEnabled: Boolean = false,
    val isAuthorized: Boolean = false,
    val isWebAmEnabled: Boolean? = null,
    val screen: String? = null,
    val isCustomScreenEnabled: Boolean? = null,
    val isConvertedToWebAm: Boolean = false,
    private val staticMappingEnabled: Boolean = false,
) : Parcelable {

    fun isStaticMappingEnabled(): Boolean = staticMappingEnabled

    companion object {
        /** The web settings of a login flow; null values are ones the host left unset. */
        @JvmStatic
        fun from(
            isWebAmEnabled: Boolean?,
            screen: Any?,
            isCustomScreenEnabled: Boolean?,
            isConvertedToWebAm: Boolean,
        ) = CommonWebProperties(
            isWebAmEnabled = isWebAmEnabled,
            screen = screen?.toString(),
            isCustomScreenEnabled = isCustomScreenEnabled,
            isConvertedToWebAm = isConvertedToWebAm,
        )
    }
}
