/*
 * Bundles a login, a password and an optional avatar URL with the environment they belong to, as a
 * Parcelable value type. Equality and hashing cover all four fields. The parcel layout puts the
 * environment first, then login, password and avatar URL, and CREATOR reads them back in that
 * order.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.impl.PassportEnvironmentImpl

@PublishedApi
internal class UserCredentials(
    val environment: PassportEnvironmentImpl,
    val login: String,
    val password: String,
    val avatarUrl: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCredentials) {
            return false
        }
        if (environment != other.environment) return false
        if (login != other.login) return false
        if (password != other.password) return false
        if (avatarUrl != other.avatarUrl) return false
        return true
    }

    /**
     * Starts from the environment's hash and folds in login, password and avatarUrl with 31 as the
     * multiplier, with a null avatarUrl adding 0.
     */
    override fun hashCode(): Int {
        var result = environment.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + password.hashCode()
        return 31 * result + (avatarUrl?.hashCode() ?: 0)
    }

    override fun toString() =
        "UserCredentials(environment=$environment, login=$login, password=$password, " +
                "avatarUrl=$avatarUrl)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(environment, flags)
        dest.writeString(login)
        dest.writeString(password)
        dest.writeString(avatarUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserCredentials?> =
            object : Parcelable.Creator<UserCredentials?> {
                // The environment is read with this class's class loader. Login and password are
                // asserted non-null, which holds for parcels written by writeToParcel because
                // those fields are non-null.
                override fun createFromParcel(parcel: Parcel): UserCredentials {
                    return UserCredentials(
                        environment = parcel.readParcelable(UserCredentials::class.java.classLoader)!!,
                        login = parcel.readString()!!,
                        password = parcel.readString()!!,
                        avatarUrl = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<UserCredentials?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
