/*
 * Carries a SlothRequest, a primary environment, an optional secondary environment and web
 * properties across process or component boundaries as a Parcelable. toBundle and fromBundle wrap
 * and unwrap the whole object under a single key. writeToParcel hands the request to
 * SlothStateParceler and writes the rest as nested parcelables. The creator reads them back in the
 * same order, so the writer and reader must change together.
 */
package com.yandex.passport.sloth.data

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.properties.CommonWebProperties

internal data class SlothParams(
    val variant: SlothRequest,
    val environment: Environment = Environment.PRODUCTION,
    val secondaryEnvironment: Environment? = null,
    val commonWebProperties: CommonWebProperties = CommonWebProperties()
) : Parcelable {

    /**
     * The key must match the one fromBundle reads, or fromBundle will throw.
     */
    fun toBundle(): Bundle = bundleOf("SlothParams" to this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The variant goes first through SlothStateParceler's writeState extension, so readState
        // must also run first when reading.
        with(SlothStateParceler) { variant.writeState(dest, flags) }
        dest.writeParcelable(environment, flags)
        dest.writeParcelable(secondaryEnvironment, flags)
        dest.writeParcelable(commonWebProperties, flags)
    }

    private class SlothParamsCreator() : Parcelable.Creator<SlothParams> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(input: Parcel): SlothParams {
            val variant: SlothRequest
            val environment: Environment
            val secondaryEnvironment: Environment?
            val commonWebProperties: CommonWebProperties

            variant = SlothStateParceler.readState(input)
            environment =
                input.readParcelable<Environment>(SlothParams::class.java.classLoader) as Environment
            // Only secondaryEnvironment may be null, so it is the only field read without a
            // non-null cast.
            secondaryEnvironment = input.readParcelable(SlothParams::class.java.classLoader)
            commonWebProperties =
                input.readParcelable<CommonWebProperties>(SlothParams::class.java.classLoader) as CommonWebProperties

            return SlothParams(
                variant, environment, secondaryEnvironment, commonWebProperties
            )
        }

        override fun newArray(size: Int): Array<SlothParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlothParams> = SlothParamsCreator()

        fun fromBundle(bundle: Bundle): SlothParams {
            // From API 33 the typed getParcelable overload is used; older versions fall back to
            // the deprecated untyped call.
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("SlothParams", SlothParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<SlothParams>("SlothParams")
            }
            // Throws IllegalStateException when the key is missing or holds something other than
            // SlothParams.
            return checkNotNull(parcelable) { "can't get required parcelable SlothParams" }
        }
    }
}
