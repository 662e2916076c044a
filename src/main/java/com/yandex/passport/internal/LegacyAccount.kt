/*
 * Adapts an account stored in the older row format to the MasterAccount interface. The companion's
 * create parses the serialized extra data, rejects rows without a uid, and builds the Uid,
 * MasterToken and Stash from it. Most profile getters then answer from the name, the legacy type
 * string and the parsed extra data, or return fixed values. The same fields flow back out through
 * toAccountRow, toPassportAccount, toModernAccount and the Parcel round trip, and the Parcel write
 * and read order must match.
 */
package com.yandex.passport.internal

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.logger.LogLevel
import com.yandex.auth.LegacyAccountType
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.url.asUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.common.logger.PassportLogger
import time.TimeSource

internal class LegacyAccount(
    private val name: String,
    override val uid: Uid,
    override val masterToken: MasterToken,
    override val legacyAccountType: String,
    private val legacyExtraData: LegacyExtraData,
    override val stash: Stash
) : MasterAccount, Parcelable {

    /**
     * Built from the name and the type that AccountTypeProvider gives, and rebuilt on each
     * construction. It is not written to the Parcel and is not compared in equals.
     */
    override val account = Account(name, AccountTypeProvider.accountType())

    private var isFlagged = false

    override fun getAccountName() = name

    /**
     * A phone-type account shows its name even when the extra data carries a display name. For
     * example, type "phone" with displayName "Ann" yields the name, while any other type yields
     * "Ann".
     */
    override fun getPrimaryDisplayName() =
        if (legacyExtraData.displayName != null && legacyAccountType != "phone") legacyExtraData.displayName else name

    /**
     * Returns the name only when the primary name differs from it, so the two names never repeat
     * the same text; otherwise null.
     */
    override fun getSecondaryDisplayName() =
        if (getPrimaryDisplayName() != name) name else null

    override fun hasPlus() = false

    override fun isAvatarEmpty(): Boolean = legacyExtraData.isAvatarEmpty ?: false

    override fun getLastName(): String? = null

    override fun getBirthday() = null

    override fun getNativeDefaultEmail() = null

    override fun getSocialProviderCode(): String? =
        if (legacyAccountType != "social") {
            null
        } else if (name.contains("@")) {
            domainSuffixes[name.substring(name.lastIndexOf('@'))]
        } else {
            null
        }

    override fun getPassportAccountType() = PassportAccountType.from(getAliasType(), false)

    /**
     * External mail, phone and social accounts count as not full; every other type string,
     * including an unrecognised one, counts as full.
     */
    override fun isFullAccount() = legacyAccountType != "external_mail" &&
        legacyAccountType != "phone" &&
        legacyAccountType != "social"


    /**
     * Columns this class has no data for are null. The token's storage value, the type, the
     * affinity of the uid's environment and the re-serialized extra data fill the rest, in the
     * form create reads back.
     */
    override fun toAccountRow(): AccountRow =
        AccountRow(
            name, masterToken.storageValue, null, null, null, null,
            legacyAccountType, uid.environment.legacyAffinity, legacyExtraData.serialize()
        )

    override fun getAliasType(): Int {
        return when (legacyAccountType) {
            "social" -> 6
            "external_mail" -> 12
            "team" -> 1
            "phone" -> 10
            else -> if (uid.isDomainAccount()) {
                7
            } else if (name.contains("@")) {
                5
            } else {
                1
            }
        }
    }

    /**
     * Both creation and update time come from the clock at the moment of the call, so each call
     * can return a different value.
     */
    override fun getCreationTime(): Long {
        return TimeSource.DEFAULT.toMillis()
    }

    override fun getUpdateTime() = TimeSource.DEFAULT.toMillis()

    override fun getAvatarUrl() = legacyExtraData.avatarUrl?.asUrl()

    override fun getPublicId(): String? = null

    override fun getPartitions(): Partitions = Partitions.empty()

    /**
     * Social and external-mail accounts report an empty login; all other types use the name.
     */
    override fun getLogin(): String = if (legacyAccountType == "social" || legacyAccountType == "external_mail") {
        ""
    } else {
        name
    }

    override fun getUpgradeStatus() = PassportAccountUpgradeStatus.NOT_NEEDED

    override fun isFlagged() = isFlagged

    /**
     * Fills in only what the legacy data provides. Extra-data flags that are null become false.
     * The token flag is true whenever masterToken.value is non-null.
     */
    override fun toPassportAccount() =
        PassportAccountImpl(
            uid,
            getPrimaryDisplayName(),
            getSecondaryDisplayName(),
            legacyExtraData.avatarUrl,
            isAvatarEmpty(),
            null,
            legacyExtraData.isYandexoid ?: false,
            "",
            legacyExtraData.isBetaTester ?: false,
            masterToken.value != null,
            stash,
            account,
            getPassportAccountType(),
            null,
            false,
            null,
            null,
            null,
            null,
            getPartitions(),
            null,
            false,
            false,
            false,
            false,
            true
        )

    /**
     * Keeps the name, uid, token and stash but replaces the legacy extra data with the supplied
     * UserInfo.
     */
    fun toModernAccount(userInfo: UserInfo) =
        ModernAccount(
            account.name,
            uid,
            masterToken,
            userInfo,
            stash,
        )

    override fun getFirstName(): String? = null

    fun getLegacyExtraData(): LegacyExtraData = legacyExtraData

    /**
     * Compares the six constructor fields and leaves out account and isFlagged. hashCode combines
     * the same six fields, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyAccount) return false

        if (name != other.name) return false
        if (uid != other.uid) return false
        if (masterToken != other.masterToken) return false
        if (legacyAccountType != other.legacyAccountType) return false
        if (legacyExtraData != other.legacyExtraData) return false
        if (stash != other.stash) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + masterToken.hashCode()
        result = 31 * result + legacyAccountType.hashCode()
        result = 31 * result + legacyExtraData.hashCode()
        result = 31 * result + stash.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegacyAccount(" +
            "name=$name, " +
            "uid=$uid, " +
            "masterToken=$masterToken, " +
            "legacyAccountType=$legacyAccountType, " +
            "legacyExtraData=$legacyExtraData, " +
            "stash=$stash" +
            ")"
    }

    override fun describeContents(): Int = 0

    /**
     * This field order is the order in which ParcelCreator.createFromParcel reads; changing one
     * requires changing the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        uid.writeToParcel(dest, flags)
        dest.writeParcelable(masterToken, flags)
        dest.writeString(legacyAccountType)
        legacyExtraData.writeToParcel(dest, flags)
        stash.writeToParcel(dest, flags)
    }

  internal class ParcelCreator : Parcelable.Creator<LegacyAccount>
  {
    override fun newArray(size: Int): Array<LegacyAccount?> = arrayOfNulls(size)
    /**
     * Reads in the same order writeToParcel writes. The !! calls throw if the name, token or type
     * come back null.
     */
    override fun createFromParcel(source: Parcel) =
      LegacyAccount(
        source.readString()!!,
        Uid.CREATOR.createFromParcel(source),
        source.readParcelable<MasterToken>(LegacyAccount::class.java.classLoader)!!,
        source.readString()!!,
        LegacyExtraData.CREATOR.createFromParcel(source),
        Stash.CREATOR.createFromParcel(source),
      )
  }

    companion object {
        /**
         * The keys include the leading '@' because getSocialProviderCode looks up the substring
         * that starts at the last '@'.
         */
        private val domainSuffixes = hashMapOf(
            "@vk.com" to "vk",
            "@fb.com" to "fb",
            "@tw.com" to "tw",
            "@mr.com" to "mr",
            "@gg.com" to "gg",
            "@ok.com" to "ok",
        )

        @JvmField
        val CREATOR: Parcelable.Creator<LegacyAccount> = ParcelCreator()

        /**
         * Returns null when the extra-data body does not parse or carries no uid value. Otherwise
         * it normalises the type string through LegacyAccountType, picks the environment from the
         * type, affinity and name, and rebuilds the stash from the parsed key and value lists.
         */
        fun create(
            name: String,
            masterToken: String?,
            legacyExtraDataBody: String,
            legacyAccountType: String?,
            legacyEnvironmentAffinity: String?,
        ): LegacyAccount? {
            val extraData = LegacyExtraData.parse(legacyExtraDataBody)
            if (extraData == null) {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "from: invalid legacy extra data")
                }
                return null
            } else if (extraData.uidValue == null) {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "from: unknown uid")
                }
                return null
            }

            val type = LegacyAccountType.from(legacyAccountType)
            val uid = Uid.from(
                Environment.from(type, legacyEnvironmentAffinity, name),
                extraData.uidValue
            )
            val token = MasterToken.from(masterToken)

            return LegacyAccount(
                name,
                uid,
                token,
                LegacyAccountType.toString(type),
                extraData,
                Stash.from(extraData.stashKeys, extraData.stashValues)
            )
        }
    }
}
