package com.yandex.passport.internal.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * Written from its callers: where an account came from, as the reports carry it: the source
 * ("from") and whether it came through the login SDK ("true"/"false"). The sign-in tracks carry it
 * in their parcels.
 */
class AnalyticsFromValue(
    val fromValue: String,
    val fromLoginSdk: String,
) : Parcelable {

    /** The account-saving event for this source: a "local." event named by the source. */
    fun toEvent(): AnalyticsEvents.AnalyticsEvent = AnalyticsEvents.LocalEvent(fromValue)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromValue)
        dest.writeString(fromLoginSdk)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** The sources the callers name; each reports its own name, none through the login SDK. */
        @JvmField val EMAIL_PASSWORD = AnalyticsFromValue("email_password", "false")
        @JvmField val AUTHORIZE_BY_CODE = AnalyticsFromValue("authorize_by_code", "false")
        @JvmField val CREDENTIALS_LOGIN = AnalyticsFromValue("credentials_login", "false")
        @JvmField val AUTHORIZE_BY_COOKIE = AnalyticsFromValue("authorize_by_cookie", "false")
        @JvmField val EXTERNAL = AnalyticsFromValue("external", "false")
        @JvmField val AUTHORIZE_BY_TRACK_ID = AnalyticsFromValue("authorize_by_track_id", "false")
        @JvmField val AUTHORIZE_BY_FORWARD_TRACK = AnalyticsFromValue("authorize_by_forward_track", "false")
        @JvmField val AUTHORIZE_BY_DEVICE_CODE = AnalyticsFromValue("authorize_by_device_code", "false")

        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsFromValue> {
            override fun createFromParcel(parcel: Parcel) =
                AnalyticsFromValue(parcel.readString().orEmpty(), parcel.readString() ?: "false")

            override fun newArray(size: Int) = arrayOfNulls<AnalyticsFromValue>(size)
        }

        /** An account fetched by a master token the host already holds. */
        @JvmStatic
        fun fromMasterToken() = AnalyticsFromValue("master_token", "false")

        /** The sign-in screens' source when a track names no other. */
        @JvmStatic
        fun defaultValue() = AnalyticsFromValue("login", "false")

        /** The lite (e-mail link) sign-in. */
        @JvmStatic
        fun lite() = AnalyticsFromValue("lite", "false")

        /** The sign-in in a web view (TV screens). */
        @JvmStatic
        fun authInWebView() = AnalyticsFromValue("auth_in_webview", "false")

        /** The SAML single sign-on. */
        @JvmStatic
        fun samlSso() = AnalyticsFromValue("saml_sso", "false")

        /** The sign-in by a web cookie. */
        @JvmStatic
        fun authByCookie() = AnalyticsFromValue("auth_by_cookie", "false")

        /** The sign-in to an outside mail box (IMAP). */
        @JvmStatic
        fun gimap() = AnalyticsFromValue("gimap", "false")
    }
}
