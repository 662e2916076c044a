package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.ThemedProperties
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.util.ClassLoaderHolder
import kotlinx.parcelize.Parcelize

/**
 * Written from its callers: the automatic sign-in's settings: the screen's theme, the accounts it
 * may pick from, how many of them it accepts, and the message the screen shows.
 */
@Parcelize
internal data class AutoLoginProperties(
    override val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    private val filter: Filter,
    private val mode: PassportAutoLoginMode = PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT,
    val message: String? = null,
) : ThemedProperties, Parcelable {

    fun getFilter(): Filter = filter

    fun getMode(): PassportAutoLoginMode = mode

    fun toBundle(): Bundle = bundleOf(KEY to this)

    companion object {
        /** The key the methods' argument names. */
        private const val KEY = "passport-auto-login-properties"

        fun fromBundle(bundle: Bundle): AutoLoginProperties {
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            return bundle.getParcelable(KEY) ?: error("No $KEY in bundle")
        }

        /** Production accounts of any type, exactly one of them, in the system's theme. */
        fun createDefault(): AutoLoginProperties = AutoLoginProperties(filter = Filter.Builder().build())
    }
}
