/*
 * Packs a theme and sloth parameters into one Parcelable that travels in a Bundle under the fixed
 * key "StandaloneSlothProperties". toBundle writes the entry and from reads it back.
 */
package com.yandex.passport.internal.ui.sloth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class StandaloneSlothProperties(
    val theme: AppTheme,
    val slothParams: SlothParams
) : Parcelable {

    fun toBundle(): Bundle = bundleOf("StandaloneSlothProperties" to this)

    companion object {
        fun from(bundle: Bundle): StandaloneSlothProperties {
            // API 33 and later use the class-typed getParcelable overload, and older versions fall
            // back to the deprecated untyped call.
            val parcelable: StandaloneSlothProperties? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("StandaloneSlothProperties", StandaloneSlothProperties::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("StandaloneSlothProperties")
            }
            // If the entry is missing, this throws IllegalStateException with this message instead
            // of returning null.
            return checkNotNull(parcelable) { "can't get required parcelable StandaloneSlothProperties" }
        }
    }
}
