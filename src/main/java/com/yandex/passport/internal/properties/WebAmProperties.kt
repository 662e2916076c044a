/*
 * Holds the web sign-in settings as an immutable, parcelable WebAmParams, plus two flags the
 * interface lacks. writeToParcel and Creator.createFromParcel share one positional order of eight
 * values. The companion from returns an existing WebAmProperties as is and copies any other
 * WebAmParams, leaving both extra flags false.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.WebAmParams

/**
 * The six interface values have no defaults and must be passed; only isWebAmForced and
 * skipSocialRegistration default to false.
 */
@PublishedApi
internal data class WebAmProperties(
    override val ignoreUnsupportedLanguageFallback: Boolean,
    override val ignoreWebViewCrashFallback: Boolean,
    override val ignoreExperimentSettingsFallback: Boolean,
    override val ignoreBackToNativeFallback: Boolean,
    override val testId: String?,
    override val isClearCookiesBeforeAuthorization: Boolean,
    /** Whether the web sign-in runs even where the flags would send the user to the native screens. */
    val isWebAmForced: Boolean = false,
    /** Whether the web sign-in lets a social account through without the social registration step. */
    val skipSocialRegistration: Boolean = false,
) : WebAmParams, Parcelable {

    /**
     * Writes booleans as 1 or 0 in constructor order; createFromParcel reads them back by position
     * alone.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (ignoreUnsupportedLanguageFallback) 1 else 0)
        dest.writeInt(if (ignoreWebViewCrashFallback) 1 else 0)
        dest.writeInt(if (ignoreExperimentSettingsFallback) 1 else 0)
        dest.writeInt(if (ignoreBackToNativeFallback) 1 else 0)
        // testId is the only nullable value and relies on writeString and readString to carry
        // null.
        dest.writeString(testId)
        dest.writeInt(if (isClearCookiesBeforeAuthorization) 1 else 0)
        // The two flags outside the interface go last, matching the final two constructor
        // arguments.
        dest.writeInt(if (isWebAmForced) 1 else 0)
        dest.writeInt(if (skipSocialRegistration) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    @PublishedApi
    internal object Creator : Parcelable.Creator<WebAmProperties> {
        /**
         * Reads the eight values in write order; readInt() != 0 turns the stored 1 back into true.
         */
        override fun createFromParcel(parcel: Parcel): WebAmProperties {
            return WebAmProperties(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<WebAmProperties?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * from uses no copy when the source already is a WebAmProperties. For example, a
     * WebAmProperties with isWebAmForced = true comes back as the same object, still true, while
     * any other WebAmParams is rebuilt with both extra flags false.
     */
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebAmProperties> = Creator

        /**
         * Creates [WebAmProperties] with values from [WebAmParams].
         */
        fun from(source: WebAmParams): WebAmProperties = source as? WebAmProperties ?: WebAmProperties(
            ignoreUnsupportedLanguageFallback = source.ignoreUnsupportedLanguageFallback,
            ignoreWebViewCrashFallback = source.ignoreWebViewCrashFallback,
            ignoreExperimentSettingsFallback = source.ignoreExperimentSettingsFallback,
            ignoreBackToNativeFallback = source.ignoreBackToNativeFallback,
            testId = source.testId,
            isClearCookiesBeforeAuthorization = source.isClearCookiesBeforeAuthorization,
        )
    }
}
