/*
 * Carries a parcelable snapshot of an account for Bundles and cross-process calls. writeToParcel
 * and PassportAccountCreator.createFromParcel must agree field by field on order and encoding, so
 * a new field needs a matching write and read at the same position in both. toBundle and
 * fromBundle store the object under the key "passport-account". fromBundle sets the class loader
 * before reading so the bundle can resolve this class.
 */
package com.yandex.passport.internal.account

import android.accounts.Account
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.UidFlags
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.util.ClassLoaderHolder
import java.util.Date

data class PassportAccountImpl(
    override val uid: PassportUidImpl,
    val primaryDisplayName: String,
    val secondaryDisplayName: String?,
    val avatarUrl: String?,
    val isAvatarEmpty: Boolean,
    val nativeDefaultEmail: String?,
    override val isYandexoid: Boolean,
    val yandexoidLogin: String?,
    val isBetaTester: Boolean,
    override val isAuthorized: Boolean,
    val stash: Stash,
    val androidAccount: Account,
    val accountType: PassportAccountType,
    val socialProviderCodeValue: String?,
    val hasPlus: Boolean,
    val firstName: String?,
    val lastName: String?,
    val birthday: Date?,
    val publicId: String?,
    val partitions: Partitions,
    val machineReadableLogin: String?,
    val is2faEnabled: Boolean,
    val isSms2faEnabled: Boolean,
    val isRfc2faEnabled: Boolean,
    val isPictureLoginSupported: Boolean,
    val isXtokenTrusted: Boolean,
    val isBrowserAccount: Boolean
) : Parcelable, UidFlags {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassportAccountImpl> = PassportAccountCreator()

        fun fromBundle(bundle: Bundle): PassportAccountImpl {
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            // A missing key or a value of another type yields null, which is turned into a
            // ParcelFormatException.
            return bundle.getParcelable<PassportAccountImpl>("passport-account")
                ?: throw ParcelFormatException("Invalid parcelable ${PassportAccountImpl::class.java.simpleName} in the bundle")
        }

        /**
         * This only checks that the key is present. It does not check that the value can be
         * unparcelled.
         */
        fun hasInBundle(bundle: Bundle): Boolean {
            return bundle.containsKey("passport-account")
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        val i = 1
        // uid is written inline with no class header, so the reader must call
        // PassportUidImpl.CREATOR directly rather than readParcelable. The same holds for stash
        // and partitions.
        this.uid.writeToParcel(dest, flags)
        dest.writeString(this.primaryDisplayName)
        dest.writeString(this.secondaryDisplayName)
        dest.writeString(this.avatarUrl)
        dest.writeInt(if (this.isAvatarEmpty) i else 0)
        dest.writeString(this.nativeDefaultEmail)
        dest.writeInt(if (this.isYandexoid) i else 0)
        dest.writeString(this.yandexoidLogin)
        dest.writeInt(if (this.isBetaTester) i else 0)
        dest.writeInt(if (this.isAuthorized) i else 0)
        this.stash.writeToParcel(dest, flags)
        // Unlike the inline fields, writeParcelable records the class name, which is why the
        // reader passes a class loader to readParcelable.
        dest.writeParcelable(this.androidAccount, flags)
        // The enum is written by name. On read, valueOf throws IllegalArgumentException if the
        // name is not a constant of the reading side's enum.
        dest.writeString(this.accountType.name)
        dest.writeString(this.socialProviderCodeValue)
        dest.writeInt(if (this.hasPlus) i else 0)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        // The Date goes through Java serialization, and a null birthday round-trips as null.
        dest.writeSerializable(this.birthday)
        dest.writeString(this.publicId)
        this.partitions.writeToParcel(dest, flags)
        dest.writeString(this.machineReadableLogin)
        dest.writeInt(if (this.is2faEnabled) i else 0)
        dest.writeInt(if (this.isSms2faEnabled) i else 0)
        dest.writeInt(if (this.isRfc2faEnabled) i else 0)
        dest.writeInt(if (this.isPictureLoginSupported) i else 0)
        dest.writeInt(if (this.isXtokenTrusted) i else 0)
        dest.writeInt(if (this.isBrowserAccount) i else 0)
    }

    fun toBundle(): Bundle {
        return bundleOf("passport-account" to this)
    }

    class PassportAccountCreator : android.os.Parcelable.Creator<PassportAccountImpl> {
        override fun createFromParcel(parcel: Parcel): PassportAccountImpl {
            val uid = PassportUidImpl.CREATOR.createFromParcel(parcel)
            // readString returns a nullable type. The !! at construction relies on the writer
            // always having written the non-null primaryDisplayName.
            val primaryDisplayName = parcel.readString()
            val secordaryDisplayName = parcel.readString()
            val avatarUrl = parcel.readString()
            val isAvatarEmpty = 0 != parcel.readInt()
            val nativeDefaultEmail = parcel.readString()
            val isYandexoid = 0 != parcel.readInt()
            val yandexoidLogin = parcel.readString()
            val isBetaTester = 0 != parcel.readInt()
            val isAuthorized = 0 != parcel.readInt()
            val stash: Stash = Stash.CREATOR.createFromParcel(parcel)
            // A null account here throws NullPointerException instead of producing a partial
            // object.
            val androidAccount = parcel.readParcelable<Account>(PassportAccountImpl::class.java.classLoader)!!
            val accountType = PassportAccountType.valueOf(parcel.readString()!!)
            val socialProviderCodeValue = parcel.readString()
            val hasPlus = parcel.readInt() != 0
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            // The cast is to a nullable Date, so a null written for birthday is accepted. A
            // non-Date object would throw ClassCastException.
            val birthday = parcel.readSerializable() as Date?
            val publicId = parcel.readString()
            val partitions = Partitions.CREATOR.createFromParcel(parcel)
            val machineReadableLogin = parcel.readString()
            val is2faEnabled = parcel.readInt() != 0
            val isSms2faEnabled = parcel.readInt() != 0
            val isRfc2faEnabled = parcel.readInt() != 0
            val isPictureLoginSupported = parcel.readInt() != 0
            val isXtokenTrusted = parcel.readInt() != 0
            val isBrowserAccount = parcel.readInt() != 0
            return PassportAccountImpl(
                uid, primaryDisplayName!!, secordaryDisplayName, avatarUrl, isAvatarEmpty,
                nativeDefaultEmail, isYandexoid, yandexoidLogin, isBetaTester, isAuthorized,
                stash, androidAccount, accountType, socialProviderCodeValue, hasPlus, firstName,
                lastName, birthday, publicId, partitions, machineReadableLogin, is2faEnabled,
                isSms2faEnabled, isRfc2faEnabled, isPictureLoginSupported, isXtokenTrusted, isBrowserAccount
            )
        }

        /**
         * This fills the array with nulls, as the Creator contract requires for newArray.
         */
        override fun newArray(size: Int): Array<PassportAccountImpl?> = arrayOfNulls(size)
    }

}
