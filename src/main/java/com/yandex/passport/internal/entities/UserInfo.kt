/*
 * Holds a snapshot of an account's profile, together with the raw body, eTag and retrieval time it
 * came with, and moves it across Android Parcels. writeToParcel writes the fields in a fixed
 * order, and UserInfoCreator.createFromParcel reads them back in exactly that order. Adding,
 * removing or reordering a field on one side without the other shifts every later read. Booleans
 * travel as 1/0 ints, nullable longs as a presence int followed by the value, and the filter map
 * as counts followed by strings, while time and partitions go through CommonTimeParceler and
 * PartitionsParceler.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.common.time.CommonTimeParceler
import com.yandex.passport.internal.serialization.PartitionsParceler

/**
 * Constructor parameter order is independent of the parcel layout, because createFromParcel passes
 * named arguments; only the sequence of reads inside it has to match writeToParcel.
 */
data class UserInfo(
    val body: String?,
    val eTag: String?,
    val retrievalTime: CommonTime,
    val uidValue: Long,
    val displayName: String,
    val publicName: String?,
    val normalizedDisplayLogin: String?,
    val primaryAliasType: Int,
    val nativeDefaultEmail: String?,
    val avatarUrl: String?,
    val isAvatarEmpty: Boolean,
    val socialProviderCode: String?,
    val hasPassword: Boolean,
    val yandexoidLogin: String?,
    val isBetaTester: Boolean,
    val hasPlus: Boolean,
    val hasMusicSubscription: Boolean,
    val firstName: String?,
    val lastName: String?,
    val birthday: String?,
    val xTokenIssuedAt: Int,
    val displayLogin: String?,
    val publicId: String?,
    val isChild: Boolean,
    val machineReadableLogin: String?,
    val is2faEnabled: Boolean,
    val isSms2faEnabled: Boolean,
    val isRfc2faEnabled: Boolean,
    val partitions: Partitions,
    val isPictureLoginForbidden: Boolean,
    val isXtokenTrusted: Boolean,
    val hasPlusCard: Boolean,
    val hasProCard: Boolean,
    val hasFamily: Boolean,
    val isDriveUser: Boolean,
    val isTaxiCompanyBound: Boolean,
    val locationId: Long?,
    val phoneNumber: String?,
    val filterParameters: Map<String, Set<String>>,
    val muidValue: Long?,
    val hasMasterToken: Boolean,
    val isBrowserAccount: Boolean
) : Parcelable {
    /**
     * An empty string counts the same as null, so this is true only when the login has at least
     * one character.
     */
    fun hasYandexoidLogin(): Boolean = !yandexoidLogin.isNullOrEmpty()

    /**
     * The platform reaches this creator through the CREATOR field in the companion object when it
     * rebuilds a UserInfo from a Parcel.
     */
    class UserInfoCreator : Parcelable.Creator<UserInfo> {
        // Returns an array of the requested size filled with nulls, for unmarshalling arrays of
        // UserInfo.
        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        // Kotlin evaluates named arguments in the order they are written, so each read here
        // consumes the value written by the matching step of writeToParcel.
        override fun createFromParcel(source: Parcel): UserInfo {
            return UserInfo(
                body = source.readString(),
                eTag = source.readString(),
                retrievalTime = CommonTimeParceler.create(source),
                uidValue = source.readLong(),
                displayName = source.readString()!!,
                publicName = source.readString(),
                normalizedDisplayLogin = source.readString(),
                primaryAliasType = source.readInt(),
                nativeDefaultEmail = source.readString(),
                avatarUrl = source.readString(),
                isAvatarEmpty = source.readInt() != 0,
                socialProviderCode = source.readString(),
                hasPassword = source.readInt() != 0,
                yandexoidLogin = source.readString(),
                isBetaTester = source.readInt() != 0,
                hasPlus = source.readInt() != 0,
                hasMusicSubscription = source.readInt() != 0,
                firstName = source.readString(),
                lastName = source.readString(),
                birthday = source.readString(),
                xTokenIssuedAt = source.readInt(),
                displayLogin = source.readString(),
                publicId = source.readString(),
                isChild = source.readInt() != 0,
                machineReadableLogin = source.readString(),
                is2faEnabled = source.readInt() != 0,
                isSms2faEnabled = source.readInt() != 0,
                isRfc2faEnabled = source.readInt() != 0,
                partitions = PartitionsParceler.create(source),
                isPictureLoginForbidden = source.readInt() != 0,
                isXtokenTrusted = source.readInt() != 0,
                hasPlusCard = source.readInt() != 0,
                hasProCard = source.readInt() != 0,
                hasFamily = source.readInt() != 0,
                isDriveUser = source.readInt() != 0,
                isTaxiCompanyBound = source.readInt() != 0,
                locationId = if (source.readInt() != 0) source.readLong() else null,
                phoneNumber = source.readString(),
                filterParameters = run {
                    // The entry count comes first and also sizes the map; each entry is then a
                    // key, a value count and that many strings, so {"a": {"x","y"}} is read as 1,
                    // "a", 2, "x", "y".
                    val entryCount = source.readInt()
                    // Linked collections keep entries and values in the order they were written;
                    // the nullable map is cast to the declared non-null type once the run block
                    // finishes.
                    LinkedHashMap<String?, Set<String?>>(entryCount).apply {
                        repeat(entryCount) {
                            val key = source.readString()
                            val valueCount = source.readInt()
                            val set = LinkedHashSet<String?>(valueCount)
                            repeat(valueCount) {
                                set.add(source.readString())
                            }
                            put(key, set)
                        }
                    }
                } as Map<String, Set<String>>,
                muidValue = if (source.readInt() != 0) source.readLong() else null,
                hasMasterToken = source.readInt() != 0,
                isBrowserAccount = source.readInt() != 0,
            )
        }
    }

    /**
     * Returns 0 because no file descriptors are reported among the contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Each write below must stay in step with the read of the same field in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(body)
        dest.writeString(eTag)
        CommonTimeParceler.write(retrievalTime, dest, flags)
        dest.writeLong(uidValue)
        dest.writeString(displayName)
        dest.writeString(publicName)
        dest.writeString(normalizedDisplayLogin)
        dest.writeInt(primaryAliasType)
        dest.writeString(nativeDefaultEmail)
        dest.writeString(avatarUrl)
        // Booleans are written as 1 or 0 by the private toInt helper, and the reader treats any
        // nonzero int as true.
        dest.writeInt(isAvatarEmpty.toInt())
        dest.writeString(socialProviderCode)
        dest.writeInt(hasPassword.toInt())
        dest.writeString(yandexoidLogin)
        dest.writeInt(isBetaTester.toInt())
        dest.writeInt(hasPlus.toInt())
        dest.writeInt(hasMusicSubscription.toInt())
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(birthday)
        dest.writeInt(xTokenIssuedAt)
        dest.writeString(displayLogin)
        dest.writeString(publicId)
        dest.writeInt(isChild.toInt())
        dest.writeString(machineReadableLogin)
        dest.writeInt(is2faEnabled.toInt())
        dest.writeInt(isSms2faEnabled.toInt())
        dest.writeInt(isRfc2faEnabled.toInt())
        PartitionsParceler.write(partitions, dest, flags)
        dest.writeInt(isPictureLoginForbidden.toInt())
        dest.writeInt(isXtokenTrusted.toInt())
        dest.writeInt(hasPlusCard.toInt())
        dest.writeInt(hasProCard.toInt())
        dest.writeInt(hasFamily.toInt())
        dest.writeInt(isDriveUser.toInt())
        dest.writeInt(isTaxiCompanyBound.toInt())
        // A null locationId writes only a 0 flag, while 42 writes 1 followed by 42L, so the reader
        // knows from the flag whether a long follows.
        locationId.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        dest.writeString(phoneNumber)
        // The map size is written first so the reader knows how many entries to loop over, and
        // each value set is likewise prefixed by its own size.
        dest.writeInt(filterParameters.size)
        filterParameters.forEach {
            dest.writeString(it.key)
            dest.writeInt(it.value.size)
            it.value.forEach {
                dest.writeString(it)
            }
        }
        // This uses the same flag-then-value scheme as locationId, so a null muidValue takes a
        // single int.
        muidValue.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        dest.writeInt(hasMasterToken.toInt())
        dest.writeInt(isBrowserAccount.toInt())
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()
    }
}

/**
 * Private to this file; createFromParcel reverses it with a comparison against zero.
 */
private fun Boolean.toInt(): Int = if (this) 1 else 0
