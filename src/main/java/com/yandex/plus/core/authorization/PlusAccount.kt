package com.yandex.plus.core.authorization

import android.os.Parcel
import android.os.Parcelable

/**
 * An abstraction representing the possible identifiers of the account that was provided by authorization.
 */
sealed interface PlusAccount : Parcelable {

    /**
     * Flag indicating whether the account is authorized.
     */
    val isAuthorized: Boolean

    /**
     * Domain model representing a missing or nonexistent account.
     * Parcelable data is not stored.
     */
    data object None : PlusAccount {
        override val isAuthorized: Boolean = false

        override fun describeContents(): Int = 0

        /**
         * Writes one int so the parcel is not empty; the creator reads and discards the same int,
         * so both sides must stay in step.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // write magic value
            out.writeInt(1)
        }

        /**
         * Declared on the object itself, so Android finds it as a static field named CREATOR
         * through the JvmField.
         */
        @Suppress("unused") @JvmField val CREATOR: Parcelable.Creator<None> = NoneCreator()

        class NoneCreator : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // read and discard magic value
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<out None?> = arrayOfNulls(size)
        }
    }

    /**
     * Domain model representing an account, which can optionally be authorized
     *
     * @param passportUid Yandex.Passport UID, identifier of the account
     * @param oAuthToken oAuth token used to authorize the account
     */
    class User(
        val passportUid: Long,
        val oAuthToken: String?,
    ) : PlusAccount {
        /**
         * A token that is null, empty or only whitespace counts as not authorized, even when a UID
         * is present.
         */
        override val isAuthorized: Boolean
            get() = !oAuthToken.isNullOrBlank()

        override fun toString(): String {
            // The token is masked so logging this account never prints the credential.
            return "PlusAccount.User(passportUid=$passportUid, oAuthToken=[hidden], isAuthorized=$isAuthorized)"
        }

        /**
         * Compares the raw token, so two accounts with the same UID but different tokens are
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (passportUid != other.passportUid) return false
            if (oAuthToken != other.oAuthToken) return false

            return true
        }

        override fun hashCode(): Int {
            var result = passportUid.hashCode()
            result = 31 * result + (oAuthToken?.hashCode() ?: 0)
            return result
        }

        override fun describeContents(): Int = 0

        /**
         * Field order must match UserCreator: the long UID first, then the nullable token string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(passportUid)
            out.writeString(oAuthToken)
        }

        companion object {
            @Suppress("unused") @JvmField val CREATOR: Parcelable.Creator<User> = UserCreator()
        }

        class UserCreator : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User = User(
                passportUid = parcel.readLong(),
                oAuthToken = parcel.readString(),
            )

            override fun newArray(size: Int): Array<out User?> = arrayOfNulls(size)
        }
    }
}
