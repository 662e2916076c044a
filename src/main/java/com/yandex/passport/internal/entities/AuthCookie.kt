/*
 * Holds the cookie strings for one uid on a domain. It has value equality over all three fields
 * and can be sent in a Parcel.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.core.Uid

class AuthCookie(
    val uid: Uid,
    val cookies: List<String>,
    val domain: String,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthCookie) return false
        if (uid != other.uid) return false
        if (cookies != other.cookies) return false
        if (domain != other.domain) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field folds in with a factor of 31, so the same uid, cookies and domain always give
        // the same hash, matching equals.
        var result = uid.hashCode()
        result = 31 * result + cookies.hashCode()
        result = 31 * result + domain.hashCode()
        return result
    }

    override fun toString(): String = "AuthCookie(uid=$uid, cookies=$cookies, domain=$domain)"

    override fun describeContents(): Int = 0

    /**
     * The write order (uid, cookies, domain) must match the read order in createFromParcel, or
     * fields are read as the wrong types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uid, flags)
        parcel.writeStringList(cookies)
        parcel.writeString(domain)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthCookie> {
            // Any of the three reads that returns null throws a NullPointerException instead of
            // building a partial cookie.
            override fun createFromParcel(parcel: Parcel) =
                AuthCookie(
                    uid = parcel.readParcelable(AuthCookie::class.java.classLoader)!!,
                    cookies = parcel.createStringArrayList()!!,
                    domain = parcel.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<AuthCookie>(size)
        }
    }
}
