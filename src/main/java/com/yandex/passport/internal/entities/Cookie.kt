package com.yandex.passport.internal.entities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import kotlinx.parcelize.Parcelize

/**
 * Session cookies a web sign-in page handed back, with the environment and the url they belong
 * to; travels in a bundle under one key.
 */
@Parcelize
data class Cookie(
    val environment: PassportEnvironmentImpl,
    val returnUrl: String,
    val contentList: String?,
) : Parcelable {

    fun toBundle() = bundleOf(KEY_COOKIE to this)

    companion object {
        private const val KEY_COOKIE = "passport-cookie"

        @JvmStatic
        fun create(environment: PassportEnvironmentImpl, returnUrl: String, cookies: String?) =
            Cookie(environment, returnUrl, cookies)

        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundleOrNull(bundle: Bundle?): Cookie? {
            bundle?.classLoader = Cookie::class.java.classLoader
            return bundle?.getParcelable(KEY_COOKIE)
        }

        /** Throws when the intent carries no cookie. */
        @JvmStatic
        fun fromIntent(intent: Intent): Cookie =
            checkNotNull(fromBundleOrNull(intent.extras)) { "Cookie is missing in intent" }
    }
}
